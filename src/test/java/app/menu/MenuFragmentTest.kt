/*
 * Presses the drawer menu's buttons in a MainActivity started as the app starts it, and checks
 * each effect: window brightness, the sleep timer, feedback by mail or QQ, the donate button, the
 * list of other apps and the mode switch. setUp resets the backend, storage and cached online
 * config before each test. Config a test needs is published before open, because the menu reads it
 * when it is built. tearDown closes the screen, clears the timer held in MenuFragment's companion
 * and forgets the config again, since both outlive a single test.
 */
package app.menu

import android.app.AlertDialog
import android.content.ComponentName
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ListView
import app.core.OnlineConfig
import app.songlist.SongHomeFragment
import app.ui.main.MainFragment
import com.cz.hymn.R
import com.cz.hymn.ui.MainScreen
import com.cz.hymn.ui.idleUntil
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertArrayEquals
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog
import ui.alert.AlertFragment
import ui.alert.AlertMessageFragment
import java.io.File
import java.net.InetSocketAddress
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The drawer menu's own buttons, pressed in MainActivity as the app starts it. */
@RunWith(RobolectricTestRunner::class)
class MenuFragmentTest {
    /**
     * Set only when a test opens the drawer, so tearDown skips tests that never did.
     */
    private var drawer: Drawer? = null

    @Before
    fun setUp() {
        Drawer.start()
    }

    @After
    fun tearDown() {
        drawer?.close()
        // timerStart outlives the test, so a running timer is cleared here.
        MenuFragment.timerStart = null
        Drawer.forgetConfig()
    }

    private fun open() = Drawer().also { drawer = it }

    /**
     * Formats a time some days ahead in the format the deadline is parsed from; 30 days adds 30 ×
     * 86,400,000 ms.
     */
    private fun later(days: Int) =
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(Date(System.currentTimeMillis() + days * 86_400_000L))

    /**
     * Registers the package with the shadow package manager, so the app sees it as installed.
     */
    private fun install(pkg: String) {
        val pm = shadowOf(RuntimeEnvironment.getApplication().packageManager)
        pm.installPackage(PackageInfo().apply {
            packageName = pkg
            applicationInfo = ApplicationInfo().apply { packageName = pkg }
        })
    }

    @Test
    fun brightnessDimsTheWindowAndRestoresIt() {
        val d = open()
        val before = d.main.window.attributes.screenBrightness
        d.press(R.id.btnBrightness)
        // 0.1 is the dimmed level; the second press restores whatever the window had before.
        assertEquals(0.1f, d.main.window.attributes.screenBrightness)
        d.press(R.id.btnBrightness)
        assertEquals(before, d.main.window.attributes.screenBrightness)
    }

    @Test
    fun sleepTimerShowsWhatIsLeftCancelsAndEndsTheApp() {
        val d = open()
        // Each press of the clock button shows a fresh timer alert, found by its tag.
        fun timer(): AlertFragment {
            d.press(R.id.btnClock)
            return d.main.supportFragmentManager.findFragmentByTag("AlertFragment") as AlertFragment
        }
        fun pressIn(alert: AlertFragment, text: String) {
            MainScreen.clickText(alert.requireView(), text)
            Drawer.idle(500)
        }

        var alert = timer()
        alert.requireView().findViewById<EditText>(R.id.edtMinute).setText("30")
        // Thirty minutes starts the timer, and the alert closes.
        pressIn(alert, "确定")
        assertFalse(alert.isAdded)
        assertEquals(30, MenuFragment.timerMinutes)

        alert = timer()
        // A reopened alert shows the running timer's minutes.
        assertEquals("30", alert.requireView().findViewById<EditText>(R.id.edtMinute).text.toString())
        pressIn(alert, "取消定时")
        assertNull(MenuFragment.timerStart)

        alert = timer()
        alert.requireView().findViewById<EditText>(R.id.edtMinute).setText("0")
        // Zero minutes ends the app at once, finishing the activity.
        pressIn(alert, "确定")
        idleUntil { d.main.isFinishing }
    }

