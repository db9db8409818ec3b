package app.sync

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import com.cz.hymn.model.entity.Song
import org.jetbrains.anko.db.insert
import org.jetbrains.anko.db.update

/**
 * Stores the file paths found for a song: the row found by book, number, tag and addendum flag is
 * updated; a song found only on storage gets a new row with id 0.
 */
class SongUpsert(private val db: SQLiteDatabase, private val repo: BookRepository, private val song: Song) : (Cursor) -> Unit {
    override fun invoke(cursor: Cursor) {
        val a = if (song.isAddendum) 1 else 0
        if (cursor.moveToNext()) {
            db.update(repo.songTable, "ip" to song.songPath, "gp" to song.mp3Path, "bp" to song.midPath, "rp" to song.recordPath)
                .whereArgs("no={no} and mt={mt} and a={a} and bookId={bookId}",
                    "no" to song.no, "mt" to song.multiTag, "a" to a, "bookId" to song.bookId)
                .exec()
        } else {
            db.insert(
                repo.songTable,
                "id" to 0,
                "bookid" to song.bookId,
                "n" to song.name,
                "key" to repo.normalizeName(song.name),
                "no" to song.no,
                "mt" to song.multiTag,
                "a" to a,
                "firstletter" to song.firstLetter,
                "category" to song.category,
                "ip" to song.songPath,
                "gp" to song.mp3Path,
                "bp" to song.midPath,
                "rp" to song.recordPath
            )
        }
    }
}
