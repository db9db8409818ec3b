package app.sync

import android.database.sqlite.SQLiteDatabase
import app.util.Logger
import com.cz.hymn.model.entity.Book
import org.jetbrains.anko.db.transaction
import org.jetbrains.anko.db.update
import java.util.Date

/** Stores the files of the book's changed songs and the book's folder time, in one transaction. */
class BookSaveTransaction(private val book: Book, private val repo: BookRepository, private val date: Date) : (SQLiteDatabase) -> Unit {
    override fun invoke(db: SQLiteDatabase) {
        db.transaction {
            // Only songs marked shouldUpdate have their files stored again.
            book.songs.filter { it.shouldUpdate }.forEach { song -> repo.refreshSongFiles(song) }
            update(repo.bookTable, "mt" to book.modifyTime, "name" to book.name)
                .whereArgs("id={id}", "id" to book.id).exec()
            // Logs the milliseconds since date, e.g. a date 2 s earlier logs 2000.
            Logger.log("${book.name} updateSongs:${Date().time - date.time}")
        }
    }
}
