/*
 * Checks that HistoryViewModel keeps shown songs once each, newest first, and that a second
 * instance sees what was recorded and what was cleared.
 */
package com.cz.hymn.ui.history

import com.cz.hymn.model.entity.Song
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HistoryViewModelTest {
    /**
     * Builds a song with the given id, number and name in book 1, named 示例诗歌.
     */
    private fun song(id: Int, no: Int, name: String) =
        Song(id, 1, name, "", no, "", false).apply { bookName = "示例诗歌" }

    @Test
    fun aShownSongMovesToTheTopOnceAndTheHistoryIsKeptAndCleared() {
        val vm = HistoryViewModel()
        vm.recordHistory(song(101, 1, "赞美真神"))
        vm.recordHistory(song(102, 2, "感恩的心"))
        // Recording 101 again moves it to the top instead of adding it twice.
        vm.recordHistory(song(101, 1, "赞美真神"))
        assertEquals(listOf("赞美真神", "感恩的心"), vm.historyLiveData.value!!.map { it.name })
        // A fresh instance reads the stored history. Names are sorted here, so only membership is
        // checked.
        assertEquals(listOf("感恩的心", "赞美真神"), HistoryViewModel().history.map { it.name }.sorted())

        vm.clearHistory()
        // After clearing, a fresh instance finds no history either.
        assertEquals(0, HistoryViewModel().history.size)
    }
}
