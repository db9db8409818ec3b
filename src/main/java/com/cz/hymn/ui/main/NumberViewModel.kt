/*
 * Answers number-pad queries about one book's songs, with the book looked up by name: the highest
 * number, the songs with a given number, and whether any addendum exists. Each method scans the
 * list in order and returns 0, an empty list or false when the book is not found.
 */
package com.cz.hymn.ui.main

import com.cz.base.BaseViewModel
import com.cz.hymn.model.entity.Book
import com.cz.hymn.model.entity.Song
import java.util.Vector

class NumberViewModel : BaseViewModel() {

    /**
     * Only songs on the same side, regular or addendum, count. For example, numbers 3, 7 and 5
     * give 7, and no songs give 0.
     */
    fun maxNumber(bookName: String, isAddendum: Boolean): Int {
        val book = Book.findByName(bookName) ?: return 0
        var max = 0
        val songs = book.songs
        var `i` = 0
        val songsLen = songs.size - 1
        while (`i` <= songsLen) {
            if(songs[`i`].isAddendum == isAddendum && songs[`i`].no > max){
                max = songs[`i`].no
            }
            `i`++
        }
        return max
    }

    /**
     * Several songs may share one number, so every match is returned in book order.
     */
    fun findSongsByNumber(bookName: String, no: Int, isAddendum: Boolean): List<Song> {
        val songs = Vector<Song>()

        val book = Book.findByName(bookName) ?: return songs

        val bookSongs = book.songs
        var `i` = 0
        val songsLen = bookSongs.size - 1
        while (`i` <= songsLen) {
            if(bookSongs[`i`].isAddendum == isAddendum && bookSongs[`i`].no == no){
                songs.add(bookSongs[`i`])
            }
            `i`++
        }
        return songs
    }

    /**
     * Stops at the first addendum song found.
     */
    fun hasAddendum(bookName: String): Boolean {
        val book = Book.findByName(bookName) ?: return false
        val songs = book.songs
        var `i` = 0
        val songsLen = songs.size - 1
        while (`i` <= songsLen) {
            if(songs[`i`].isAddendum){
                return true
            }
            `i`++
        }
        return false
    }
}
