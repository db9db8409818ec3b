/*
 * Runs FavoriteSync after Backend.use() with the tester login. One test adds a favourite, wipes
 * the local user database and syncs it back. The other has the server put the favourite in a new
 * collection and then delete it there, and checks that the local copy keeps collection 0.
 */
package app.sync

import api.ApiClient2
import app.database.LocalDatabaseHolder
import app.util.DateUtils
import com.cz.hymn.App
import com.cz.hymn.SystemSettings
import com.cz.hymn.model.entity.FavoriteImage
import com.cz.hymn.model.entity.ImageCollection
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
        SystemSettings.loginName = "tester"
    }

    @Test
    fun aFavouriteAddedIsSyncedToAnotherDeviceAndReadBack() {
        val books = BookRepository()
        // The catalogue must be fetched and loaded before findSongById can resolve song 202.
        await { books.updateOnline() }
        books.loadAllBooks()
        val song = books.findSongById(202)!!
        val sync = FavoriteSync()

        assertTrue(await { sync.addFavorite(song, 0) })
        assertTrue(sync.containsSong(song))

        // another device: the user database starts empty and is filled from the server
        App.context.deleteDatabase(LocalDatabaseHolder.NAME)
        assertFalse(sync.containsSong(song))
        await { sync.syncFavorites() }

        val favorites = sync.getFavoriteImages()
        // The favourite's imageId is the song id 202, and its book and song names come back filled
        // in.
        assertEquals(listOf(202), favorites.map { it.imageId })
        assertEquals("晨祷诗集", favorites[0].bookName)
        assertEquals("安静等候", favorites[0].name)
    }

    /** Another device puts a favourite into a collection, then deletes it there: it stays unclassified here. */
    @Test
    fun aFavouriteDeletedInAnotherCollectionStaysInTheLocalOne() {
        val books = BookRepository()
        await { books.updateOnline() }
        books.loadAllBooks()
        val sync = FavoriteSync()
        await { sync.addFavorite(books.findSongById(202)!!, 0) }

        val col = await { ApiClient2.infoApi.saveCollection(ImageCollection(0, "晨祷", "", "tester")) }.result!!
        // later lies 60 timestamp units after now, and the delete carries later + 1, so the
        // server's add and delete are both newer than the local add. With now = t, they are t + 60
        // and t + 61.
        val later = DateUtils.currentTimestamp() + 60
        await { ApiClient2.infoApi.addFavoriteImage(FavoriteImage(imageId = 202, collectionId = col.id, localTimestamp = later, loginName = "tester")) }
        await { sync.syncFavorites() }
        await { ApiClient2.infoApi.deleteFavoriteImage(FavoriteImage(imageId = 202, collectionId = col.id, localTimestamp = later + 1, loginName = "tester")) }
        await { sync.syncFavorites() }

        assertEquals(listOf(202 to 0), sync.getFavoriteImages().map { it.imageId to it.collectionId })
    }
}
