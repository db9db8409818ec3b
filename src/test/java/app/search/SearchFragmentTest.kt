/*
 * Drives the search panel opened by the main screen's buttonFifteen through three searches in one
 * test. Each search is entered through the query field and awaited until the view model's loading
 * flag is no longer true. A blank query leaves no result and no history. A name query is answered
 * from the local catalogue, and a picked hit shows on the main screen. A words query returns a hit
 * whose words open in an alert, with the keywords marked by color spans, and the history string
 * collects the searches.
 */
package app.search

import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import com.cz.hymn.R
import com.cz.hymn.ui.MainActivity
import com.cz.hymn.ui.MainScreen
import com.cz.hymn.ui.idleUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import ui.alert.AlertMessageFragment

@RunWith(RobolectricTestRunner::class)
class SearchFragmentTest {
    private var controller: ActivityController<MainActivity>? = null

    @After
    fun tearDown() {
        // The safe calls let tearDown work even when the test fails before the screen is started.
        controller?.pause()?.stop()?.destroy()
    }

    /**
     * The main screen's 搜索 button: an empty search is refused; a name search runs on the local
     * catalogue and a hit picked shows in the main screen; a words search goes to the backend and
     * a hit's words show with the keywords marked; the searches stay in the history list.
     */
    @Test
    fun byNameLocallyByWordsThroughTheBackendWithTheKeywordsMarked() {
        controller = MainScreen.start()
        val main = controller!!.get()
        MainScreen.mainFragment(main).binding.buttonFifteen.performClick()
        MainScreen.idle()
        val fragment = MainScreen.panel(main) as SearchFragment
        val b = fragment.binding
        val vm = fragment.viewModel
        // Sends Enter as a key-down on the field; the wait covers a search that finishes later,
        // and the final idle lets the list update.
        fun enter(text: String) {
            b.queryInput.setText(text)
            b.queryInput.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
            idleUntil { vm.loading.value != true }
            MainScreen.idle()
        }

        enter("  ")
        assertNull(vm.resultsLiveData.value)
        assertEquals("", vm.searchHistory)

        enter("牧者")
        // Sorted, because the order of the hits is not part of the check.
        assertEquals(listOf(103, 104, 203), vm.results.map { it.id }.sorted())
        val results = b.historyList
        // The hits fill historyList, so a hit's index in vm.results is its adapter position.
        results.adapter.getView(vm.results.indexOfFirst { it.id == 203 }, null, results).performClick()
        MainScreen.idle()
        assertEquals(203, MainScreen.shownSongId(main))

        b.queryInput.setText("清晨　主恩")
        // Choosing rbContent runs the words search on the text already in the field, without an
        // Enter key.
        b.root.findViewById<android.view.View>(R.id.rbContent).performClick()
        idleUntil { vm.loading.value != true }
        assertEquals(listOf(201), vm.results.map { it.id })
        results.adapter.getView(0, null, results).findViewById<android.view.View>(R.id.imgSongWords).performClick()
        idleUntil { main.supportFragmentManager.findFragmentByTag("MessageAlertFragment") != null }
        MainScreen.idle()
        val alert = main.supportFragmentManager.findFragmentByTag("MessageAlertFragment") as AlertMessageFragment
        val text = alert.binding.messageView.text as Spanned
        // The words reach the view as styled spans rather than raw font markup, with one line per
        // row.
        assertFalse(text.contains("<font"))
        assertTrue(text.contains("仰望天空，\n新的一天")) // a line a row
        val marks = text.getSpans(0, text.length, ForegroundColorSpan::class.java)
        // Mapping each ForegroundColorSpan back to the text it covers gives exactly the two
        // keywords; the set ignores how often each one is marked.
        assertEquals(setOf("清晨", "主恩"), marks.map { text.subSequence(text.getSpanStart(it), text.getSpanEnd(it)).toString() }.toSet())

        // Each search is added in front with a trailing newline, and the blank query was not
        // recorded.
        assertEquals("清晨　主恩\n牧者\n", vm.searchHistory)
    }
}
