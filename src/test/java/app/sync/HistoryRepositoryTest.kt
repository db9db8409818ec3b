/*
 * Records three views through HistoryRepository, the third repeating song 101, and expects
 * queryHistories to list each song once and clearHistory to leave the list empty.
 */
package app.sync

import com.cz.hymn.model.entity.Song
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HistoryRepositoryTest {
    /**
     * Builds a minimal Song in book 1, with bookName set after construction.
     */
    private fun song(id: Int, no: Int, name: String) =
        Song(id, 1, name, no = no, multiTag = "", isAddendum = false).apply { bookName = "示例诗歌" }

    @Test
    fun aSongViewedAgainIsListedOnceAndClearingEmptiesTheList() {
        val repo = HistoryRepository()
        repo.recordHistory(song(101, 1, "赞美真神"))
        repo.recordHistory(song(102, 2, "感恩的心"))
        repo.recordHistory(song(101, 1, "赞美真神"))

        assertEquals(setOf("赞美真神", "感恩的心"), repo.queryHistories().map { it.name }.toSet())
        // The size check catches a duplicate row that the set of names would hide.
        assertEquals(2, repo.queryHistories().size)

        repo.clearHistory()
        assertTrue(repo.queryHistories().isEmpty())
    }
}
