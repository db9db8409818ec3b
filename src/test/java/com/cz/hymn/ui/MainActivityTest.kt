/*
 * Robolectric tests of MainActivity's start path and its drawer. Every activity built here is
 * added to started, so tearDown takes it down, and the main looper is run through StartApp.settle
 * or idleFor so that posted work completes. The first test follows a real launch: the launcher
 * activity, its dialog, and the MainActivity intent it starts. The second test starts MainActivity
 * directly, with isAppReady already set.
 */
package com.cz.hymn.ui

import android.app.AlertDialog
import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import app.menu.MenuFragment
import app.playlist.PlayFragment
import app.search.SearchFragment
import app.sync.Backend
import app.ui.main.MainFragment
import app.ui.songdetail.SongDetailFragment
import com.cz.hymn.R
import com.cz.hymn.StartApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowEnvironment
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    /** Activities started here are destroyed after each test, so they leave the event bus and their receivers. */
    private val started = ArrayList<ActivityController<*>>()

    @After
    fun tearDown() {
        // Steps go in lifecycle order from a resumed activity, for every controller either test
        // started.
        started.forEach { it.pause().stop().destroy() }
    }

    @Before
    fun setUp() {
        Backend.use()
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
    }

    @Test
    fun launcherReachesMainScreenThroughThePrivacyDialog() {
        val load = StartApp.launchLauncher().also { started.add(it) }.get()
        StartApp.settle(300)
        // The latest alert dialog after start is accepted with its positive button.
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        val app = shadowOf(RuntimeEnvironment.getApplication())
        var next: Intent? = null
        // Polls in 50 ms settles for up to ten seconds until an activity start is recorded. If
        // none is recorded, next stays null and next!! fails the test.
        val end = System.currentTimeMillis() + 10000
        while (next == null && System.currentTimeMillis() < end) {
            StartApp.settle(50)
            next = app.nextStartedActivity
        }
        assertEquals(MainActivity::class.java.name, next!!.component!!.className)
        // Once it has started MainActivity, the launcher activity must be finishing.
        assertTrue(load.isFinishing)

        // Robolectric only records the started intent, so the test builds MainActivity from that
        // intent itself.
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().also { started.add(it) }.get()
        StartApp.settle(300)
        val fm = main.supportFragmentManager
        // All three containers must hold their fragments: the main screen, the player panel and
        // the drawer menu.
        assertTrue(fm.findFragmentById(R.id.container) is MainFragment)
        assertTrue(fm.findFragmentById(R.id.playLayout) is PlayFragment)
        assertTrue(fm.findFragmentById(R.id.menuFragment) is MenuFragment)
        // the player panel starts put away: the main screen's 搜索 answers a tap
        assertFalse(fm.findFragmentById(R.id.playLayout)!!.requireView().isShown)
        // tap goes through the window, so a view lying over the button would take the touch. The
        // tap reaching the button and opening SearchFragment shows nothing covers it.
        tap(MainScreen.mainFragment(main).binding.buttonFifteen)
        assertTrue(MainScreen.panel(main) is SearchFragment)
    }

    @Test
    fun drawerOpensSidePanelAndBackClosesIt() {
        // Marks the app ready, as the load screen leaves it, so MainActivity can be built without
        // the launcher step.
        MainActivity.isAppReady = true
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().also { started.add(it) }.get()
        StartApp.settle(300)
        val drawer = main.findViewById<DrawerLayout>(R.id.drawer_layout)

        // Opens the drawer and clicks the history button inside the menu fragment, not the main
        // screen's button with the same id.
        main.pressDrawerButton(R.id.btnHistory)
        val panel = main.supportFragmentManager.findFragmentById(R.id.leftContainer)
        assertTrue(panel is SongDetailFragment)
        assertTrue(panel!!.requireView().isShown)
        // The side panel must be shown at the full height of constraintLayout, with the drawer
        // closed again.
        assertEquals(main.findViewById<View>(R.id.constraintLayout).height, panel.requireView().height)
        assertFalse(drawer.isDrawerOpen(GravityCompat.START))

        // Back hides the side panel and does not finish the activity.
        press(main, KeyEvent.KEYCODE_BACK)
        assertFalse(panel.requireView().isShown)
        assertFalse(main.isFinishing)
    }

    /** A key pressed and released, then the looper run a second on. */
    private fun press(activity: MainActivity, keyCode: Int) {
        // Sends a down and an up event, then advances the looper one second so that posted work
        // can run.
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, keyCode))
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, keyCode))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }
}
