package app.sync

import android.database.sqlite.SQLiteDatabase
import com.cz.hymn.model.entity.FavoriteImage
import org.jetbrains.anko.db.transaction
import util.result.Result

/**
 * Database action that applies a favorite image merge.
 */
class FavoriteImageMergeAction(
    private val result: Result<List<FavoriteImage>>,
    private val localImages: List<FavoriteImage>,
    private val sync: FavoriteSync,
) : (SQLiteDatabase) -> Unit {
    override fun invoke(database: SQLiteDatabase) {
        applyFavoriteMerge(database)
    }

    private fun applyFavoriteMerge(database: SQLiteDatabase) {
        // Running the merger in one transaction applies all inserts, updates and deletes for one sync
        // together.
        database.transaction(FavoriteImageMerger(result, localImages, sync))
    }
}
