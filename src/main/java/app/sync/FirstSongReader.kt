package app.sync

import android.database.Cursor
import com.cz.hymn.model.entity.Book
import com.cz.hymn.model.entity.Song
import kotlin.jvm.internal.Ref

/** Reads the first row into the reference, with the name of its book when that book is loaded. */
class FirstSongReader(private val song: Ref.ObjectRef<Song>, private val repo: BookRepository) : (Cursor) -> Unit {
    override fun invoke(c: Cursor) {
        // Only the first row is read. If it cannot be read, the reference keeps its old value.
        if (c.moveToNext()) {
            val found = repo.readSong(c) ?: return
            found.bookName = Book.findById(found.bookId)?.name
            song.element = found
        }
    }
}
