/*
 * Marks a song's rows in the favorite table as deleted rather than removing them, setting lt to
 * the given time and ut to 0, and returns how many rows the update changed.
 */
package app.sync

import android.database.sqlite.SQLiteDatabase
import com.cz.hymn.model.entity.Song
import org.jetbrains.anko.db.update

internal class SongImageDeleter(private val song: Song, private val manager: FavoriteSync, private val time: Long) : (SQLiteDatabase) -> Int {

    override fun invoke(db: SQLiteDatabase): Int {
        // Online songs are matched by ImageId against song.id, others by ImageCode against
        // song.imageCode; both branches set the same columns.
        return if (song.isOnline) {
            db.update(manager.favoriteTable, "IsDeleted" to 1, "lt" to time, "ut" to 0)
                    .whereArgs("ImageId={imageId}",
                            "imageId" to song.id
                    )
        } else {
            db.update(manager.favoriteTable, "IsDeleted" to 1,"lt" to time, "ut" to 0)
                    .whereArgs("ImageCode={imageCode}",
                            "imageCode" to song.imageCode
                    )
        }.exec()
    }
}
