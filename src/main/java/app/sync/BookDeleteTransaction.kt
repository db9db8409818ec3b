package app.sync

import android.database.sqlite.SQLiteDatabase
import com.cz.hymn.model.entity.Book
import org.jetbrains.anko.db.delete

/** Removes a book and its songs from the catalogue (run inside a transaction). */
class BookDeleteTransaction(private val repo: BookRepository, private val book: Book) : (SQLiteDatabase) -> Unit {
    override fun invoke(db: SQLiteDatabase) {
        // Both deletes use the same id, and the song table's bookId column links songs to the
        // book.
        db.delete(repo.songTable, "bookId={id}", "id" to book.id)
        db.delete(repo.bookTable, "id={id}", "id" to book.id)
    }
}
