package app.sync

import android.database.sqlite.SQLiteDatabase
import com.cz.hymn.model.entity.FavoriteImage
import da.k_2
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
        // Running the merger through k_2.t applies all inserts, updates and deletes for one sync
        // together.
        k_2.t(database, FavoriteImageMerger(result, localImages, sync))
    }
}
