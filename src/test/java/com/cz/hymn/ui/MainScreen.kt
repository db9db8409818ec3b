package com.cz.hymn.ui

import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.sync.BookRepository
import app.ui.main.MainFragment
import com.cz.hymn.R
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowEnvironment
import java.time.Duration

/**
 * MainActivity as LoadActivity leaves it on a new install: the local catalogue loaded (empty), the
 * app marked ready. The sync MainActivity.onStart runs brings the backend stand-in's catalogue, and
 * the main screen then shows the first song of the first book.
 */
object MainScreen {
    /**
     * This returns only once a song is shown, plus one more second for layout. The caller owns the
     * controller and must destroy it.
     */
    fun start(): ActivityController<MainActivity> {
        // These steps run before setup, because the sync in onStart begins as soon as the activity
        // starts.
        useBackend()
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        BookRepository().loadAllBooks()
        MainActivity.isAppReady = true
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        // The song appears only after the sync's reply, so a fixed idle is not enough.
        idleUntil { shownSongId(controller.get()) != null }
        idle()
        return controller
    }

    /** Runs the main looper a second on (layout, posted work). */
    fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    /**
     * This throws a ClassCastException if another fragment holds the container.
     */
    fun mainFragment(main: MainActivity) = main.supportFragmentManager.findFragmentById(R.id.container) as MainFragment

    /** The side panel MainActivity.showFragment put up. */
    fun panel(main: MainActivity): Fragment? = main.supportFragmentManager.findFragmentById(R.id.leftContainer)

    /** The song the main screen shows. */
    fun shownSongId(main: MainActivity) = mainFragment(main).viewModel.currentSong?.id

    /** Clicks the view whose text is [text] under [root] (dialog buttons carry no id of their own). */
    fun clickText(root: View, text: String) {
        fun find(v: View): View? = when {
            v is TextView && v.text.toString() == text -> v
            // The search is depth-first in child order, and the first matching view wins.
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        // This fails with a NullPointerException when no view under root has that text.
        find(root)!!.performClick()
    }
}
