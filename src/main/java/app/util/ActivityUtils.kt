/*
 * Helpers that act on an activity's window: they fetch the first view under the content frame,
 * relaunch the activity with its own intent, and set that view's fitsSystemWindows flag.
 */
package app.util

import android.annotation.TargetApi
import android.app.Activity
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

object ActivityUtils {

    fun getContentView(activity: Activity): View {
        val rootView: ViewGroup = activity.window.decorView as ViewGroup
        val parent: FrameLayout = rootView.findViewById<View>(android.R.id.content) as FrameLayout
        return parent.getChildAt(0)
    }

    fun restart(activity: Activity) {
        val intent = activity.intent
        // The zero transitions around finish and startActivity suppress the exit and entry
        // animations, so the restart looks like an in-place reload.
        activity.overridePendingTransition(0, 0)
        activity.finish()
        activity.overridePendingTransition(0, 0)
        activity.startActivity(intent)
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    fun setContentFitsSystemWindows(activity: Activity, fitsSystemWindows: Boolean) {
       if (DeviceUtils.getSdkInt()<Build.VERSION_CODES.ICE_CREAM_SANDWICH)
            return
        val contentView = getContentView(activity)
        contentView.fitsSystemWindows = fitsSystemWindows
    }
}
