package com.cz.hymn.ui

import android.os.Environment
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.sync.BookRepository
import app.sync.await
import app.ui.main.MainFragment
import com.cz.hymn.R
import com.cz.hymn.StartApp
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowEnvironment

/**
 * The main screen as the launcher leaves it: storage mounted, the catalogue loaded from the backend
 * stand-in (LoadViewModel's part; call useBackend() first), then MainActivity started with its
 * score shown. Destroy the controller after the test so the activity leaves the event bus.
 */
object MainScreen {
    fun open(): ActivityController<MainActivity> {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        val books = BookRepository()
        await { books.updateOnline() }
        books.loadAllBooks()
        MainActivity.isAppReady = true
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        StartApp.settle(300)
        idleUntil { mainFragment(controller.get()).viewModel.currentSong != null }
        return controller
    }

    fun mainFragment(main: MainActivity) = main.supportFragmentManager.findFragmentById(R.id.container) as MainFragment

    /** The side panel MainActivity shows now. */
    fun panel(main: MainActivity) = main.supportFragmentManager.findFragmentById(R.id.leftContainer)

    /** Clicks the button whose text is [text] under [root] (dialog buttons carry no id of their own). */
    fun clickText(root: View, text: String) {
        fun find(v: View): View? = when {
            v is TextView && v.text.toString() == text -> v
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        find(root)!!.performClick()
    }
}
