package app.sync

import android.database.sqlite.SQLiteDatabase
import com.cz.hymn.model.entity.Book
import com.cz.hymn.model.entity.Song
import org.jetbrains.anko.db.SelectQueryBuilder
import org.jetbrains.anko.db.select
import kotlin.jvm.internal.Ref

/**
 * Finds the songs with the same key (normalised name) as the current one in other rows. An online
 * song is another row by id; an offline one when book, number, tag or addendum flag differ. Songs
 * of books that are not loaded are dropped.
 */
class DuplicateSongsQuery(
    private val current: Song,
    private val query: Ref.ObjectRef<SelectQueryBuilder>,
    private val repo: BookRepository,
    private val songs: MutableList<Song>,
) : (SQLiteDatabase) -> Unit {
    override fun invoke(db: SQLiteDatabase) {
        // The query is kept in the reference so the caller sees what ran.
        query.element = if (current.isOnline) {
            db.select(repo.songTable).whereArgs("key={key} and id<>{id}", "key" to current.key, "id" to current.id)
        } else {
            // A NULL in a compared column makes that test NULL, so such a row is not counted as
            // different by that column.
            db.select(repo.songTable).whereArgs(
                "key={key} and (bookId<>{bookId} or no<>{no} or mt<>{mt} or a<>{a})",
                "key" to current.key, "bookId" to current.bookId, "no" to current.no,
                "mt" to current.multiTag, "a" to if (current.isAddendum) 1 else 0
            )
        }
        // Unreadable rows and rows whose book is not loaded are dropped.
        query.element.exec {
            while (moveToNext()) {
                val found = repo.readSong(this) ?: continue
                val book = Book.findById(found.bookId) ?: continue
                found.bookName = book.name
                songs.add(found)
            }
        }
    }
}
