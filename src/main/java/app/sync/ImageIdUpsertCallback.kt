/*
 * Finishes an id-keyed image upsert: given the select cursor, it updates the rows whose ImageId is
 * the song's id or inserts one, returning the row count or new row id.
 */
package app.sync

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import com.cz.hymn.model.entity.Song
import org.jetbrains.anko.db.insert
import org.jetbrains.anko.db.update

class ImageIdUpsertCallback(
    private val database: SQLiteDatabase,
    private val sync: FavoriteSync,
    private val collectionId: Int,
    private val localTimestamp: Long,
    private val song: Song,
) : (Cursor) -> Any {
    // Updates the row found by image id, or inserts a new one when none exists
    override fun invoke(cursor: Cursor): Any {
        return if (cursor.moveToNext()) {
            // Any row found moves to collectionId, is marked not deleted, and gets the new local
            // timestamp with ut set back to 0.
            database.update(
                FavoriteSync.imageTableName(sync),
                "CollectionId" to collectionId,
                "IsDeleted" to 0,
                "lt" to localTimestamp,
                "ut" to 0,
            ).whereArgs("ImageId=${song.id}")
                .exec()
        } else {
            // New id-keyed rows store an empty image code.
            database.insert(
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
