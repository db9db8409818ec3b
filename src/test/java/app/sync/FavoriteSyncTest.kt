package app.sync

import app.database.LocalDatabaseHolder
import com.cz.hymn.App
import com.cz.hymn.SystemSettings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FavoriteSyncTest {
    @Before
    fun backend() {
        Backend.use()
        // Every test here starts logged in as "tester".
        SystemSettings.loginName = "tester"
    }

    @Test
    fun aFavouriteAddedIsSyncedToAnotherDeviceAndReadBack() {
        val books = BookRepository()
        await { books.updateOnline() }
        books.loadAllBooks()
        val song = books.findSongById(202)!!
        val sync = FavoriteSync()

        // addFavorite reports success with true; the song must then be found locally.
        assertTrue(await { sync.addFavorite(song, 0) })
        assertTrue(sync.containsSong(song))

        // another device: the user database starts empty and is filled from the server
        App.context.deleteDatabase(LocalDatabaseHolder.NAME)
        // With the user database gone, the local check is false, so the favourite read back below
        // can only have come from the server.
        assertFalse(sync.containsSong(song))
        await { sync.syncFavorites() }

        val favorites = sync.getFavoriteImages()
        assertEquals(listOf(202), favorites.map { it.imageId })
        // The favourite comes back with its book and song names, not only its image id.
        assertEquals("晨祷诗集", favorites[0].bookName)
        assertEquals("安静等候", favorites[0].name)
    }
}
