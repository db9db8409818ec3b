package app.sync

import android.database.Cursor
import com.cz.hymn.model.entity.Book
import com.cz.hymn.model.entity.Music

/** Turns each song row with a recording into a playlist item that plays the recording. */
class MusicListReader(private val repo: BookRepository, private val musics: MutableList<Music>) : (Cursor) -> Unit {
    override fun invoke(c: Cursor) {
        while (c.moveToNext()) {
            // Every readable row gives one item; this reader does no filtering.
            val song = repo.readSong(c) ?: continue
            song.bookName = Book.findById(song.bookId)?.name
            val music = Music(imageId = song.id, bookId = song.bookId, name = song.name)
            music.no = song.no
            music.isAddendum = song.isAddendum
            music.song = song
            // Plays the song's recording, and bookName is null when the book is not loaded.
            music.filePath = song.recordPath
            musics.add(music)
        }
    }
}
