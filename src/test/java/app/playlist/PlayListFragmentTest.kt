/*
 * Exercises the play queue dialog that the panel's btnShuffle opens. Before each test, a
 * PlayerHost plays music 5003 from score 103 and opens the queue, which then holds two entries
 * with the playing one tinted in the theme's primary color. One test plays, deletes, changes the
 * play mode and clears the queue from the dialog. The other chooses the queue's songs and adds
 * them to a song list, then checks that list both in the dialog's data and on the server.
 */
package app.playlist

import android.graphics.PixelFormat
import android.os.Looper
import android.view.View
import androidx.databinding.DataBindingUtil
import app.core.AppSettings
import app.core.ThemeColors
import app.databinding.PlayListItemBinding
import app.songlist.ChoseSongsFragment
import app.sync.MusicApi
import app.sync.await
import com.cz.hymn.App
import com.cz.hymn.R
import com.cz.hymn.SystemSettings
import com.cz.hymn.model.entity.Music
import com.cz.hymn.ui.idleUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import util.result.Result

/** The play queue opened from the player panel, and the songs chosen from it for a song list. */
@RunWith(RobolectricTestRunner::class)
class PlayListFragmentTest {
    private lateinit var host: PlayerHost

    @Before
    fun start() {
        host = PlayerHost()
        host.playFromCloud(103, 5003)
        host.waitPlaying(5003)
        // The panel's button named btnShuffle opens the queue dialog under the tag that the queue
        // getter reads.
        host.panel.binding.btnShuffle.performClick()
        idle()
    }

    @After
    fun stop() = host.close()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Looked up by tag on each access, so the cast fails if the dialog is not shown.
     */
    private val queue get() = host.main.supportFragmentManager.findFragmentByTag("playlist") as PlayListFragment

    @Test
    fun theQueueMarksTheCurrentPlaysATapDeletesToTheNextAndClearsToAStop() {
        val list = queue.binding.listView
        val playlist = host.vm.playlist
        assertEquals(2, list.adapter.count)
        // drawn on its own opaque background (the dialog window is see-through)
        assertEquals(PixelFormat.OPAQUE, queue.requireView().background.opacity)
        // Each entry carries its own color: the primary color for the playing one and the text
        // color for the rest. Tapping the second entry swaps them below.
        assertEquals(listOf(ThemeColors.getPrimaryColor(), ThemeColors.getTextColor()), playlist.map { it.color })

        list.adapter.getView(1, null, list).performClick()
        host.waitPlaying(6003)
        assertEquals(listOf(ThemeColors.getTextColor(), ThemeColors.getPrimaryColor()), playlist.map { it.color })

        // the playing one deleted by its 删除 button: the next plays, here the first again
        val delete = DataBindingUtil.getBinding<PlayListItemBinding>(list.adapter.getView(1, null, list))!!.btnMore
        assertEquals("删除", delete.text.toString())
        delete.performClick()
        // Deleting the playing entry, which is the last one, moves on to the next entry, wrapping
        // to the first (5003), and leaves one entry.
        host.waitPlaying(5003)
        assertEquals(listOf(5003), playlist.map { it.musicId })
        assertEquals(1, list.adapter.count)

        AppSettings.playType = 0
        // The queue's own btnMore switches the play type from 0 to 1 and shows the matching
        // message.
        queue.binding.btnMore.performClick()
        idle()
        assertEquals(1, AppSettings.playType)
        assertEquals(host.main.getString(R.string.play_repeat_once), queue.binding.messageText.text.toString())

        // btnAdd empties the queue, and playback stops with it.
        queue.binding.btnAdd.performClick()
        idle()
        assertEquals(0, list.adapter.count)
        assertFalse(host.vm.player.isPlaying)
    }

    @Test
    fun songsChosenFromTheQueueGoIntoASongListBeforeItsDialogCloses() {
        App.setLoggedIn(true)
        SystemSettings.loginName = "tester"
        val fm = host.main.supportFragmentManager
        // The queue's btnShuffle opens the song chooser, with its delete and add-to-queue buttons
        // hidden in this use.
        queue.binding.btnShuffle.performClick()
        idle()
        val chose = fm.findFragmentByTag("choseSong") as ChoseSongsFragment
        assertEquals(listOf(View.GONE, View.GONE), listOf(chose.binding.deleteButton.visibility, chose.binding.addToPlaylistButton.visibility))
        // With nothing chosen, the add is refused with a toast.
        chose.binding.addToSongListButton.performClick()
        assertEquals(host.main.getString(R.string.fragment_chose_songs_info1), ShadowToast.getTextOfLatestToast())
        // After rightButton, the add goes through with both musics and the chooser is removed.
        chose.binding.rightButton.performClick()
        chose.binding.addToSongListButton.performClick()
        idle()
        assertFalse(chose.isAdded)

        val add = fm.findFragmentByTag("addToPlayList") as AddToPlayListFragment
        // Waits until getPlaylistAdded is true, then picks the song list by its index among the
        // view model's lists, which is also its adapter position.
        idleUntil { add.mViewModel.getPlaylistAdded().value == true }
        val lists = add.mViewModel.getSongLists()
        val morning = lists.first { it.name == "晨间诗歌" }
        add.binding.playListView.let { it.adapter.getView(lists.indexOf(morning), null, it).performClick() }
        // The dialog is polled until it is removed, since it closes only after the add has
        // finished.
        idleUntil { !add.isAdded }
        // closed only once the add is done: the list holds what the server answered
        assertTrue(morning.musicList.map { it.musicId }.containsAll(listOf(5003, 6003)))
        // await runs the server call, and the cast to Result.Success fails the test on any other
        // result.
        val music = await { MusicApi().getMusicBySongListId(morning.id) } as Result.Success<List<Music>>
        assertTrue(music.data.map { it.musicId }.containsAll(listOf(5003, 6003)))
    }
}
