/*
 * Opens the cloud panel from the main screen's cloud button and checks its tabs against the
 * Backend server: the current song's music, the recent, recommended and hottest lists, the
 * favourite-book filter, likes, and recorded songs. controller is set by openCloud or
 * openCloudWithRecords. main and player are getters, so each read goes through the current
 * activity's ViewModelProvider. tap builds a row with getView and clicks the row or a view inside
 * it, as a user's tap does, and ids reads a list's Music ids in order.
 */
package app.ui.cloud

import android.view.View
import android.widget.ListView
import androidx.lifecycle.ViewModelProvider
import app.sync.BookRepository
import app.sync.MusicApi
import app.sync.await
import app.util.Preferences
import com.cz.hymn.App
import com.cz.hymn.R
import com.cz.hymn.StartApp
import com.cz.hymn.model.entity.Book
import com.cz.hymn.model.entity.Music
import com.cz.hymn.ui.MainActivity
import com.cz.hymn.ui.MainScreen
import com.cz.hymn.ui.idleUntil
import com.cz.hymn.ui.play.PlayViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import util.result.Result
import java.io.File

/** The cloud panel, opened with the main screen's cloud button, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class CloudFragmentTest {
    /**
     * lateinit: every test must call an open function before tearDown runs, or tearDown throws.
     */
    private lateinit var controller: ActivityController<MainActivity>
    private val main get() = controller.get()
    /**
     * Each read looks up the PlayViewModel in the current activity's store, so it returns the same
     * instance while that activity lives.
     */
    private val player get() = ViewModelProvider(main)[PlayViewModel::class.java]

    @After
    fun tearDown() {
        controller.pause().stop().destroy()
    }

    /** The main screen's cloud button (showSongOptions) with the current song. */
    private fun openCloud(): CloudFragment {
        controller = MainScreen.start()
        MainScreen.mainFragment(main).binding.buttonThree.performClick()
        StartApp.settle(300)
        return MainScreen.panel(main) as CloudFragment
    }

    private fun ids(list: ListView) = (0 until list.adapter.count).map { (list.adapter.getItem(it) as Music).musicId }

    /** A row tapped as the user does ([viewId]: a view inside the row). */
    private fun tap(list: ListView, position: Int, viewId: Int? = null) {
        val row = list.adapter.getView(position, null, list)
        (if (viewId == null) row else row.findViewById<View>(viewId)).performClick()
    }

    /**
     * Reads a music's like count back from the server as a string, so the asserts compare with "0"
     * and "1"; the cast fails the test if the call returns an error.
     */
    private fun zan(id: Int) = (await { MusicApi().getMusicById(id) } as Result.Success<Music>).data.zan

    @Test
    fun theCurrentTabListsTheSongsMusicAndATapPlaysThatList() {
        val f = openCloud()
        val list = f.currentBinding.listCloud
        // Waits for two rows, the current song's music 5001 and 6001.
        idleUntil { list.adapter.count == 2 }
        assertEquals(listOf(5001, 6001), ids(list))

        tap(list, 1)
        // Tapping row 1 plays 6001, with the whole two-item list as the playlist.
        assertEquals(6001, player.currentMusic.value!!.musicId)
        assertEquals(listOf(5001, 6001), player.playlist.map { it.musicId })
    }

    @Test
    fun theRecentRecommendedAndHottestTabsLoadWhenChosenAndATapShowsTheSong() {
        val f = openCloud()
        f.binding.tabLayout.getTabAt(2)!!.select()
        // Each tab's list loads only when that tab is selected, so every select is followed by its
        // own wait.
        idleUntil { f.lvRecommended.adapter.count == 1 }
        f.binding.tabLayout.getTabAt(3)!!.select()
        idleUntil { f.lvHottest.adapter.count == 1 }
        assertEquals(listOf(5001), ids(f.lvRecommended))
        assertEquals(listOf(5001), ids(f.lvHottest))

        f.binding.tabLayout.getTabAt(1)!!.select()
        idleUntil { f.lvRecent.adapter.count > 0 }
        // newest first: the accompaniment of 主是我的牧者 (晨祷诗集)
        assertEquals(6013, ids(f.lvRecent)[0])
        tap(f.lvRecent, 0)
        StartApp.settle(300)
        // Tapping a recent row also moves the main screen to that music's song, 203.
        assertEquals(203, MainScreen.mainFragment(main).viewModel.currentSong!!.id)
        assertEquals(6013, player.currentMusic.value!!.musicId)
    }

    @Test
    fun onlyMusicOfFavouriteBooksIsKeptWhileTheFilterIsOn() {
        val f = openCloud()
        f.binding.tabLayout.getTabAt(3)!!.select()
        idleUntil { f.lvHottest.adapter.count == 1 }

        // With the filter checked and no favourite book, the hottest list is expected to be empty.
        f.binding.checkBox.performClick()
        idleUntil { f.viewModel.loading.value == false }
        assertEquals(0, f.lvHottest.adapter.count)
        // Book 1 is marked favourite, then button reloads the list with the filter still checked,
        // and the one item returns.
        Book.findById(1)!!.isFavorite = true
        f.binding.button.performClick()
        idleUntil { f.lvHottest.adapter.count == 1 }
        assertEquals(true, f.binding.checkBox.isChecked)
    }

    @Test
    fun aLikeIsRefusedWithoutLoginAndCountedWithOne() {
        val f = openCloud()
        f.binding.tabLayout.getTabAt(1)!!.select()
        idleUntil { f.lvRecent.adapter.count > 0 }
        val row = ids(f.lvRecent).indexOf(5002)

        // Without a login the like is refused with a toast, and the server's count stays at 0.
        tap(f.lvRecent, row, R.id.imgZan)
        StartApp.settle(100)
        assertEquals("此操作需要先登录", ShadowToast.getTextOfLatestToast())
        assertEquals("0", zan(5002))

        // After saveLogin the same tap is accepted, and the count on the server becomes 1.
        App.saveLogin("tester", "123456")
        tap(f.lvRecent, row, R.id.imgZan)
        idleUntil { ShadowToast.getTextOfLatestToast() == "已赞" }
        assertEquals("1", zan(5002))
    }

    /** Recordings of 清晨的歌 and 主是我的牧者 (晨祷诗集) and 赞美真神 (示例诗歌), made as MainViewModel.stopRecording keeps them; the main screen shows 清晨的歌. */
    private fun openCloudWithRecords(): CloudFragment {
        // These preferences choose the book and song the main screen shows first, so they are set
        // before MainScreen.start.
        Preferences.putString("hymn", "BookName", "晨祷诗集")
        Preferences.putInt("hymn", "SongNo", 1)
        controller = MainScreen.start()
        val repository = BookRepository()
        for (id in listOf(101, 201, 203)) {
            val song = repository.findSongById(id)!!
            // bookName is set from the song's book before fullRecordName is read; each of 101, 201
            // and 203 then gets a small file there, stored through refreshSongFiles as its
            // recording.
            song.bookName = Book.findById(song.bookId)!!.name
            File(song.fullRecordName).apply { parentFile!!.mkdirs() }.writeText("m4a")
            song.recordPath = song.fullRecordName
            repository.refreshSongFiles(song)
        }
        MainScreen.mainFragment(main).binding.buttonThree.performClick()
        StartApp.settle(300)
        return MainScreen.panel(main) as CloudFragment
    }

    @Test
    fun theBooksRecordingsArePlayedFromTheShownSong() {
        val f = openCloudWithRecords()
        f.currentBinding.btnLeft.performClick()
        // btnLeft plays the recordings of the shown song's book, 201 and 203, starting with 201.
        assertEquals(listOf(201, 203), player.playlist.map { it.imageId })
        assertEquals(201, player.currentMusic.value!!.imageId)
    }

    @Test
    fun myRecordingsListTheShownSongsBookFirstInTheirOrder() {
        val f = openCloudWithRecords()
        f.binding.tabLayout.getTabAt(4)!!.select()
        idleUntil { f.lvRecord.adapter.count == 3 }
        // The records tab lists the shown book's 201 and 203 first, then 101 from 示例诗歌.
        assertEquals(listOf(201, 203, 101), (0 until 3).map { (f.lvRecord.adapter.getItem(it) as Music).imageId })
    }
}
