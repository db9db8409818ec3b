package app.sync

import android.database.sqlite.SQLiteDatabase
import com.cz.hymn.model.entity.CustomBook
import da.k_2
import util.result.Result

class CustomBookSaveAction(
    private val result: Result<List<CustomBook>>,
    private val sync: FavoriteSync,
) : (SQLiteDatabase) -> Unit {
    override fun invoke(database: SQLiteDatabase) {
        saveCustomBooks(database)
    }

    fun saveCustomBooks(database: SQLiteDatabase) {
        // Runs the writer through k_2.t so all book rows are written as one unit.
        k_2.t(database, CustomBookWriter(result, sync))
    }
}
