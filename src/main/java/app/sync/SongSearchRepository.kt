package app.sync

import android.database.Cursor
import com.cz.hymn.App
import com.cz.hymn.model.entity.Book
import com.cz.hymn.model.entity.Song
import api.ApiClient2
import db.DatabaseHelper
import app.database.DatabaseHolder
import db.DatabasePath
import db.StoragePaths
import util.result.Result
import app.util.Logger as DebugLogger
import java.util.Vector

/**
 * Repository for song search operations.
 *
 * - Lyrics search: remote API first, local database when the request fails
 * - Key search: local database only
 */
class SongSearchRepository : ApiRequester() {
    private val songDao = DatabaseHolder.getInstance(App.getContext())
    private val bookDao = DatabaseHelper.getInstance(App.getContext())

    /**
     * Any column read failure drops just this row; callers skip null rows so one bad record never
     * aborts a search.
     */
    private fun Cursor.readSong(): Song? {
        try {
            val id = getInt(getColumnIndex("id"))
            val bookId = getInt(getColumnIndex("bookid"))
            val name = getString(getColumnIndex("n"))
            val no = getInt(getColumnIndex("no"))
            val multiTag = getString(getColumnIndex("mt"))
            // Column "a" is stored as an integer flag; only the value 1 counts as addendum.
            val isAddendum = getInt(getColumnIndex("a")) == 1
            val gId = getInt(getColumnIndex("gid"))
            val bId = getInt(getColumnIndex("bid"))
            return Song(id, bookId, name, no = no, multiTag = multiTag, isAddendum = isAddendum, gId = gId, bId = bId)
        } catch (err: Exception) {
            DebugLogger.d("loadSong", err)
            return null
        }
    }

    /**
     * Search songs by lyrics content through the remote API.
     * Falls back to the local database when the request fails.
     *
     * @param loginName Login name passed to the remote API
     * @param keys Search keywords
     * @param bookId Optional book filter (0 = all books)
     * @param musicType Filter: 1 = only songs with gid, 2 = only songs with bid, otherwise all
     * @return List of matching songs
     */
    suspend fun searchByLyrics(
        loginName: String,
        keys: List<String>,
        bookId: Int,
        musicType: Int
    ): List<Song> {
        val songs = Vector<Song>()
        // Execute remote API call
        val result = executeApiCall {
            ApiClient2.collectionApi.searchImages(loginName, keys, bookId, musicType)
        }

        when (result) {
            is Result.Success -> {
                // Map remote API results to local Song objects
                for (image in result.data) {
                    // Remote results whose book name has no local Book are dropped, since a Song
                    // needs a local book id.
                    val book = Book.findByName(image.bookName) ?: continue
                    val song = Song(
                        id = image.id,
                        bookId = book.id,
                        name = image.name,
                        no = image.no,
                        multiTag = image.multiTag,
                        isAddendum = image.isAddendum,
                        gId = image.gId,
                        bId = image.bId
                    )
                    song.bookName = image.bookName
                    songs.add(song)
                }
            }
            else -> {
                // Runs only when the remote call did not succeed, so an offline search still
                // returns local matches.
                bookDao.use {
                    // With no keywords there is nothing to match, so the fallback returns an empty
                    // list.
                    if (keys.isEmpty()) return@use
                    // Both attachments must match the detaches below; an exception before them
                    // leaves the databases attached on this connection.
                    execSQL("ATTACH DATABASE ? AS 'db'", arrayOf(DatabasePath.getPath()))
                    execSQL("ATTACH DATABASE ? AS 'db2'", arrayOf(StoragePaths.getPath()))
                    var sql =
                        "select b.*,c.name from words a, db.Image b, db.Book c left outer join db2.Book d on d.bookId=b.BookId" +
                                " where b.bookid=c.id" +
                                " and a.id=b.id and content like '%${keys[0].replace("'", "''")}%'"
                    for (keyword in keys) sql += " and content like '%${keyword.replace("'", "''")}%'"
                    when (musicType) {
                        1 -> sql += " and b.gid>0 "
                        2 -> sql += " and b.bid>0 "
                    }
                    if (bookId != 0) sql += " and b.bookId=${bookId} "
                    // Left join keeps songs with no favorite or order row; those sort by null
                    // favorite and index.
                    sql += " order by d.IsFavorite desc,d.OrderIndex"
                    val cursor = rawQuery(sql, null)
                    while (cursor.moveToNext()) {
                        val song = cursor.readSong() ?: continue
                        song.bookName = cursor.getString(cursor.getColumnIndex("name"))
                        songs.add(song)
                    }
                    cursor.close()
                    execSQL("DETACH DATABASE 'db'")
                    execSQL("DETACH DATABASE 'db2'")
                }
            }
        }

        return songs
    }

    /**
     * Search songs in the local database by keywords matched against the key column.
     *
     * @param keys Search keywords
     * @param bookId Optional book filter (0 = all books)
     * @param musicType Filter: 1 = only songs with gid, 2 = only songs with bid, otherwise all
     * @return List of matching songs
     */
    fun searchByKeys(keys: List<String>, bookId: Int, musicType: Int): List<Song> {
        val songs = Vector<Song>()
        songDao.use {
            // Attaching the storage database supplies favorite and order data for sorting.
            execSQL("ATTACH DATABASE ? AS 'db'", arrayOf(StoragePaths.getPath()))
            var sql = ""
            for (text in keys) {
                // Empty keywords are skipped; with none left only the music and book filters apply.
                if (text.isNotEmpty()) {
                    // Map variant pronouns to their common forms and escape quotes
                    val key = text.replace("祢", "你").replace("祂", "他")
                        .replace("'", "''").trim { it <= ' ' }
                    sql += "and key like '%$key%' "
                }
            }
            when (musicType) {
                1 -> sql += "and gid>0 "
                2 -> sql += "and bid>0 "
            }
            // Zero means all books, so no book filter is added.
            if (bookId != 0) sql += "and a.bookId=${bookId} "
            sql = "select a.* from Image a left outer join db.Book b on a.bookId=b.BookId where 1=1 $sql order by b.IsFavorite desc,b.OrderIndex"
            val cursor = rawQuery(sql, null)
            while (cursor.moveToNext()) {
                val song = cursor.readSong() ?: continue
                // Rows whose book id has no Book entry are skipped so every result carries a book
                // name.
                val book = Book.findById(song.bookId) ?: continue
                song.bookName = book.name
                songs.add(song)
            }
            cursor.close()
            execSQL("DETACH DATABASE 'db'")
        }
        return songs
    }
}
