/*
 * Merges the server's favorite-image list into the local image table inside a transaction. Each
 * server entry is matched against the localImages snapshot, keyed by image id when non-zero and by
 * image code otherwise, within the same collection. Unmatched entries are inserted unless deleted;
 * matched ones are deleted or updated only when the server's local timestamp is not older. Matched
 * snapshot entries receive the server's upload timestamp in memory, so the caller's objects change
 * too.
 */
package app.sync

import android.database.sqlite.SQLiteDatabase
import app.util.Logger
import com.cz.hymn.model.entity.FavoriteImage
import org.jetbrains.anko.db.delete
import org.jetbrains.anko.db.insert
import org.jetbrains.anko.db.update
import util.result.Result

class FavoriteImageMerger(
    private val result: Result<List<FavoriteImage>>,
    private val localImages: List<FavoriteImage>,
    private val sync: FavoriteSync,
) : (SQLiteDatabase) -> Unit {
    override fun invoke(database: SQLiteDatabase) {
        mergeFavoriteImages(database)
    }

    private fun mergeFavoriteImages(database: SQLiteDatabase) {
        // Only a Success result may reach here; other variants make the cast throw.
        val success = result as Result.Success
        for (image in success.data) {
            // Match by image id when set, otherwise by image code, within the same collection
            var localImage: FavoriteImage? = null
            // Linear search, first match wins; e.g. a server entry with imageId 0, code X,
            // collection 3 matches the first local entry with code X in collection 3, whatever
            // that entry's image id.
            for (item in localImages) {
                if (((image.imageId != 0 && image.imageId == item.imageId) || (image.imageId == 0 && image.imageCode == item.imageCode)) &&
                    image.collectionId == item.collectionId
                ) {
                    localImage = item
                    break
                }
            }

            if (localImage == null) {
                // A deletion for an image not stored locally needs no write, so it is only logged.
                if (image.isDeleted) {
                    Logger.instance.log("delete favoriteImage:${image.imageId}")
                } else {
                    // IsDeleted is always written as 0 here, because deleted entries took the
                    // branch above.
                    database.insert(
                        FavoriteSync.imageTableName(sync),
                        "ImageId" to image.imageId,
                        "ImageCode" to image.imageCode,
                        "CollectionId" to image.collectionId,
                        "IsDeleted" to if (image.isDeleted) 1 else 0,
                        "lt" to image.localTimestamp,
                        "ut" to image.uploadTimestamp,
                    )
                    Logger.instance.log("add favoriteImage:${image.imageId}")
                }
            } else {
                // Server entries older than the local one are skipped
                if (image.localTimestamp >= localImage.localTimestamp) {
                    // The check above lets the server win ties: server 100 against local 100 is
                    // applied, 90 against 100 is skipped.
                    if (image.isDeleted) {
                        localImage.uploadTimestamp = image.uploadTimestamp
                        // The delete key mirrors the match rule: image id when non-zero, else
                        // image code, which must then be non-null or the !! throws.
                        if (image.imageId != 0) {
                            database.delete(
                                FavoriteSync.imageTableName(sync),
                                "ImageId={imageId} AND CollectionId={collectionId}",
                                "imageId" to image.imageId,
                                "collectionId" to image.collectionId,
                            )
                        } else {
                            database.delete(
                                FavoriteSync.imageTableName(sync),
                                "ImageCode={imageCode} AND CollectionId={collectionId}",
                                "imageCode" to image.imageCode!!,
                                "collectionId" to image.collectionId,
                            )
                        }
                        Logger.instance.log("delete FavoriteImage:${image.imageId}${image.imageCode}")
                    } else {
                        // This sets only the in-memory entry; the table's ut column is written by
                        // the update below.
                        localImage.uploadTimestamp = image.uploadTimestamp
                        if (image.imageId != 0) {
                            // Sets IsDeleted back to 0 and takes both server timestamps;
                            // CollectionId is written with the value the WHERE clause already
                            // requires.
                            database.update(
                                FavoriteSync.imageTableName(sync),
                                "CollectionId" to image.collectionId,
                                "IsDeleted" to 0,
                                "lt" to image.localTimestamp,
                                "ut" to image.uploadTimestamp,
                            ).whereArgs(
                                "ImageId={imageId} AND CollectionId={collectionId}",
                                "imageId" to image.imageId,
                                "collectionId" to image.collectionId,
                            ).exec()
                        } else {
                            // Code-keyed form of the update above, used when the server entry has
                            // no image id.
                            database.update(
                                FavoriteSync.imageTableName(sync),
                                "CollectionId" to image.collectionId,
                                "IsDeleted" to 0,
                                "lt" to image.localTimestamp,
                                "ut" to image.uploadTimestamp,
                            ).whereArgs(
                                "ImageCode={imageCode} AND CollectionId={collectionId}",
                                "imageCode" to image.imageCode!!,
                                "collectionId" to image.collectionId,
                            ).exec()
                        }
                        Logger.instance.log("update FavoriteImage:${image.imageId}${image.imageCode}")
                    }
                }
            }
        }
    }
}
