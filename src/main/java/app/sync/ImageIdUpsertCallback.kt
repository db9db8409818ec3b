package app.sync

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import com.cz.hymn.model.entity.Song
import da.k_2

/**
 * Callback for an image-id lookup. A row found by the cursor is updated in place; otherwise a
 * fresh row is inserted with an empty image code.
 */
class ImageIdUpsertCallback(
    private val database: SQLiteDatabase,
    private val sync: FavoriteSync,
    private val collectionId: Int,
    private val localTimestamp: Long,
    private val song: Song,
) : (Cursor) -> Any {
    // Updates the row found by image id, or inserts a new one when none exists
    override fun invoke(cursor: Cursor): Any {
        // Only the first row matters; a non-empty cursor means a row with this image id already
        // exists.
        return if (cursor.moveToNext()) {
            k_2.u(
                database,
                FavoriteSync.imageTableName(sync),
                "CollectionId" to collectionId,
                "IsDeleted" to 0,
                "lt" to localTimestamp,
                "ut" to 0,
            ).g("ImageId=${song.id}")
                .a()
        } else {
            // Writing "ut" as 0 marks the row as changed locally and not yet uploaded.
            k_2.m(
                database,
                FavoriteSync.imageTableName(sync),
                "ImageId" to song.id,
                "ImageCode" to "",
                "CollectionId" to collectionId,
                "IsDeleted" to 0,
                "lt" to localTimestamp,
                "ut" to 0,
            )
        }
    }
}
