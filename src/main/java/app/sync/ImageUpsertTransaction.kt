/*
 * Adds or refreshes a song's row in the favorite-image table: it selects by the song's key and
 * hands the cursor to an upsert callback that writes through the same database, returning that
 * callback's result.
 */
package app.sync

import android.database.sqlite.SQLiteDatabase
import com.cz.hymn.model.entity.Song
import org.jetbrains.anko.db.select

class ImageUpsertTransaction(
    private val song: Song,
    private val sync: FavoriteSync,
    private val collectionId: Int,
    private val localTimestamp: Long,
) : (SQLiteDatabase) -> Any {

    // Online songs are looked up by image id, local ones by image code
    override fun invoke(database: SQLiteDatabase): Any {
        // The song id goes into the SQL text directly, while the image code below is passed as a
        // named argument.
        return if (song.isOnline)
            database.select(FavoriteSync.imageTableName(sync)).whereArgs("ImageId=${song.id}")
                .exec(ImageIdUpsertCallback(database, sync, collectionId, localTimestamp, song))
        else
            database.select(FavoriteSync.imageTableName(sync))
                .whereArgs("ImageCode={imageCode}", "imageCode" to song.imageCode)
                .exec(ImageCodeUpsertCallback(database, sync, collectionId, localTimestamp, song))
    }
}
