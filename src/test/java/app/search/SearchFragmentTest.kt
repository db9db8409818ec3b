package app.search

import android.os.Looper
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ui.alert.AlertMessageFragment

@RunWith(RobolectricTestRunner::class)
class SearchFragmentTest {
    @Test
    fun theWordsOfAHitShowTheKeywordsMarkedNotTheirTags() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = SearchFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        fragment.viewModel.highlightedLyrics.value = "奇异<font color='#ff0000'>恩典</font><br/>何等甘甜"
        shadowOf(Looper.getMainLooper()).idle()

        val alert = activity.supportFragmentManager.findFragmentByTag("MessageAlertFragment") as AlertMessageFragment
        val text = alert.binding.messageView.text as Spanned
        assertEquals("奇异恩典\n何等甘甜", text.toString())
        val marks = text.getSpans(0, text.length, ForegroundColorSpan::class.java)
        assertEquals(1, marks.size)
        assertEquals("恩典", text.subSequence(text.getSpanStart(marks[0]), text.getSpanEnd(marks[0])).toString())
    }
}