    @Test
    fun feedbackGoesByEmailWithoutQq() {
        val d = open()
        d.press(R.id.btnFeedback)
        // started skips other intents until it reaches a chooser, whose wrapped intent is the
        // mail.
        val mail = Drawer.chosen(d.started { it.action == Intent.ACTION_CHOOSER })
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto:", mail.dataString)
        assertArrayEquals(arrayOf("feedback@mail.example"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL))
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith("shige "))
    }

    @Test
    fun feedbackOpensQqChatWhenInstalledConfiguredAndBeforeTheDeadline() {
        // All three conditions hold: QQ installed, "kfqq2" published and the deadline thirty days
        // away.
        install("com.tencent.mobileqq")
        Drawer.publish("kfqq2" to "10001", "Deadline" to later(30))
        val d = open()
        d.press(R.id.btnFeedback)
        val chat = d.started { it.action == Intent.ACTION_VIEW }
        // The chat URI carries the published number as uin.
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=10001&version=1", chat.dataString)
        val clip = d.main.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The same text that starts the mail body is put on the clipboard for pasting into the
        // chat.
        assertTrue(clip.primaryClip!!.getItemAt(0).text.startsWith("shige "))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun donateButtonShowsAfterZanDayBeforeTheDeadlineAndOpensThePayPage() {
        // ZanDay 0 with a future deadline shows the donate button at once.
        Drawer.publish("ZanDay" to "0", "Deadline" to later(30), "PayUrl" to "http://127.0.0.1:9/pay.html")
        val d = open()
        val money = d.menu.findViewById<View>(R.id.btnMoney)
        assertEquals(View.VISIBLE, money.visibility)

        // with it, each of the drawer's 15 buttons lies whole in the drawer, clear of the others, its text on one line
        fun buttons(v: View): List<View> = when {
            // Hidden views and their children count as absent, and a ListView's rows are not menu
            // buttons.
            v.visibility != View.VISIBLE -> emptyList()
            v is ViewGroup && v !is ListView -> (0 until v.childCount).flatMap { buttons(v.getChildAt(it)) }
            else -> listOf(v).filter { it is Button || it is ImageButton }
        }
        val menu = (d.menu as ViewGroup).getChildAt(0) as ViewGroup
        val all = buttons(menu)
        // The 15 include the donate button now shown.
        assertEquals(15, all.size)
        // Each button's bounds are mapped into the menu's coordinates so they can be compared.
        val rects = all.map { v -> Rect(0, 0, v.width, v.height).also { menu.offsetDescendantRectToMyCoords(v, it) } }
        rects.forEach { assertTrue(Rect(0, 0, menu.width, menu.height).contains(it)) }
        // Each pair is checked once, every rect against those after it.
        rects.forEachIndexed { i, r -> rects.drop(i + 1).forEach { assertFalse(Rect.intersects(r, it)) } }
        // A lineCount of 1 means the text did not wrap; the text is the failure message.
        all.filterIsInstance<Button>().forEach { assertEquals(it.text.toString(), 1, it.layout.lineCount) }

        d.press(R.id.btnMoney)
        val page = d.started { it.action == Intent.ACTION_VIEW }
        // The pay page opens at the published URL.
        assertEquals("http://127.0.0.1:9/pay.html", page.dataString)
    }

    @Test
    fun donateButtonStaysHiddenOnceTheDeadlineIsBeforeTheStart() {
        // With no Deadline published, the built-in one applies and lies in the past, so the button
        // stays GONE even with ZanDay 0.
        Drawer.publish("ZanDay" to "0")
        assertTrue(OnlineConfig.getDeadline().before(Date()))
        val d = open()
        assertEquals(View.GONE, d.menu.findViewById<View>(R.id.btnMoney).visibility)
    }

    @Test
    fun moreAppsLaunchesAnInstalledAppAndDownloadsTheApkOfAMissingOne() {
        // 50,000 bytes in a repeating pattern, so a short or reordered download fails the byte
        // comparison.
        val apk = ByteArray(50_000) { (it % 251).toByte() }
        // Port 0 lets the system pick a free port, and the URL is built from the port it gives.
        val http = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        http.createContext("/psalms.apk") { ex ->
            ex.sendResponseHeaders(200, apk.size.toLong())
            ex.responseBody.use { it.write(apk) }
        }
        http.start()
        try {
            val url = "http://127.0.0.1:${http.address.port}/psalms.apk"
            // Two apps: the first is not installed, and the second is installed below with a
            // launcher activity.
            Drawer.publish("Apps" to """[
                {"name":"诗篇","package":"com.example.psalms","image":"","url":"$url","desc":"诗篇朗读"},
                {"name":"笔记","package":"com.example.notes","image":"","url":"$url","desc":""}]""")
            install("com.example.notes")
            val pm = shadowOf(RuntimeEnvironment.getApplication().packageManager)
            val notes = ComponentName("com.example.notes", "com.example.notes.Main")
            pm.addActivityIfNotPresent(notes)
            // The launcher filter lets a launch intent resolve for the installed package.
            pm.addIntentFilterForActivity(notes, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })

            val d = open()
            val list = d.menu.findViewById<ListView>(R.id.listView)
            assertEquals(2, list.adapter.count)

            // Row 1 is installed, so a click launches it.
            list.adapter.getView(1, null, list).performClick()
            d.started { it.component == notes }

            // Row 0 is not installed, so a click asks to download it, naming the app.
            list.adapter.getView(0, null, list).performClick()
            Drawer.idle(500)
            val ask = d.main.supportFragmentManager.findFragmentByTag("MessageAlertFragment") as AlertMessageFragment
            assertTrue(ask.binding.messageView.text.contains("《诗篇》"))
            MainScreen.clickText(ask.requireView(), "下载")

            // After the download, a view intent with the APK type starts, and the saved file must
            // match the served bytes.
            val installer = d.started { it.type == "application/vnd.android.package-archive" }
            assertEquals(Intent.ACTION_VIEW, installer.action)
            assertArrayEquals(apk, File(d.main.filesDir, "apk/update.apk").readBytes())
        } finally {
            // Stops the server even when an assertion fails; 0 means no delay.
            http.stop(0)
        }
    }

    @Test
    fun modeSwitchFromTheMenuShowsTheSongHome() {
        val d = open()
        // A long press on the mode button offers the mode list; item 1 is the song mode.
        d.menu.findViewById<View>(R.id.btnMode).performLongClick()
        Drawer.idle(500)
        val menu = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertEquals("听歌(半成品)", menu.listView.adapter.getItem(1).toString())
        shadowOf(menu).clickOnItem(1)
        Drawer.idle(1000)

        val fm = d.main.supportFragmentManager
        // The song home is shown and the main fragment is hidden, and both stay in the fragment
        // manager.
        val home = fm.fragments.first { it is SongHomeFragment }
        assertTrue(home.isVisible)
        assertTrue(fm.fragments.first { it is MainFragment }.isHidden)
    }
}
