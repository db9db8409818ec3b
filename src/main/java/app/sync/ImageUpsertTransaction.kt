package app.sync

import android.database.sqlite.SQLiteDatabase
import com.cz.hymn.model.entity.Song
import da.k_2

/**
 * Database action that upserts one song's favorite image row, stamping it with the given
 * collection and local timestamp.
 */
class ImageUpsertTransaction(
    private val song: Song,
    private val sync: FavoriteSync,
    private val collectionId: Int,
    private val localTimestamp: Long,
) : (SQLiteDatabase) -> Any {

    // Online songs are looked up by image id, local ones by image code
    override fun invoke(database: SQLiteDatabase): Any {
        // The lookup key must match the key the callback updates by, or the update would miss the
        // found row.
        return if (song.isOnline)
            k_2.q(database, FavoriteSync.imageTableName(sync)).w("ImageId=${song.id}")
                .e(ImageIdUpsertCallback(database, sync, collectionId, localTimestamp, song))
        else
            k_2.q(database, FavoriteSync.imageTableName(sync))
                .x("ImageCode={imageCode}", "imageCode" to song.imageCode)
                .e(ImageCodeUpsertCallback(database, sync, collectionId, localTimestamp, song))
    }
}
