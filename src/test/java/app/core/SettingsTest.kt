/*
 * Exercises the settings store under Robolectric. AppSettings writes into the "settings"
 * SharedPreferences, and OnlineConfig decrypts values stored with DesCipher under the
 * "OnlineConfig" group. checkDatabases picks the API host by a fixed precedence. Each test writes
 * preferences first and then reads through the app's objects, so each put must come before the
 * read that checks it.
 */
package app.core

import android.content.Context
import app.util.Preferences
import com.cz.hymn.App
import com.cz.hymn.SystemSettings
import java.text.SimpleDateFormat
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    /**
     * A getter, so each use fetches the preferences from the current App.context rather than
     * keeping an instance from an earlier test.
     */
    private val prefs get() = App.context.getSharedPreferences("settings", Context.MODE_PRIVATE)

    @Test
    fun aSettingIsWrittenAndReadBackUnderItsKey() {
        // 1 is the value read before anything is written.
        assertEquals(1, AppSettings.playType)
        AppSettings.playType = 2
        assertEquals(2, prefs.getInt("PlayType", -1))
        assertEquals(2, AppSettings.playType)

        // setRoot2 stores the path under "Root", and the root property reads it back from there.
        AppSettings.setRoot2("/data/hymn")
        assertEquals("/data/hymn", prefs.getString("Root", null))
        assertEquals("/data/hymn", AppSettings.root)
    }

    @Test
    fun storedOnlineConfigIsDecryptedAndAMissingKeyGivesEachCallersDefault() {
        // The value is stored encrypted because OnlineConfig decrypts on read; the caller's
        // default "x" is ignored once a value is found.
        Preferences.putString("OnlineConfig", "ShareText", DesCipher(App.context).encryptString("推荐诗歌本"))
        assertEquals("推荐诗歌本", OnlineConfig.getConfigValue("ShareText", "x"))

        // No "ShortenUrl" is stored, so each call returns the default it passes; the second call's
        // different default shows that the first default is not kept.
        assertEquals("https://hymn.example/m", OnlineConfig.getConfigValue("ShortenUrl", "https://hymn.example/m"))
        assertEquals("https://music.example/m", OnlineConfig.getConfigValue("ShortenUrl", "https://music.example/m"))
    }

    @Test
    fun deadlineIsParsedFromTheServerDateFormat() {
        // With nothing stored, getDeadline falls back to a built-in value in the server's
        // "yyyy-MM-dd HH:mm:ss" format.
        val expected = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse("2022-09-01 00:00:00")
        assertEquals(expected, OnlineConfig.getDeadline())
        Preferences.putString("OnlineConfig", "Deadline", DesCipher(App.context).encryptString("2030-01-02 03:04:05"))
        assertEquals(SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse("2030-01-02 03:04:05"), OnlineConfig.getDeadline())
    }

    @Test
    fun apiHostComesFromTheTestHostThenOnlineConfigThenTheSetting() {
        // Precedence from lowest to highest: the API host setting, then an "ApiHost" online config
        // value, then the test host once testEnabled is set; each step overrides the one before
        // it.
        SystemSettings.apiHostSetting = "http://127.0.0.1:8123/api"
        assertEquals("http://127.0.0.1:8123/api", App.settings.checkDatabases())

        Preferences.putString("OnlineConfig", "ApiHost", DesCipher(App.context).encryptString("http://127.0.0.1:8124/api"))
        assertEquals("http://127.0.0.1:8124/api", App.settings.checkDatabases())

        AppSettings.testApiHost = "http://127.0.0.1:8125/api"
        AppSettings.testEnabled = true
        assertEquals("http://127.0.0.1:8125/api", App.settings.checkDatabases())
    }
}
