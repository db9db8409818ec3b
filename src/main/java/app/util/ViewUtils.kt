/*
 * Gathers helpers for the soft keyboard, popup windows and click listeners. createPopupList and
 * showPopupList build a white ListView from strings, wrap it through buildPopup and store the
 * result in popupWindow. A click on a list item dismisses that stored popup before passing the
 * click on. showPopup and createPopupWithWidth also go through buildPopup but leave popupWindow
 * alone. The keyboard helpers swallow any exception.
 */
package app.util

import android.annotation.TargetApi
import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.AdapterView.OnItemClickListener
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ListAdapter
import android.widget.ListView
import android.widget.PopupWindow
import com.cz.hymn.App
import com.cz.hymn.R

object ViewUtils {
    /**
     * Returns the object itself, so callers that expect an instance getter reach the same
     * singleton.
     */
    val instance: ViewUtils get() = this

    /**
     * Holds the popup last made by createPopupList or showPopupList. dismissAndNotify dismisses
     * this one, so it must be set before a list item is clicked.
     */
    var popupWindow: PopupWindow? = null

    /**
     * Dismisses before notifying, so the listener runs with the popup already closed. A null
     * listener only closes it.
     */
    private fun dismissAndNotify(listener: OnItemClickListener?,
                                 parent: AdapterView<*>,
                                 view: View, position: Int, id: Long) {
        popupWindow!!.dismiss()
        listener?.onItemClick(parent, view, position, id)
    }

