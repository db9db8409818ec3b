package com.cz.hymn.ui

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.cz.hymn.R
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/** Idles the main looper (where view-model coroutines and Retrofit deliver) until [done] holds, 10 s at most. */
fun idleUntil(timeoutMs: Long = 10_000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (!done() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        // The sleep gives network calls on other threads real time to finish and post back. Idling
        // the looper alone would spin without them.
        Thread.sleep(10)
    }
    // done() is checked once more, so a timeout fails the test instead of returning quietly.
    assertTrue("timed out", done())
}

/**
 * Points the API at the backend stand-in through the test host, which outranks an online-config
 * ApiHost another test may have left in OnlineConfig's in-memory cache.
 */
fun useBackend() {
    app.sync.Backend.use()
    app.core.AppSettings.testApiHost = com.cz.hymn.SystemSettings.apiHostSetting
    app.core.AppSettings.testEnabled = true
}

/** Opens the drawer and presses one of its buttons (the main screen has buttons of the same ids), as the user does. */
fun MainActivity.pressDrawerButton(id: Int) {
    toggleDrawer()
    // The drawer opens over time, and a second of looper time lets it settle before the click.
    shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
    // Looking under menuFragment picks the drawer's button, not the main screen's button of the
    // same id.
    findViewById<View>(R.id.menuFragment).findViewById<View>(id).performClick()
    shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
}

/** Taps the middle of [view] through its window, so a view lying over it takes the touch instead. */
fun tap(view: View) {
    val at = IntArray(2).also { view.getLocationInWindow(it) }
    val t = SystemClock.uptimeMillis()
    for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
        // Both events share one down time, as a real tap does. Example: a view at (100, 200) in
        // the window, 80×40 in size, is touched at (140, 220).
        view.rootView.dispatchTouchEvent(MotionEvent.obtain(t, t, action, at[0] + view.width / 2f, at[1] + view.height / 2f, 0))
    }
    shadowOf(Looper.getMainLooper()).idle()
}
