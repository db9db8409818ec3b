/*
 * Writes the server's book list into the local favorite-book storage and copies each favorite flag
 * onto the cached Book, running as the body of a database transaction.
 */
package app.sync

import android.database.sqlite.SQLiteDatabase
import com.cz.hymn.model.entity.Book
import com.cz.hymn.model.entity.CustomBook
import org.jetbrains.anko.db.delete
import org.jetbrains.anko.db.insert
import util.result.Result

class CustomBookWriter(
    private val result: Result<List<CustomBook>>,
    private val sync: FavoriteSync,
) : (SQLiteDatabase) -> Unit {
    override fun invoke(database: SQLiteDatabase) {
        writeCustomBooks(database)
    }

    // Replaces each stored book row with the server's copy and updates the cached book
    private fun writeCustomBooks(database: SQLiteDatabase) {
        // The result must be a Success; any other variant makes this cast throw.
        val success = result as Result.Success
        for (serverBook in success.data) {
            // Any existing row for this BookId is deleted before the insert below writes the
            // server's values, including its timestamp.
            database.delete(
                FavoriteSync.favoriteBookTableName(sync),
                "BookId=${serverBook.bookId}"
            )
            database.insert(
                sync.bookTable,
                "BookId" to serverBook.bookId,
                "IsFavorite" to if (serverBook.isMarked) 1 else 0,
                "OrderIndex" to serverBook.customOrder,
                "ts" to serverBook.timestamp,
            )

            // A book missing from the cache is skipped here only after its row is already written.
            val book = Book.findById(serverBook.bookId) ?: continue
            book.isFavorite = serverBook.isMarked
        }
    }
}
