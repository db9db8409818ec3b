/*
 * Robolectric tests that HtmlFragment shows pages. A page asked for with load before the fragment
 * is attached ends up in a JavaScript-enabled web view under its title, and btnRight then starts
 * an ACTION_VIEW intent for that page. Pressing Drawer's btnOther shows a visible HtmlFragment
 * panel that loads the published InfoUrl. tearDown closes any Drawer a test built and then calls
 * Drawer.forgetConfig.
 */
package ui.html

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.cz.hymn.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import app.menu.Drawer
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The base's hooks reach the page: web view set up in initData2, the page asked for earlier loaded, the right button opens it in the browser. */
@RunWith(RobolectricTestRunner::class)
class HtmlFragmentTest {
    @Test
    fun pageAskedForEarlierLoadsAndOpensInTheBrowser() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = HtmlFragment.newInstance()
        // The shadow web view only records the URL it is given and does not fetch it, so nothing
        // has to listen on this port.
        val url = "http://127.0.0.1:9/help.html"
        // This call comes before the fragment is added, so the test checks that the request is
        // held and applied once commitNow has created the view.
        fragment.load("使用帮助", url, true)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        val web = fragment.binding.webView
        assertTrue(web.settings.javaScriptEnabled)
        assertEquals(url, shadowOf(web).lastLoadedUrl)
        assertEquals("使用帮助", activity.findViewById<TextView>(R.id.tvTitle).text.toString())

        activity.findViewById<View>(R.id.btnRight).performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals(url, opened.dataString)
    }

    @After
    fun tearDown() {
        drawer?.close()
        Drawer.forgetConfig()
    }

    private var drawer: Drawer? = null

    /** The drawer's "other" button opens the InfoUrl page in the side panel's web page. */
    @Test
    fun drawerOpensTheInfoPage() {
        Drawer.start()
        Drawer.publish("InfoUrl" to "http://127.0.0.1:9/info.html")
        // The drawer is kept in the field so that tearDown can close it even when an assertion
        // below fails.
        val d = Drawer().also { drawer = it }
        d.press(R.id.btnOther)
        val page = d.panel as HtmlFragment
        assertTrue(page.isVisible)
        assertEquals("各种能力", page.requireView().findViewById<TextView>(R.id.tvTitle).text.toString())
        assertEquals("http://127.0.0.1:9/info.html", shadowOf(page.binding.webView).lastLoadedUrl)
    }
}
