/*
 * Finishes a code-keyed image upsert: given the select cursor, it updates the rows with the song's
 * image code or inserts a new one, returning the update's row count or the insert's row id.
 */
package app.sync

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import com.cz.hymn.model.entity.Song
import org.jetbrains.anko.db.insert
import org.jetbrains.anko.db.update

class ImageCodeUpsertCallback(
    private val database: SQLiteDatabase,
    private val sync: FavoriteSync,
    private val collectionId: Int,
    private val localTimestamp: Long,
    private val song: Song,
) : (Cursor) -> Any {
    // Updates the row found by image code, or inserts a new one when none exists
    override fun invoke(cursor: Cursor): Any {
        return if (cursor.moveToNext()) {
            // The filter ignores collection, so every row with this code moves to collectionId,
            // becomes not deleted, and has ut set back to 0.
            database.update(
                FavoriteSync.imageTableName(sync),
                "CollectionId" to collectionId,
                "IsDeleted" to 0,
                "lt" to localTimestamp,
                "ut" to 0,
            ).whereArgs("ImageCode={imageCode}", "imageCode" to song.imageCode)
                .exec()
        } else {
            // The new row has ImageId 0 and is identified only by its image code.
            database.insert(
                FavoriteSync.imageTableName(sync),
                "ImageId" to 0,
                "ImageCode" to song.imageCode,
                "CollectionId" to collectionId,
                "IsDeleted" to 0,
                "lt" to localTimestamp,
                "ut" to 0,
            )
        }
    }
}
