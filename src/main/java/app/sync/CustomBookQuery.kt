package app.sync

import android.database.sqlite.SQLiteDatabase
import com.cz.hymn.model.entity.CustomBook
import da.k_2

/**
 * Collects locally changed book rows into the supplied list.
 */
class CustomBookQuery(
    private val sync: FavoriteSync,
    private val books: MutableList<CustomBook>,
) : (SQLiteDatabase) -> Unit {
    override fun invoke(database: SQLiteDatabase) {
        queryCustomBooks(database)
    }

    // Reads the book rows with a zero timestamp
    fun queryCustomBooks(database: SQLiteDatabase) {
        // The column order BookId, IsFavorite, OrderIndex is what CustomBookReader reads by index
        // 0 to 2.
        k_2.r(
            database,
            FavoriteSync.favoriteBookTableName(sync),
            "BookId",
            "IsFavorite",
            "OrderIndex",
        ).w("ts=0")
            .e(CustomBookReader(books))
    }
}
