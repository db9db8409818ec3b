/*
 * Converts cursor rows of BookId, IsFavorite and OrderIndex into CustomBook objects and appends
 * them to a list owned by the caller.
 */
package app.sync

import android.database.Cursor
import com.cz.hymn.App
import com.cz.hymn.model.entity.CustomBook

class CustomBookReader(
    private val books: MutableList<CustomBook>,
) : (Cursor) -> Unit {
    override fun invoke(cursor: Cursor) {
        readCustomBooks(cursor)
    }

    // Columns: BookId, IsFavorite, OrderIndex
    private fun readCustomBooks(cursor: Cursor) {
        while (cursor.moveToNext()) {
            // IsFavorite becomes true only for 1; the timestamp is set to 0 and the owner to the
            // current settings user.
            books.add(
                CustomBook(
                    cursor.getInt(0),
                    cursor.getInt(1) == 1,
                    cursor.getInt(2),
                    0,
                    App.settings.userId,
                )
            )
        }
    }
}
