/*
 * Checks the settings screen that the drawer's 设置 button opens inside MainActivity. Each test
 * clicks a switch or a list row, then reads AppSettings, the window flags, the theme, AudioPlayer
 * or DownloadHostManager to see the change take effect. start keeps every controller it makes, so
 * tearDown can destroy them all, including the second activity one test launches to see the saved
 * settings applied on a fresh start. setUp routes downloads to the API host setting before any
 * screen starts, and openSettings asserts the panel is shown before returning its fragment.
 */
package app.storage

import android.content.Context
import android.graphics.Color
import android.media.AudioManager
import android.os.Looper
import android.view.WindowManager
import android.widget.ListView
import app.core.AppSettings
import app.core.AudioPlayer
import app.core.DownloadHostManager
import app.core.ThemeColors
import app.util.DeviceUtils
import app.util.Preferences
import com.cz.hymn.R
import com.cz.hymn.SystemSettings
import com.cz.hymn.model.entity.DownloadHost
import com.cz.hymn.model.entity.Hosts
import com.cz.hymn.ui.MainActivity
import com.cz.hymn.ui.MainScreen
import com.cz.hymn.ui.pressDrawerButton
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import ui.alert.AlertListFragment
import ui.alert.AlertMessageFragment

/** The settings screen as the drawer's 设置 button opens it: each switch saved, shown again and acted on. */
@RunWith(RobolectricTestRunner::class)
class SettingsFragmentTest {
    /**
     * Holds every controller in start order; a test may start more than one activity, and each
     * must be torn down.
     */
    private val started = ArrayList<ActivityController<*>>()

    @Before
    fun setUp() {
        // what the main screen downloads goes to the backend stand-in
        Preferences.putString("hymn", "DefaultDownloadHost", SystemSettings.apiHostSetting)
    }

    @After
    fun tearDown() {
        started.forEach { it.pause().stop().destroy() }
    }

    /**
     * Advances the main looper by one second, so dialogs and posted work from a click run before
     * the asserts.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    private fun start(): MainActivity {
        return MainScreen.start().also { started.add(it) }.get()
    }

    /** The drawer opened and its 设置 button pressed. */
    private fun openSettings(main: MainActivity): SettingsFragment {
        main.pressDrawerButton(R.id.btnSetting)
        // The settings panel is reached through searchFragment; the !! fails the test when the
        // drawer button did not open it.
        val settings = main.searchFragment!!
        assertTrue(settings.requireView().isShown)
        return settings
    }

    @Test
    fun fullScreenAndKeepScreenOnAreSavedSetOnTheWindowAndShownAgainOnTheNextStart() {
        val main = start()
        val settings = openSettings(main).binding
        // checkBox11 starts unchecked, so one click turns full screen on; checkBox3's result is
        // read back as isWakeLock and the keep-screen-on flag.
        assertFalse(settings.checkBox11.isChecked)
        settings.checkBox11.performClick()
        settings.checkBox3.performClick()

        assertTrue(AppSettings.fullScreen)
        assertTrue(AppSettings.isWakeLock)
        // audioFocusEnabled is not touched by these two boxes and stays on.
        assertTrue(AppSettings.audioFocusEnabled)
        val flags = main.window.attributes.flags
        // Each flag is tested with a bitwise and, because the window carries other flags as well.
        assertTrue(flags and WindowManager.LayoutParams.FLAG_FULLSCREEN != 0)
        assertTrue(flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0)

        // A second MainActivity reads the saved settings, and its window already carries both
        // flags before its settings panel is opened.
        val again = start()
        val next = again.window.attributes.flags
        assertTrue(next and WindowManager.LayoutParams.FLAG_FULLSCREEN != 0)
        assertTrue(next and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0)
        val shown = openSettings(again).binding
        assertTrue(shown.checkBox11.isChecked)
        assertTrue(shown.checkBox3.isChecked)
    }

