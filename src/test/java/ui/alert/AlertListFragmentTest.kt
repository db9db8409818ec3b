/*
 * Builds an AlertListFragment with 60 rows over a plain FragmentActivity. The test checks that the
 * list's height is capped relative to the visible window frame, and that clicking a row passes its
 * index and text to the callback and dismisses the dialog.
 */
package ui.alert

import android.graphics.Rect
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.util.DisplayUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AlertListFragmentTest {
    /** Picking a row reports its index and item and closes the dialog; a list taller than dialogHeight is capped at it. */
    @Test
    fun pickReportsTheRowAndLongListsAreCapped() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val rows = (1..60).map { "第${it}首" }
        var picked: Pair<Int, String>? = null
        val alert = AlertListFragment.createListAlert(activity, "选择", rows) { i, item -> picked = i to item }
        // The dialog is added by a fragment transaction posted to the main looper, so the looper
        // must run before isAdded turns true.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(alert.isAdded)

        val list = alert.binding.listView
        val frame = Rect().also { activity.window.decorView.getWindowVisibleDisplayFrame(it) }
        // The expected cap is the frame height in dp minus 150 dp, converted back to px; for
        // example, a 640 dp frame gives 490 dp.
        assertEquals(DisplayUtils.dpToPx(DisplayUtils.pxToDp(frame.height()) - 150), list.layoutParams.height)

        // Row 2 is the third row, "第3首"; its view comes fresh from the adapter and is clicked
        // directly.
        list.adapter.getView(2, null, list).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2 to "第3首", picked)
        assertFalse(alert.isAdded)
    }
}
