/*
 * Covers two parts of PlayViewModel. switchPlayMode steps AppSettings.playType through a cycle of
 * three, and playNext and playPrevious wrap at both ends of the list given to setPlaylist.
 * startDownload keeps a queue of at most five music ids and shows a toast when it is full.
 */
package com.cz.hymn.ui.play

import app.core.AppSettings
import com.cz.hymn.model.entity.Music
import com.cz.hymn.ui.useBackend
import org.junit.Assert.assertEquals
import app.util.Preferences
import com.cz.hymn.App
import com.cz.hymn.SystemSettings
import com.cz.hymn.ui.idleUntil
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PlayViewModelTest {
    @Test
    fun playModeCyclesAndNextAndPreviousWrapAroundThePlaylist() {
        useBackend()
        val vm = PlayViewModel()
        // Starting at 0 fixes the expected cycle: three switches give 1, 2 and then 0 again.
        AppSettings.playType = 0
        val modes = (1..3).map { vm.switchPlayMode(); AppSettings.playType }
        assertEquals(listOf(1, 2, 0), modes)

        val list = listOf(Music(musicId = 1, name = "a"), Music(musicId = 2, name = "b"), Music(musicId = 3, name = "c"))
        vm.setPlaylist(list)
        vm.play(list[2], PlayViewModel.OriginType.Main)
        // From the last item, index 2, next wraps to index 0; previous then wraps back to 2, and a
        // second previous goes to 1.
        vm.playNext()
        assertEquals(list[0], vm.currentMusic.value)
        vm.playPrevious()
        assertEquals(list[2], vm.currentMusic.value)
        vm.playPrevious()
        assertEquals(list[1], vm.currentMusic.value)
    }

    @Test
    fun atMostFiveDownloadsAreQueued() {
        useBackend()
        // The download host preference is set before the view model is created.
        Preferences.putString("hymn", "DefaultDownloadHost", SystemSettings.apiHostSetting)
        val vm = PlayViewModel()
        val ids = listOf(5001, 6001, 5002, 5003, 6003, 5011)
        // the host's part: the media info of the files, for the one that plays when its download ends
        for (id in ids) ShadowMediaPlayer.addMediaInfo(
            DataSource.toDataSource(App.settings.getMp3Path(App.settings.storageDirectory, id)), ShadowMediaPlayer.MediaInfo(2000, 0))
        // downloads end on the main thread, so none leaves the queue before all six are asked for
        for (id in ids) vm.startDownload(Music(musicId = id))
        // The first five ids are kept in the order asked; 5011, the sixth, is refused with the
        // toast checked next.
        assertEquals(ids.take(5), vm.downloadQueue)
        assertEquals("下载队列已满", ShadowToast.getTextOfLatestToast())
        // The 20 s limit gives all five downloads time to end; stopPlayback then stops whatever a
        // finished download started playing.
        idleUntil(20_000) { vm.downloadQueue.isEmpty() }
        vm.stopPlayback(false)
    }
}
