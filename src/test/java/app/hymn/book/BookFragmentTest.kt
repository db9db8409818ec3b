package app.hymn.book

import android.view.View
import android.widget.Button
import app.sync.BookRepository
import com.cz.hymn.R
import com.cz.hymn.model.entity.Book
import com.cz.hymn.ui.MainActivity
import com.cz.hymn.ui.MainScreen
import com.cz.hymn.ui.idleUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class BookFragmentTest {
    private var controller: ActivityController<MainActivity>? = null

    @After
    fun tearDown() {
        // controller is null if the test failed before the screen started. The safe calls keep
        // teardown from throwing over that failure.
        controller?.pause()?.stop()?.destroy()
    }

    /**
     * The main screen's 歌本 button lists the books; starred books come first in the order the
     * user sets, and stay so in the local store; the toolbar button refreshes the catalogue from
     * the backend; a book picked shows its first song in the main screen.
     */
    @Test
    fun favouritesFirstInTheUsersOrderTheCatalogueRefreshedAndABookPicked() {
        controller = MainScreen.start()
        val main = controller!!.get()
        MainScreen.mainFragment(main).binding.buttonOne.performClick()
        MainScreen.idle()
        val fragment = MainScreen.panel(main) as BookFragment
        val list = fragment.binding.listView
        // Names in adapter order, which is the order shown.
        fun names() = (0 until list.adapter.count).map { (list.adapter.getItem(it) as Book).name }
        /** The row on screen (the adapter's view when the list is not laid out). */
        fun row(name: String): View = names().indexOf(name).let { list.getChildAt(it - list.firstVisiblePosition) ?: list.adapter.getView(it, null, list) }

        // This is the seed order before any book is starred.
        assertEquals(listOf("示例诗歌", "晨祷诗集", "个人上传"), names())
        row("晨祷诗集").findViewById<View>(R.id.btnFavorite).performClick()
        row("个人上传").findViewById<View>(R.id.btnFavorite).performClick()
        // After the long press on row 0, the starred row shows its order button.
        list.onItemLongClickListener!!.onItemLongClick(list, null, 0, 0)
        MainScreen.idle()
        val order = row("个人上传").findViewById<Button>(R.id.btnOrder)
        assertEquals(View.VISIBLE, order.visibility)
        order.performClick()
        (fragment.binding.listView.adapter as BookAdapter).getPopupView()!!.findViewById<Button>(R.id.button1).performClick()
        // The popup's button1 moved "个人上传" ahead of "晨祷诗集". The unstarred book stays last.
        assertEquals(listOf("个人上传", "晨祷诗集", "示例诗歌"), names())
        // The store is written off the main thread. Reloading until Book.all matches checks that
        // the new order was saved, not just shown.
        idleUntil {
            BookRepository().loadAllBooks()
            Book.all.map { it.name } == listOf("个人上传", "晨祷诗集", "示例诗歌")
        }

        // btnRight asks the backend for the catalogue, and "已更新" is the toast on success.
        fragment.binding.root.findViewById<View>(R.id.btnRight).performClick()
        idleUntil { ShadowToast.getTextOfLatestToast() == "已更新" }

        val morning = names().indexOf("晨祷诗集")
        // Position and id are both the row index. 201 is the song the main screen must show for
        // this book.
        list.performItemClick(row("晨祷诗集"), morning, morning.toLong())
        MainScreen.idle()
        assertEquals(201, MainScreen.shownSongId(main))
    }
}
