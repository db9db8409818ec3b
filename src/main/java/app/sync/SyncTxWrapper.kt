package app.sync

import android.database.sqlite.SQLiteDatabase
import com.cz.hymn.model.entity.Book
import com.cz.hymn.model.entity.Song
import org.jetbrains.anko.db.delete
import org.jetbrains.anko.db.insert
import org.jetbrains.anko.db.select
import org.jetbrains.anko.db.transaction
import org.jetbrains.anko.db.update
import util.result.Result
import kotlin.jvm.internal.Ref

/**
 * Writes the books and songs fetched from the server into the catalogue in one transaction, and
 * keeps the loaded books in step. Rows are matched by id: known rows are updated, new ones
 * inserted, songs marked deleted removed. New books are listed in bookIds and the books of changed
 * songs in songIds, only when the catalogue had been synced before (a max ts above 0), so the first
 * full download is not reported as news.
 */
class SyncTxWrapper(
    private val bookResult: Result<List<Book>>,
    private val maxTimestamp: Ref.IntRef,
    private val bookIds: MutableList<Int>,
    private val repo: BookRepository,
    private val imageResult: Result<List<Song>>,
    private val maxImageTimestamp: Ref.IntRef,
    private val songIds: MutableList<Int>,
) : (SQLiteDatabase) -> Unit {
    override fun invoke(db: SQLiteDatabase) {
        db.transaction {
            for (b in (bookResult as Result.Success).data) saveBook(db, b)
            for (s in (imageResult as Result.Success).data) saveSong(db, s)
        }
    }

    private fun exists(db: SQLiteDatabase, table: String, id: Int) =
        db.select(table, "id").whereArgs("id={id}", "id" to id).exec { moveToNext() }

    private fun saveBook(db: SQLiteDatabase, b: Book) {
        val values = arrayOf(
            "name" to b.name, "shortName" to b.shortName, "bookType" to b.bookType, "bookColor" to b.bookColor,
            "remark" to b.remark, "categorys" to b.categorys, "ts" to b.timestamp, "oid" to b.orderIndex
        )
        val loaded = Book.findById(b.id)
        if (exists(db, repo.bookTable, b.id)) {
            db.update(repo.bookTable, *values).whereArgs("id={id}", "id" to b.id).exec()
            loaded?.let {
                it.name = b.name; it.shortName = b.shortName; it.bookType = b.bookType; it.bookColor = b.bookColor
                it.remark = b.remark; it.categorys = b.categorys; it.timestamp = b.timestamp; it.orderIndex = b.orderIndex
            }
        } else {
            db.insert(repo.bookTable, "id" to b.id, *values, "mt" to 0)
            if (loaded == null) {
                b.load = { repo.loadBook(b) }
                Book.all.add(b)
            }
            if (maxTimestamp.element > 0) bookIds.add(b.id)
        }
    }

    private fun saveSong(db: SQLiteDatabase, s: Song) {
        if (s.isDeleted) {
            db.delete(repo.songTable, "id={id}", "id" to s.id)
        } else {
            val values = arrayOf(
                "bookid" to s.bookId, "n" to s.name, "key" to s.key, "no" to s.no, "mt" to s.multiTag,
                "a" to if (s.isAddendum) 1 else 0, "gid" to s.gId, "bid" to s.bId, "numberofstrokes" to s.numberOfStrokes,
                "firstletter" to s.firstLetter, "category" to s.category, "fs" to s.fileSize, "ts" to s.timestamp
            )
            if (exists(db, repo.songTable, s.id)) {
                db.update(repo.songTable, *values).whereArgs("id={id}", "id" to s.id).exec()
            } else {
                db.insert(repo.songTable, "id" to s.id, *values)
            }
        }
        if (maxImageTimestamp.element > 0 && !songIds.contains(s.bookId)) songIds.add(s.bookId)
    }
}