    /**
     * Uses the application context rather than an activity. Any failure is ignored.
     */
    fun toggleKeyboard() {
        try {
            val imm = App.context.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0)
        } catch (ex: Exception) {
        }
    }

    /**
     * Hides the keyboard through the decor view's window token. If the decor view does not exist
     * yet, peekDecorView gives null and the exception is swallowed.
     */
    fun hideKeyboard(activity: Activity) {
        try {
            val imm = App.context.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
            val barView: View = activity.window.peekDecorView()
            imm.hideSoftInputFromWindow(
                    barView.windowToken,
                    0
            )
        } catch (ex: Exception) {
        }
    }

    /**
     * Each string becomes one row built from popup_list_item_1. The popup gets border color 0, is
     * stored in popupWindow and is returned without being shown.
     */
    fun createPopupList(anchorView: View, data: List<String>, widthDp: Int,
                        listener: OnItemClickListener?): PopupWindow? {
        val listView = ListView(anchorView.context)
        listView.setBackgroundColor(Color.WHITE)
        listView.setDivider(null)
        val adapter: ListAdapter = ArrayAdapter(anchorView.context,
                R.layout.popup_list_item_1, data)
        listView.setAdapter(adapter)
        listView.setOnItemClickListener { parent, view, position, id ->
            dismissAndNotify(listener, parent, view, position, id)
        }
        popupWindow = buildPopup(listView, widthDp, 0)
        return popupWindow
    }

    /**
     * Wraps contentView in a vertical LinearLayout with 2 px padding filled with borderColor, so
     * the padding shows as a border in that color. With 0 the border is transparent.
     */
    fun buildPopup(contentView: View, widthDp: Int,borderColor:Int): PopupWindow {
        // In landscape DisplayUtils.screenHeightDp is taken as the limit, otherwise screenWidthDp.
        val screenWidth = if (contentView.context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) DisplayUtils.screenHeightDp.toInt() else DisplayUtils.screenWidthDp.toInt()

        val context = contentView.context
        val popupContainer = LinearLayout(context)
        popupContainer.orientation = LinearLayout.VERTICAL
        popupContainer.setPadding(2, 2, 2, 2)
        popupContainer.setBackgroundColor(borderColor)
        popupContainer.addView(contentView)
        // 0 or a width beyond the screen fills the parent, -1 wraps the content
        var width = DisplayUtils.dpToPx(widthDp.toFloat())
        // With a limit of 360, widthDp 400 or 0 gives MATCH_PARENT, -1 gives WRAP_CONTENT and 200
        // keeps dpToPx(200).
        if (widthDp > screenWidth || widthDp == 0)
            width = ViewGroup.LayoutParams.MATCH_PARENT
        else if (widthDp == -1) width = ViewGroup.LayoutParams.WRAP_CONTENT
        val popupWindow = PopupWindow(popupContainer, width,  //宽度
                ViewGroup.LayoutParams.WRAP_CONTENT,  //高度
                false)
        // A background drawable, outside touches and focus are set together so that a tap outside
        // the popup can close it.
        val bitmap = BitmapFactory.decodeResource(context.resources, R.drawable.transparent)
        popupWindow.setBackgroundDrawable(BitmapDrawable(context.resources, bitmap))
        popupWindow.isOutsideTouchable = true
        popupWindow.isFocusable = true
        return popupWindow
    }


    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    fun getNavigationBarHeight(activity: Activity): Int {
        val metrics = DisplayMetrics()
        activity.windowManager.defaultDisplay.getMetrics(metrics)
        val usableHeight = metrics.heightPixels
        activity.windowManager.defaultDisplay.getRealMetrics(metrics)
        val realHeight = metrics.heightPixels
        return if (realHeight > usableHeight) {
            realHeight - usableHeight
        } else {
            0
        }
    }

    // the keyboard counts as shown when the visible frame ends above two thirds of the window height
    fun isKeyboardShown(activity: Activity): Boolean {
        val heightDiff: Int = activity.window.decorView.height
        val r = Rect()
        activity.window.decorView.getWindowVisibleDisplayFrame(r)
        // For a decor height of 1800 the threshold is 1200. A visible bottom of 1000 plus a 126 px
        // bar gives 1126, which is below 1200, so the result is true.
        val threshold: Int = heightDiff * 2 / 3
        return threshold > r.bottom + getNavigationBarHeight(activity)
    }


    fun setClickListeners(listener: View.OnClickListener,
                          vararg views: View) {
        for (view in views) {
            view.setOnClickListener(listener)
        }
    }

    /**
     * An id missing under view makes findViewById return null and the call throw. That id is
     * logged and the loop goes on with the others. A null listener removes click listeners from
     * the views it finds.
     */
    fun setClickListenerByIds(view: View,
                              ids: IntArray, onClickListener: View.OnClickListener?) {
        for (id in ids) {
            try {
                view.findViewById<View>(id)
                        .setOnClickListener(onClickListener)
            } catch (ex: Exception) {
                Logger.error("CommonUtils setOnClickListener:" + view, ex)
            }
        }
    }

    /**
     * Does nothing while the window has no decor view. SHOW_IMPLICIT marks the request as not made
     * explicitly by the user.
     */
    fun showKeyboard(activity: Activity,editText: EditText) {
        try {
            if (activity.window.peekDecorView() != null) {
                val imm = activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
            }
        } catch (ex: Exception) {
        }
    }

    /**
     * Replaces popupWindow with the new list popup and shows it below anchorView.
     */
    fun showPopupList(anchorView: View, data: List<String>, widthDp: Int,
                      listener: OnItemClickListener?): PopupWindow? {
        popupWindow = createPopupList(anchorView, data, widthDp, listener)
        popupWindow!!.showAsDropDown(anchorView)
        return popupWindow
    }

    @JvmOverloads
    fun showPopup(anchorView: View?, contentView: View, widthDp: Int,borderColor:Int=0): PopupWindow {
        val popupWindow = buildPopup(contentView, widthDp,borderColor)
        popupWindow.showAsDropDown(anchorView)
        return popupWindow
    }

    /**
     * Builds the popup without showing it and with a transparent border.
     */
    fun createPopupWithWidth(contentView: View, widthDp: Int): PopupWindow {
        return buildPopup(contentView, widthDp,0)
    }

    /**
     * Inflates with no parent, so the root's layout_ attributes only take effect once it is added
     * to a parent.
     */
    fun inflateLayout(context: Context?, layout: Int): View {
        return LayoutInflater.from(context).inflate(layout, null)
    }
}
