/*
 * Holds a book's Gson-mapped fields plus local state such as favorite flag, custom order and
 * update time. Reading songs reloads them through the load callback when the book is new or
 * updated. The companion keeps a shared list of books, searched linearly by id or name.
 */
package com.cz.hymn.model.entity

import com.google.gson.annotations.SerializedName
import java.util.Date
import java.util.Vector

data class Book (
    @SerializedName("id")
    var id: Int = 0,
    @SerializedName("name")
    var name: String = "",
    @SerializedName("shortName")
    var shortName: String = "",
    @SerializedName("bookType")
    var bookType: Int = 0,
    @SerializedName("bookColor")
    var bookColor: String = "",
    @SerializedName("remark")
    var remark: String = "",
    @SerializedName("categorys")
    var categorys: String = "",
    @SerializedName("timestamp")
    var timestamp: Int = 0,
    @SerializedName("orderIndex")
    var orderIndex: Int = 99,
    var modifyTime: Long = 0,
) {
    private var loadedTime: Long = 0
    var updateTime: Long = 0
    var customOrder: Int = 99
    var isFavorite = false
    var load: (() -> Unit)? = null
    var tag = 0

    val isOnline: Boolean
        get() {
            // Any positive timestamp marks the book as online; zero or negative does not.
            return timestamp > 0
        }

    private val songList: MutableList<Song> = Vector()

    // Reloads the songs on first access or after the book was updated
    val songs: MutableList<Song>
        get() {
            if (loadedTime == 0L || updateTime > loadedTime) {
                // The load time is stamped before load runs, so a callback that reads songs gets
                // the cleared list instead of triggering the reload again.
                loadedTime = Date().time
                songList.clear()
                load?.invoke()
            }
            return songList
        }

    companion object {
        val all: MutableList<Book> = Vector()
        fun findById(bookId: Int) : Book? {
            all.forEach {
                if (it.id == bookId)
                    return it
            }
            return null
        }
        fun findByName(name: String): Book? {
            all.forEach {
                if (it.name == name)
                    return it
            }
            return null
        }
    }
}
