package app.sync

import android.database.sqlite.SQLiteDatabase
import com.cz.hymn.model.entity.CustomBook
import org.jetbrains.anko.db.transaction
import util.result.Result

class CustomBookSaveAction(
    private val result: Result<List<CustomBook>>,
    private val sync: FavoriteSync,
) : (SQLiteDatabase) -> Unit {
    override fun invoke(database: SQLiteDatabase) {
        saveCustomBooks(database)
    }

    fun saveCustomBooks(database: SQLiteDatabase) {
        // Runs the writer in one transaction so all book rows are written as one unit.
        database.transaction(CustomBookWriter(result, sync))
    }
}
