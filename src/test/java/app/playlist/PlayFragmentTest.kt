/*
 * Drives the bottom player panel end to end. Each test builds a PlayerHost, which opens the main
 * screen and registers play lengths for the music files, then starts a music from a score's cloud
 * panel. From there it works the panel's buttons, its toolbar menu, the notification service or an
 * error dialog, and asserts on the shared PlayViewModel and its shadow MediaPlayer. Time moves
 * only when the test drains or advances the main looper, so each click is followed by idle,
 * idleFor or a waitPlaying or idleUntil poll before anything is checked.
 */
package app.playlist

import android.app.PendingIntent
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.media.AudioManager
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.core.AppSettings
import app.songlist.SongHomeFragment
import com.cz.hymn.App
import com.cz.hymn.AudioService
import com.cz.hymn.R
import com.cz.hymn.StartApp
import com.cz.hymn.SystemSettings
import com.cz.hymn.ui.idleUntil
import java.io.File
import java.io.IOException
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import ui.alert.AlertFragment
import ui.alert.AlertListFragment
import ui.alert.AlertMessageFragment

/** The bottom player panel of the main screen, with music from the cloud panel of a score. */
@RunWith(RobolectricTestRunner::class)
class PlayFragmentTest {
    /**
     * Rebuilt in start and closed in stop, so each test begins from a freshly started main screen
     * and player panel.
     */
    private lateinit var host: PlayerHost

    @Before
    fun start() {
        host = PlayerHost()
    }

    @After
    fun stop() = host.close()

    /**
     * Runs the main looper's tasks that are already due without moving its clock; only idleFor
     * lets playback time pass.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Read anew from the shadow MediaPlayer, in milliseconds, on every use, so each assertion sees
     * the position after the last idle.
     */
    private val position get() = host.vm.player.mediaPlayer.currentPosition

    @Test
    fun aMusicIsDownloadedFirstThenPlaysWithItsTimesAndSingerAndIsSteered() {
        val b = host.panel.binding
        // The file is absent before the tap, so the non-empty length checked afterwards shows the
        // music was downloaded before it played.
        assertFalse(File(host.mp3(5003)).exists())
        host.playFromCloud(103, 5003)
        host.waitPlaying(5003)
        assertTrue(File(host.mp3(5003)).length() > 0)
        assertEquals("示例诗歌", b.tvTitle.text.toString())
        assertEquals("主是我的牧者", b.tvArtist.text.toString())
        idleUntil { b.tvLyrics.text.toString() == "诗班" }
        StartApp.settle(400)
        // By the host's media info, music 5003 lasts (2 + 5003 % 3) × 1000 = (2 + 2) × 1000 = 4000
        // ms, which the panel shows as 00:04.
        assertEquals("00:04", b.tvSong.text.toString())
        // the panel shows opaque over the main screen, with its 谱/词 pager and seek bar on the screen
        val shown = host.panel.requireView()
        assertTrue(shown.isShown)
        // An alpha of 255 on the ColorDrawable background means fully opaque, so the main screen
        // does not show through the panel.
        assertEquals(255, (shown.background as ColorDrawable).alpha)
        assertTrue(b.viewPager.height > shown.height / 3)
        // The pager takes more than a third of the panel's height, and the seek bar's bottom edge
        // (its window y plus its height) lies within the root view, so the bar is not pushed off
        // the screen.
        val at = IntArray(2).also { b.seekBar.getLocationInWindow(it) }
        assertTrue(b.seekBar.height > 0 && at[1] + b.seekBar.height <= shown.rootView.height)

        // the bar dragged to the middle: 2 of the 4 seconds
        b.seekBar.progress = 50
        // Setting progress alone is not a user drag, so the listener is called with fromUser true,
        // as a touch would call it; progress 50 gives the 2000 ms checked below.
        shadowOf(b.seekBar).onSeekBarChangeListener.onProgressChanged(b.seekBar, 50, true)
        idle()
        assertTrue(position >= 2000)
        StartApp.settle(300)
        assertEquals("00:02", b.tvDuration.text.toString())
        // 后退5秒 goes back to the start, not before it
        b.btnPrevious.performClick()
        idle()
        // From 2000 ms, a 5 s step back would reach −3000 ms; the position lands under 1000, at
        // the start.
        assertTrue(position < 1000)

        // 下一首: the accompaniment of the same score, downloaded in its turn; 上一首 back again
        b.btnAddFavorite.performClick()
        // The button named btnAddFavorite is what moves on to music 6003 here, and waitPlaying
        // allows up to 20 s for that music to download and start.
        host.waitPlaying(6003)
        idleUntil { b.tvLyrics.text.toString() == "钢琴" }
        // btnMore returns to 5003, the music before it.
        b.btnMore.performClick()
        host.waitPlaying(5003)
    }

