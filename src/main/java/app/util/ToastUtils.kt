/*
 * Shows toasts through the application context held in App.context, with short or long duration
 * and at the default, centre or top position; show and showLong are aliases for the
 * default-position variants.
 */
package app.util

import android.view.Gravity
import android.widget.Toast
import com.cz.hymn.App

object ToastUtils {
    val instance: ToastUtils get() = this

    fun show(msg: String) = showShortToast(msg)

    fun showLong(msg: String) = showLongToast(msg)

    //<editor-fold desc=">> Access">
    fun showLongToastCenter(msg: String) {
        // Toast needs a thread with a Looper, so calls from background work should go through
        // something like ThreadUtils.postToMain.
        val toast = Toast.makeText(App.context, msg, Toast.LENGTH_LONG)
        // Zero x and y offsets place the toast exactly at the chosen centre or edge.
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.show()
    }

    fun showLongToastTop(msg: String) {
        val toast = Toast.makeText(App.context, msg, Toast.LENGTH_LONG)
        toast.setGravity(Gravity.TOP, 0, 0)
        toast.show()
    }

    fun showShortToastCenter(msg: String) {
        val toast = Toast.makeText(App.context, msg, Toast.LENGTH_SHORT)
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.show()
    }

    fun showShortToastTop(msg: String) {
        val toast = Toast.makeText(App.context, msg, Toast.LENGTH_SHORT)
        toast.setGravity(Gravity.TOP, 0, 0)
        toast.show()
    }

    fun showLongToast(msg: String) {
        Toast.makeText(App.context, msg, Toast.LENGTH_LONG).show()
    }

    fun showShortToast(msg: String) {
        Toast.makeText(App.context, msg, Toast.LENGTH_SHORT).show()
    }
    //</editor-fold>
}
