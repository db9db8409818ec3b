package app.ui.songdetail

import app.sync.HistoryRepository
import com.cz.hymn.model.entity.Book
import com.cz.hymn.ui.MainActivity
import com.cz.hymn.ui.MainScreen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class SongDetailFragmentTest {
    private var controller: ActivityController<MainActivity>? = null

    @After
    fun tearDown() {
        controller?.pause()?.stop()?.destroy()
    }

    /**
     * Songs the main screen shows are recorded, before and after the main screen's 历史 button
     * opens the panel; it lists them newest first, once each; a row shows its song again; 清空
     * clears the list and the store.
     */
    @Test
    fun shownSongsAreListedNewestFirstARowShowsItsSongAndClearEmptiesThem() {
        controller = MainScreen.start()
        val main = controller!!.get()
        val songs = Book.findByName("示例诗歌")!!.songs
        // Shown before the panel opens, so the history already holds it when the panel first
        // lists.
        main.showSongInMain(songs[0])
        MainScreen.mainFragment(main).binding.buttonSeven.performClick()
        MainScreen.idle()
        val fragment = MainScreen.panel(main) as SongDetailFragment
        val list = fragment.binding.listView
        fun names() = fragment.viewModel.history.map { it.name }
        assertEquals(listOf("赞美真神"), names())

        main.showSongInMain(songs[1])
        // Showing songs[0] again moves it to the front rather than adding a second row: two rows,
        // newest first.
        main.showSongInMain(songs[0])
        MainScreen.idle()
        assertEquals(listOf("赞美真神", "感恩的心"), names())
        assertEquals(2, list.adapter.count)
        // Row 1 is the older entry, 感恩的心; clicking it must show that song again.
        list.adapter.getView(1, null, list).performClick()
        MainScreen.idle()
        assertEquals(102, MainScreen.shownSongId(main))

        fragment.binding.button.performClick()
        MainScreen.idle()
        assertEquals(0, list.adapter.count)
        // A fresh repository reads the store, proving 清空 cleared storage and not only the list.
        assertEquals(0, HistoryRepository().queryHistories().size)
    }
}