    @Test
    fun atTheEndOfAMusicThePlayModeDecidesWhatPlays() {
        val b = host.panel.binding
        host.playFromCloud(103, 5003)
        host.waitPlaying(5003)
        // Play type 0 is set first, so the cycle below starts from a known value whatever
        // AppSettings held before.
        AppSettings.playType = 0
        // 播放模式: list, then repeat one
        b.btnShare.performClick()
        assertEquals(1, AppSettings.playType)
        // 4100 ms of looper time is just past the 4000 ms length of 5003, so playback reaches its
        // end and the play mode decides what follows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4100))
        assertEquals(5003, host.vm.currentMusic.value!!.musicId)
        // Repeat one restarts the same music: it is still 5003, playing, and back near the start.
        assertTrue(host.vm.player.isPlaying && position < 1000)
        // random, then the list again: the next one follows
        b.btnShare.performClick()
        // Two more clicks go from 1 through the next mode and back to 0.
        b.btnShare.performClick()
        assertEquals(0, AppSettings.playType)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4100))
        // In list mode, the end of 5003 moves on to 6003, the next in the queue.
        host.waitPlaying(6003)
    }

    @Test
    fun theNotificationFollowsThePlayerAndItsButtonsMediaKeysAndHeadsetSteerIt() {
        val app = RuntimeEnvironment.getApplication()
        val b = host.panel.binding
        host.playFromCloud(103, 5003)
        host.waitPlaying(5003)
        // Starting playback asked for AudioService to be started, but Robolectric only records
        // that request. The test therefore builds the service from the recorded intent and runs
        // its create and start command itself.
        val started = shadowOf(app).nextStartedService
        assertEquals(AudioService::class.java.name, started.component!!.className)
        val service = Robolectric.buildService(AudioService::class.java, started).create().startCommand(0, 1)
        try {
            // Inflates the RemoteViews of the service's last foreground notification into a
            // throwaway FrameLayout, so its texts and icons can be read as views.
            fun shown(): View = shadowOf(service.get()).lastForegroundNotification.contentView.apply(app, FrameLayout(app))
            // The resource id that the pause button's drawable was created from, which tells the
            // play icon from the pause icon.
            fun icon() = shadowOf(shown().findViewById<ImageView>(R.id.btnNotificationPause).drawable).createdFromResId
            // With FLAG_NO_CREATE, getBroadcast returns only a PendingIntent already registered
            // with the button's view id as request code and an intent of the service's action.
            // Otherwise it returns null and the !! fails the test.
            fun button(id: Int) = PendingIntent.getBroadcast(app, id, Intent(service.get().action),
                PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_IMMUTABLE)!!
            assertEquals("示例诗歌", shown().findViewById<TextView>(R.id.title).text.toString())
            assertEquals("3.主是我的牧者", shown().findViewById<TextView>(R.id.text).text.toString())

            // paused on the panel: the notification offers to play
            b.btnRepeat.performClick()
            idle()
            assertTrue(host.vm.player.isPaused)
            assertEquals(R.drawable.media_play, icon())
            // its button resumes
            button(R.id.btnNotificationPause).send()
            idle()
            assertTrue(host.vm.player.isPlaying)
            assertEquals(R.drawable.media_pause, icon())

            // the next-key of a headset
            app.sendBroadcast(Intent(Intent.ACTION_MEDIA_BUTTON).setPackage(app.packageName)
                .putExtra(Intent.EXTRA_KEY_EVENT, KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_NEXT)))
            // A media-button broadcast carrying a KEYCODE_MEDIA_NEXT key-up moves on to 6003, as
            // the panel's next button does.
            host.waitPlaying(6003)

            // headphones pulled out while paused: it stays paused
            val unplugged = Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 0)
            b.btnRepeat.performClick()
            idle()
            app.sendBroadcast(unplugged)
            idle()
            assertTrue(host.vm.player.isPaused)
            // while it plays (the device then reports music active) they pause it
            b.btnRepeat.performClick()
            // Robolectric's AudioManager reports no active music unless told, so it is set here to
            // match the resumed player before the unplug is sent.
            shadowOf(app.getSystemService(AudioManager::class.java)).setIsMusicActive(true)
            app.sendBroadcast(unplugged)
            idle()
            assertTrue(host.vm.player.isPaused)

            // 关闭 in the notification stops the music and the service
            button(R.id.btnNotificationPause).send()
            idle()
            assertTrue(host.vm.player.isPlaying)
            button(R.id.btnNotificationClose).send()
            idle()
            assertFalse(host.vm.player.isPlaying || host.vm.player.isPaused)
            // After 关闭, the player is neither playing nor paused, and the service's stop is
            // recorded as the next stopped service.
            assertEquals(AudioService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
        } finally {
            // Destroyed in finally, so a failed assertion does not leave the manually built
            // service alive.
            service.destroy()
        }
    }

    /** The items of the share list the menu's 分享 opened. */
    private fun shareItems(): List<Any> {
        // The share list is found by its fragment tag on each call, and its items are read
        // straight from the adapter.
        val list = (host.main.supportFragmentManager.findFragmentByTag("AlertListFragment") as AlertListFragment).mBinding.listView
        return (0 until list.adapter.count).map { list.adapter.getItem(it) }
    }

    @Test
    fun aFileThatCannotBePlayedIsOfferedForDeletion() {
        // Text is written to the path that music 5002 would play from, and the host registers no
        // media info for 5002.
        val file = File(host.mp3(5002)).apply { parentFile!!.mkdirs(); writeText("不是音乐") }
        // ShadowMediaPlayer throws this IOException when that path is set as the data source, so
        // playback fails and the delete prompt appears.
        ShadowMediaPlayer.addException(DataSource.toDataSource(file.path), IOException("格式不支持"))
        host.playFromCloud(102, 5002)
        val alert = host.main.supportFragmentManager.findFragmentByTag("MessageAlertFragment") as AlertMessageFragment
        assertEquals("播放失败,可能格式不支持，是否删除此文件?", alert.mBinding.messageView.text.toString())
        // The first button of the prompt confirms, and after idle the file is gone from disk.
        alert.mBinding.buttonsLayout.getChildAt(0).performClick()
        idle()
        assertFalse(file.exists())
        // nor is it offered for sending any more (the score is, once the 谱 page has it)
        val song = host.vm.currentMusic.value!!.song!!
        // The 谱 page downloads the score in the background, so the share menu is opened only once
        // the score file exists.
        idleUntil { song.songPath?.let { File(it).exists() } == true }
        host.panel.binding.toolbar.menu.performIdentifierAction(R.id.mShare, 0)
        idle()
        // Compared with the four items in the toolbar test, 发送歌曲 is missing here because the music
        // file was deleted.
        assertEquals(listOf("发送歌谱", "分享歌曲", "分享歌曲（二维码）"), shareItems())
    }

    @Test
    fun theToolbarMenuTogglesOptionsSharesSetsATimerAddsToASongListAndSwitchesScene() {
        App.setLoggedIn(true)
        SystemSettings.loginName = "tester"
        val b = host.panel.binding
        val fm = host.main.supportFragmentManager
        // Runs a toolbar menu action by its id, then drains the looper so the dialog or page it
        // opens exists before the test looks it up by tag.
        fun pick(id: Int) {
            b.toolbar.menu.performIdentifierAction(id, 0)
            idle()
        }
        host.playFromCloud(103, 5003)
        host.waitPlaying(5003)

        // Only a change is asserted, so the check holds whatever visibility the options row starts
        // with.
        val options = b.rootLayout.visibility
        pick(R.id.mOptions)
        assertNotEquals(options, b.rootLayout.visibility)

        // sharing needs the score, which the 谱 page downloads
        val song = host.vm.currentMusic.value!!.song!!
        idleUntil { song.songPath?.let { File(it).exists() } == true }
        pick(R.id.mShare)
        assertEquals(listOf("发送歌谱", "发送歌曲", "分享歌曲", "分享歌曲（二维码）"), shareItems())

        pick(R.id.mTimer)
        val timer = fm.findFragmentByTag("AlertFragment") as AlertFragment
        // Taps the third child of the timer dialog's content; what the timer then does is not
        // asserted.
        timer.mBinding.contentLayout.getChildAt(2).performClick()
        idle()

        pick(R.id.mSongList)
        val add = fm.findFragmentByTag("addToPlayList") as AddToPlayListFragment
        // The expected subtitle is the title string formatted with 1.
        assertEquals(host.main.getString(R.string.fragment_add_to_play_list_title).format(1), add.binding.subtitleText.text.toString())

        pick(R.id.mChangeScene)
        // Switching scene puts SongHomeFragment into the main container and hides the view that
        // holds the panel.
        assertTrue(fm.findFragmentById(R.id.container) is SongHomeFragment)
        assertEquals(View.GONE, (host.panel.requireView().parent as View).visibility)
    }
}
