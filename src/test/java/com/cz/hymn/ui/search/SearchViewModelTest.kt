/*
 * Checks lyrics search in SearchViewModel and the history it keeps. searchWords clears
 * resultsLiveData, starts a Words search and waits until loading is false. The history is a
 * newline-separated string with the newest text first, capped at six lines, and splitKeywords
 * turns it into linesLiveData.
 */
package com.cz.hymn.ui.search

import com.cz.hymn.ui.useBackend
import app.sync.BookRepository
import app.sync.await
import com.cz.hymn.ui.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SearchViewModelTest {
    @Before
    fun catalogue() {
        useBackend()
        // lyrics hits are kept only for books known here
        val books = BookRepository()
        // await lets the update finish before loadAllBooks reads the books.
        await { books.updateOnline() }
        books.loadAllBooks()
    }

    private fun searchWords(vm: SearchViewModel, text: String) {
        vm.resultsLiveData.value = null
        vm.search(text, "", SearchViewModel.SearchType.Words, 0)
        idleUntil { vm.loading.value == false }
    }

    @Test
    fun lyricsSearchSplitsTheKeywordsAtEitherSpace() {
        val vm = SearchViewModel()
        // both words must be in the song: only 清晨的歌 (201) has 清晨 and 主恩
        searchWords(vm, "清晨　主恩")
        assertEquals(listOf(201), vm.results.map { it.id })
        // The same words joined by an ASCII space must give the same single hit as the full-width
        // space above.
        searchWords(vm, "清晨 主恩")
        assertEquals(listOf(201), vm.results.map { it.id })
    }

    @Test
    fun historyPutsTheNewTextOnTopKeepsOtherEntriesWholeAndHoldsSixLines() {
        val vm = SearchViewModel()
        vm.searchHistory = "主耶稣\n恩典\n"
        searchWords(vm, "主")
        // "主" goes on top, while "主耶稣", which begins with it, keeps its own whole line.
        assertEquals("主\n主耶稣\n恩典\n", vm.searchHistory)
        for (t in listOf("a", "b", "c", "d", "恩典")) searchWords(vm, t)
        // At "d" the history reaches seven lines and "恩典" falls off the bottom; the final "恩典"
        // search puts it back on top and pushes out "主耶稣".
        assertEquals("恩典\nd\nc\nb\na\n主\n", vm.searchHistory)

        assertTrue(vm.splitKeywords())
        assertEquals(listOf("恩典", "d", "c", "b", "a", "主"), vm.linesLiveData.value)
    }
}
