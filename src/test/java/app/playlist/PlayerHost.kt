package app.playlist

import android.os.Looper
import app.sync.BookRepository
import app.ui.cloud.CloudFragment
import app.util.Preferences
import com.cz.hymn.App
import com.cz.hymn.R
import com.cz.hymn.SystemSettings
import com.cz.hymn.ui.MainActivity
import com.cz.hymn.ui.MainScreen
import com.cz.hymn.ui.idleUntil
import com.cz.hymn.ui.play.PlayViewModel
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

/**
 * The main screen with its bottom player panel (MainScreen.start), against the backend stand-in.
 * As the host's part it gives the shadow MediaPlayer the media info of the stand-in's music files.
 */
class PlayerHost {
    val controller: ActivityController<MainActivity>
    val main: MainActivity
    val panel: PlayFragment
    val vm: PlayViewModel

    init {
        controller = MainScreen.start()
        // Music the panel downloads is fetched from SystemSettings.apiHostSetting.
        Preferences.putString("hymn", "DefaultDownloadHost", SystemSettings.apiHostSetting)
        main = controller.get()
        panel = main.supportFragmentManager.findFragmentById(R.id.playLayout) as PlayFragment
        vm = panel.viewModel
        // the stand-in's music n lasts 2 + n % 3 seconds
        for (id in listOf(5001, 6001, 5003, 6003)) {
            // Each duration is (2 + id % 3) s: 5001 and 6003 give 2000 ms, 6001 gives 3000 ms,
            // 5003 gives 4000 ms. The shadow player rejects a data source with no registered info,
            // so every music the panel may load needs an entry here.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(mp3(id)), ShadowMediaPlayer.MediaInfo((2 + id % 3) * 1000, 0))
        }
    }

    /**
     * The info above is keyed by this exact path, so it must be built the same way as the path the
     * player is given.
     */
    fun mp3(id: Int): String = App.settings.getMp3Path(App.settings.storageDirectory, id)

    /** Opens the cloud panel of the score [songId] (the main screen's cloud button) and taps its music [musicId]. */
    fun playFromCloud(songId: Int, musicId: Int) {
        // Fails the test at once if the book has no song with this id.
        main.showSongOptions(BookRepository().findSongById(songId)!!)
        // Commits the cloud panel's transaction before it is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        val cloud = main.supportFragmentManager.findFragmentById(R.id.leftContainer) as CloudFragment
        val list = cloud.currentBinding.listCloud
        // The music list loads asynchronously, and the index below is only valid once the music is
        // in it.
        idleUntil { cloud.viewModel.allMusic.any { it.musicId == musicId } }
        val index = cloud.viewModel.allMusic.indexOfFirst { it.musicId == musicId }
        // A fresh row with no convertView, clicked through its own listener rather than the
        // ListView's item click.
        list.adapter.getView(index, null, list).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Waits until [musicId] is the current music and plays. */
    fun waitPlaying(musicId: Int) = idleUntil(20_000) { vm.currentMusic.value?.musicId == musicId && vm.player.isPlaying }

    fun close() {
        // Lifecycle steps run in the order a real teardown takes.
        controller.pause().stop().destroy()
    }
}
