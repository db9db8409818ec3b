/*
 * Syncs the catalogue from the Backend server and loads it before each search, then tests
 * SongSearchRepository. searchByKeys is called directly on the loaded books, while searchByLyrics
 * is a suspend call and runs through await.
 */
package app.sync

import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SongSearchRepositoryTest {
    @Before
    fun backend() = Backend.use()

    @Test
    fun namesAreSearchedInTheLocalCatalogue() {
        val books = BookRepository()
        await { books.updateOnline() }
        books.loadAllBooks()

        val found = SongSearchRepository().searchByKeys(listOf("牧者"), 0, 1)

        // 牧者 matches one song in each of two books, 103 and 203.
        assertEquals(setOf(103, 203), found.map { it.id }.toSet())
        assertEquals(setOf("示例诗歌", "晨祷诗集"), found.map { it.bookName }.toSet())
    }

    @Test
    fun blankKeywordsLeaveOnlyTheMusicFilter() {
        val books = BookRepository()
        await { books.updateOnline() }
        books.loadAllBooks()

        // The keys are blank yet only 101, 103, 105 and 203 come back, so the filtering here comes
        // from the last two arguments alone.
        val found = SongSearchRepository().searchByKeys(listOf("", ""), 0, 2)

        assertEquals(setOf(101, 103, 105, 203), found.map { it.id }.toSet())
    }

    @Test
    fun lyricsAreSearchedOnTheServer() {
        val books = BookRepository()
        await { books.updateOnline() }
        books.loadAllBooks()

        // searchByLyrics is a suspend call and needs await, unlike the key searches above.
        val found = await { SongSearchRepository().searchByLyrics("", listOf("青草地"), 0, 0) }

        assertEquals(setOf(103, 104), found.map { it.id }.toSet())
    }
}