    @Test
    fun nightModeSwitchStoresTheDarkThemeThatTheAppThenUses() {
        val settings = openSettings(start()).binding
        assertFalse(settings.checkBox2.isChecked)
        settings.checkBox2.performClick()
        idle()

        // Night mode is stored as themeType 2, and with it the app reports night mode and uses
        // white text.
        assertEquals(2, AppSettings.themeType)
        assertTrue(DeviceUtils.isNightMode())
        assertEquals(Color.WHITE, ThemeColors.getTextColor())
    }

    @Test
    fun theAudioFocusBoxAsksFirstAndThenThePlayerNoLongerTakesTheFocus() {
        val main = start()
        val settings = openSettings(main).binding
        // The box does not flip at once: the click opens a confirmation, and until that is
        // answered the box stays unchecked and audio focus stays enabled.
        settings.checkBox1.performClick()
        idle()
        assertFalse(settings.checkBox1.isChecked)
        assertTrue(AppSettings.audioFocusEnabled)
        val alert = main.supportFragmentManager.findFragmentByTag("MessageAlertFragment") as AlertMessageFragment
        // The confirmation's button with view id 0 is clicked as the acceptance that turns audio
        // focus off.
        alert.binding.buttonsLayout.findViewById<android.view.View>(0).performClick()
        idle()

        assertFalse(AppSettings.audioFocusEnabled)
        assertTrue(settings.checkBox1.isChecked)
        val path = File.createTempFile("song", ".mp3").path
        // ShadowMediaPlayer needs media info registered for the path, here 3000 ms long with no
        // preparation delay, before play can start.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), ShadowMediaPlayer.MediaInfo(3000, 0))
        val player = AudioPlayer.create { true }
        player.play(path)
        assertTrue(player.isPlaying)
        val audio = RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // The shadowed AudioManager saw no focus request while the player played with the setting
        // off.
        assertNull(shadowOf(audio).lastAudioFocusRequest)
        // Releases the player before the test ends.
        AudioPlayer.release()
    }

    @Test
    fun theLineChosenFromTheListWithoutBlanksIsStoredAsItsGroupAndDownloadsUseIt() {
        val main = start()
        // two lines with a blank name between them, pinged just now so that they stay as given
        val lines = listOf(DownloadHost("http://127.0.0.1:9/a/", 1, 1), DownloadHost("http://127.0.0.1:9/b/", 3, 1))
        lines.forEach { it.pingTime = System.currentTimeMillis() }
        // hosts is a private field of the DownloadHostManager object, so it is swapped by
        // reflection; the old value is read first so the finally block can restore it even when an
        // assertion fails.
        val field = DownloadHostManager::class.java.getDeclaredField("hosts").apply { isAccessible = true }
        val before = field.get(DownloadHostManager)
        // The group names form one semicolon-separated string with an empty middle entry, so
        // 本机线路;;备用线路 splits into three names, one of them blank.
        field.set(DownloadHostManager, Hosts("", "本机线路;;备用线路", lines))
        try {
            chooseTheSecondLine(main)
        } finally {
            field.set(DownloadHostManager, before)
        }
    }

    private fun chooseTheSecondLine(main: MainActivity) {
        val settings = openSettings(main).binding
        assertEquals("自动选择", settings.textView1.text.toString())
        settings.linearLayout.performClick()
        idle()
        val list = (main.supportFragmentManager.findFragmentByTag("AlertListFragment") as AlertListFragment)
            .requireView().findViewById<ListView>(R.id.listView)
        // Three rows are expected; getView builds the row at position 2 directly, and clicking it
        // acts as the user's tap.
        assertEquals(3, list.adapter.count)
        list.adapter.getView(2, null, list).performClick()
        idle()

        // Choosing that row stores 3 as the group, shows 备用线路, and makes getBestHostUrl return the
        // second line's URL.
        assertEquals(3, AppSettings.hostGroup)
        assertEquals("备用线路", settings.textView1.text.toString())
        assertEquals("http://127.0.0.1:9/b/", DownloadHostManager.getBestHostUrl())
    }
}
