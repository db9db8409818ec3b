/*
 * Loads locally changed favorite-book rows for one sync: the query picks three columns, and
 * CustomBookReader turns each row into a CustomBook added to the caller's list.
 */
package app.sync

import android.database.sqlite.SQLiteDatabase
import com.cz.hymn.model.entity.CustomBook
import org.jetbrains.anko.db.select

class CustomBookQuery(
    private val sync: FavoriteSync,
    private val books: MutableList<CustomBook>,
) : (SQLiteDatabase) -> Unit {
    override fun invoke(database: SQLiteDatabase) {
        queryCustomBooks(database)
    }

    // Reads the book rows with a zero timestamp
    fun queryCustomBooks(database: SQLiteDatabase) {
        // The column order here fixes the cursor indexes 0, 1 and 2 that CustomBookReader reads.
        database.select(
            FavoriteSync.favoriteBookTableName(sync),
            "BookId",
            "IsFavorite",
            "OrderIndex",
        ).whereArgs("ts=0")
            .exec(CustomBookReader(books))
    }
}
