/*
 * Drives a TouchImageView with synthetic swipes. It checks when a sideways fling calls the
 * callbacks given to setFlingNext and setFlingBack, and how zoomIn, fitWidth and zoomOut set
 * isFixed.
 */
package com.cz.hymn

import android.graphics.Bitmap
import android.os.SystemClock
import android.view.MotionEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TouchImageViewTest {
    private fun swipe(view: TouchImageView, fromX: Float, toX: Float) {
        val t = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 300f, 0))
        for (i in 1..4) {
            // Four evenly spaced moves, 10 ms apart, all at y 300. For example, a swipe from 350
            // to 50 moves through 275, 200, 125 and 50 before the up.
            val x = fromX + (toX - fromX) * i / 4
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10L, MotionEvent.ACTION_MOVE, x, 300f, 0))
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, toX, 300f, 0))
    }

    /** A sideways fling turns the page only while the score is fitted to the width; zooming in holds it, fitWidth frees it. */
    @Test
    fun flingTurnsPagesOnlyAtTheFittedWidth() {
        val view = TouchImageView(RuntimeEnvironment.getApplication())
        // The view is laid out at 400 by 600 before the 200 by 500 bitmap is set, so the image has
        // a size to be fitted to.
        view.layout(0, 0, 400, 600)
        view.setImageBitmap(Bitmap.createBitmap(200, 500, Bitmap.Config.ARGB_8888))
        val turns = mutableListOf<String>()
        view.setFlingNext { turns += "下一页" }
        view.setFlingBack { turns += "上一页" }

        // A right-to-left swipe turns to the next page, and a left-to-right swipe turns back.
        swipe(view, 350f, 50f)
        swipe(view, 50f, 350f)
        assertEquals(listOf("下一页", "上一页"), turns)

        view.zoomIn()
        assertTrue(view.isFixed)
        // While the view is zoomed in, the same swipe turns no page, so the count stays at two.
        swipe(view, 350f, 50f)
        assertEquals(2, turns.size)

        view.fitWidth()
        assertFalse(view.isFixed)
        // zoomOut after fitWidth must not set isFixed again.
        view.zoomOut()
        assertFalse(view.isFixed)
    }
}
