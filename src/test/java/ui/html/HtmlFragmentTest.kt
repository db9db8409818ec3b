package ui.html

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HtmlFragmentTest {
    @Test
    fun aPageAskedForBeforeTheViewExistsIsShownOnceItDoes() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = HtmlFragment.newInstance()
        fragment.load("各种能力", "http://127.0.0.1/info", true)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        assertEquals("各种能力", fragment.binding.titleText.text.toString())
        assertEquals(View.VISIBLE, fragment.binding.backButton.visibility)
        assertEquals("http://127.0.0.1/info", shadowOf(fragment.binding.webView).lastLoadedUrl)
    }
}
