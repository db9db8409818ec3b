/*
 * Tracks a selected song and its book, and gathers the songs that share its name. selectSong is
 * the single entry point: it stores the song, looks up its book by the song's book name, sets the
 * title, refills sameSongs from BookRepository and publishes that list through sameSongsLiveData.
 * playPrevious and playNext step through the current book's song list with wrap-around and then go
 * through selectSong.
 */
package com.cz.hymn.ui.same

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import app.sync.BookRepository
import com.cz.base.BaseViewModel
import com.cz.hymn.model.entity.Book
import com.cz.hymn.model.entity.Song
import java.util.Vector

/**
 * 同名歌曲
 */
class SameViewModel : BaseViewModel() {

    /**
     * 同名歌曲查询
     */
    val finder = BookRepository()

    /**
     * 标题
     */
    @JvmField var title = ObservableField<String>()

    /**
     * 当前歌本
     */
    var currentBook: Book? = null

    /**
     * 当前歌曲
     */
    var currentSong: Song? = null

    /**
     * 同名歌曲
     */
    val sameSongs: MutableList<Song> = Vector<Song>()

    /**
     * 同名歌曲
     */
    val sameSongsLiveData = MutableLiveData<List<Song>>()

    /**
     * 上一首
     */
    fun playPrevious() {
        val song = currentSong ?: return
        val book = currentBook ?: return
        // indexOf gives -1 for a song missing from the book, so index becomes -2 and the wrap
        // below picks the last song.
        val index = book.songs.indexOf(song) - 1
        selectSong(book.songs[if (index < 0) book.songs.size - 1 else index])
    }

    /**
     * 下一首
     */
    fun playNext() {
        val song = currentSong ?: return
        val book = currentBook ?: return
        val index = book.songs.indexOf(song) + 1
        // Wraps past the end: with 10 songs and the current one at 9, index 10 becomes 0.
        val i = if (index >= book.songs.size) 0 else index
        selectSong(book.songs[i])
    }

    /**
     * 选中歌曲
     */
    fun selectSong(song: Song) {
        currentSong = song
        // currentSong is updated before this lookup, so an unknown book leaves the new song set
        // while the title and list keep their old values.
        currentBook = Book.findByName(song.bookName!!)
        if (currentBook == null) {
            return
        }
        title.set("${song.bookName}${if (song.isAddendum) "附录" else ""} 第${song.no}首")
        sameSongs.clear()
        finder.getSameNameSongs(song).forEach {
            sameSongs.add(it)
        }
        // Publishes the same Vector instance each time, not a copy.
        sameSongsLiveData.setValue(sameSongs)
    }


}
