package app.sync

import android.database.sqlite.SQLiteDatabase
import com.cz.hymn.model.entity.Book
import org.jetbrains.anko.db.select

/** Reads the favourite flag and custom order of each book from the local database. */
object BookFlagsLoader : (SQLiteDatabase) -> Unit {
    override fun invoke(db: SQLiteDatabase) {
        // Run this after the catalogue's books are loaded, or every row finds no book.
        db.select("Book", "BookId", "IsFavorite", "OrderIndex").exec {
            while (moveToNext()) {
                // Flag rows whose book id matches no loaded book are ignored.
                val book = Book.findById(getInt(0)) ?: continue
                // Any value other than 1 means not a favourite.
                book.isFavorite = getInt(1) == 1
                book.customOrder = getInt(2)
            }
        }
    }
}
