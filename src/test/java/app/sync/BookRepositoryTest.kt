/*
 * Tests BookRepository against the loopback server that Backend resets before each test.
 * syncedRepository runs updateOnline through await, expects exactly one callback with null, and
 * then loads the books, so Book.all and Book.findByName can be queried. The tests cover the synced
 * catalogue, the ordering of a favourite after setFavorite, and the ids given to folders found on
 * disk by separate repository instances.
 */
package app.sync

import com.cz.hymn.App
import com.cz.hymn.model.entity.Book
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BookRepositoryTest {
    @Before
    fun backend() = Backend.use()

    private fun syncedRepository(): BookRepository {
        val repo = BookRepository()
        val replies = mutableListOf<String?>()
        await { repo.updateOnline { replies.add(it) } }
        // updateOnline must report through its callback exactly once, and the test reads a single
        // null as success.
        assertEquals(listOf<String?>(null), replies)
        repo.loadAllBooks()
        return repo
    }

    @Test
    fun theCatalogueIsSyncedIntoAnEmptyDatabaseAndQueried() {
        val repo = syncedRepository()

        assertEquals(listOf("示例诗歌", "晨祷诗集", "个人上传"), Book.all.map { it.name })
        val songs = Book.findByName("示例诗歌")!!.songs
        assertEquals(listOf(101, 102, 103, 104, 105), songs.map { it.id })
        assertEquals("示例诗歌", songs[0].bookName)
        val shepherd = repo.findSongById(103)!!
        assertEquals("主是我的牧者", shepherd.name)
        // The same-name lookup for song 103 finds 104 and 203, and not 103 itself.
        assertEquals(setOf(104, 203), repo.getSameNameSongs(shepherd).map { it.id }.toSet())
    }

    @Test
    fun aFavouriteBookComesFirstInItsCustomOrder() {
        val repo = syncedRepository()
        val book = Book.findByName("晨祷诗集")!!
        book.isFavorite = true
        book.customOrder = 1
        await { repo.setFavorite(book) }

        // The books are loaded again so that Book.all reflects the stored favourite and its order.
        repo.loadAllBooks()

        assertEquals("晨祷诗集", Book.all[0].name)
        assertEquals(1, Book.all[0].customOrder)
    }

    @Test
    fun customBooksFoundByLaterRepositoriesGetNewIds() {
        // Each folder gets a 歌谱 subfolder holding one one-byte file named 1 新歌.jpg, from which the
        // test expects a song named 新歌.
        fun addFolder(name: String) {
            val scores = File(App.settings.storageDirectory, "$name/歌谱")
            scores.mkdirs()
            File(scores, "1 新歌.jpg").writeBytes(byteArrayOf(1))
        }
        addFolder("自编诗歌")
        // New repositories load and refresh after each folder, so the second folder is found by a
        // different instance than the first.
        BookRepository().loadAllBooks()
        BookRepository().refreshCustomBooks()
        addFolder("另一本")
        BookRepository().loadAllBooks()
        BookRepository().refreshCustomBooks()

        val first = Book.findByName("自编诗歌")!!
        val second = Book.findByName("另一本")!!
        assertNotEquals(first.id, second.id)
        assertEquals(listOf("新歌"), first.songs.map { it.name })
    }
}
