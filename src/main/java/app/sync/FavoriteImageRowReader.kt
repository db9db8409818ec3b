/*
 * Appends one FavoriteImage per cursor row to the list it was given. Because it is a (Cursor) ->
 * Unit, it can be passed wherever a cursor callback is expected.
 */
package app.sync

import android.database.Cursor
import com.cz.hymn.model.entity.FavoriteImage

/**
 * Reads favorite image rows by column position; the query must select the seven columns in
 * constructor order.
 */
class FavoriteImageRowReader(
    private val images: MutableList<FavoriteImage>,
) : (Cursor) -> Unit {
    override fun invoke(cursor: Cursor) {
        readFavoriteImages(cursor)
    }

    private fun readFavoriteImages(cursor: Cursor) {
        // Column 4 is a flag where only 1 counts as true.
        while (cursor.moveToNext()) {
            // Nothing is cleared first, so an empty cursor leaves the list unchanged, and closing
            // the cursor is left to the caller.
            images.add(
                FavoriteImage(
                    cursor.getInt(0),
                    cursor.getInt(1),
                    cursor.getString(2),
                    cursor.getInt(3),
                    cursor.getInt(4) == 1,
                    cursor.getLong(5),
                    cursor.getLong(6),
                )
            )
        }
    }
}
