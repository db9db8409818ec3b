package app.sync

import android.database.Cursor
import app.util.Logger
import com.cz.hymn.model.entity.Book

/**
 * Adds every song row of the cursor to the book, with the book's name. Offline rows of the book
 * "个人上传" were deleted on the server and are skipped.
 */
class BookSongsReader(private val repo: BookRepository, private val book: Book) : (Cursor) -> Unit {
    override fun invoke(cursor: Cursor) {
        while (cursor.moveToNext()) {
            // Rows that readSong cannot read are skipped.
            val song = repo.readSong(cursor) ?: continue
            song.bookName = book.name
            // The book is matched by exact name.
            if (book.name == "个人上传" && !song.isOnline) {
                Logger.log("服务器上删除的：${song.no} ${song.name}")
                continue
            }
            book.songs.add(song)
        }
    }
}
