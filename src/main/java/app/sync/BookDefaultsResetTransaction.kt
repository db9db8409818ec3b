package app.sync

import android.database.sqlite.SQLiteDatabase
import org.jetbrains.anko.db.AndroidSdkDatabaseUpdateQueryBuilder
import org.jetbrains.anko.db.delete
import org.jetbrains.anko.db.update

/**
 * Returns the catalogue to the books from the server (run inside a transaction): folder times are
 * cleared, custom books (id 10000 and up) and songs found only on storage (id 0) are removed, and
 * every stored file path is cleared.
 */
class BookDefaultsResetTransaction(private val repo: BookRepository) : (SQLiteDatabase) -> Unit {
    override fun invoke(db: SQLiteDatabase) {
        db.update(repo.bookTable, "mt" to 0).exec()
        // Ids of 10000 and up are custom books. Catalogue books keep lower ids.
        db.delete(repo.bookTable, "id>=10000")
        db.delete(repo.songTable, "id=0")
        // No where clause, so every song row loses its paths, including songs of the books kept.
        AndroidSdkDatabaseUpdateQueryBuilder(db, repo.songTable, arrayOf("ip" to "", "gp" to "", "bp" to "", "rp" to "")).exec()
    }
}
