/*
 * Opens the about panel from the drawer under Robolectric. It checks the panel's title, and checks
 * the HTML it loaded against the app name and the installed version name.
 */
package app.about

import android.widget.TextView
import app.menu.Drawer
import com.cz.hymn.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AboutFragmentTest {
    private var drawer: Drawer? = null

    @Before
    fun setUp() {
        Drawer.start()
    }

    @After
    fun tearDown() {
        drawer?.close()
    }

    /** The drawer's about button shows the page with the app's name and version in the side panel. */
    @Test
    fun aboutShowsTheVersionInTheSidePanel() {
        // Keeping the drawer in the field lets tearDown close it even when an assertion fails.
        val d = Drawer().also { drawer = it }
        d.press(R.id.btnAbout)
        val about = d.panel as AboutFragment
        assertTrue(about.isVisible)
        assertEquals("关于", about.requireView().findViewById<TextView>(R.id.tvTitle).text.toString())
        // The shadow keeps the last markup passed to loadDataWithBaseURL, so the page text can be
        // checked without rendering.
        val page = shadowOf(about.binding.webView).lastLoadDataWithBaseURL.data
        val version = d.main.packageManager.getPackageInfo(d.main.packageName, 0).versionName
        assertTrue(page, page.contains(d.main.getString(R.string.app_name)) && page.contains("版本号：$version"))
    }
}
