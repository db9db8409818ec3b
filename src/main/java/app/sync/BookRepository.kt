/*
 * Reads book rows into the shared Book.all list, gives each book a deferred loader for its songs,
 * applies favourite and order flags, and sorts the list. It also reads songs for one book, finds
 * songs by id or by matching key, builds playlist items from songs, and writes or deletes book and
 * song rows. Songs found by lookup get a book name only when Book.findById returns a book for
 * their bookid. customBookId is shared state that loadAllBooks raises as it reads book ids.
 */
package app.sync

import android.database.Cursor
import storage.StorageUtils
import app.util.Logger
import com.cz.hymn.App
import com.cz.hymn.model.entity.Book
import com.cz.hymn.model.entity.Music
import com.cz.hymn.model.entity.Song
import da.b_2
import da.g
import da.q
import da.r
import da.t
import da.u
import java.io.File
import java.util.Date

/**
 * 歌本仓库 - 管理歌本和歌曲数据的存取
 */
class BookRepository {
    
    private val bookTable = "Book"
    private val songTable = "Song"
    /**
     * Starts at 10000 and only ever rises to the largest book id read in loadAllBooks.
     */
    private var customBookId = 10000
    
    // 加载所有歌本（不加载歌曲）
    fun loadAllBooks() {
        db.use {
            q(bookTable).e {
                while (moveToNext()) {
                    val id = getInt(getColumnIndex("id"))
                    val name = getString(getColumnIndex("name"))
                    val shortName = getString(getColumnIndex("shortname"))
                    val bookType = getInt(getColumnIndex("booktype"))
                    // Book colour and remark may be SQL NULL; both become an empty string instead
                    // of null.
                    val bookColor = getColumnIndex("bookcolor").let { if (isNull(it)) null else getString(it) } ?: ""
                    val remark = getColumnIndex("remark").let { if (isNull(it)) null else getString(it) } ?: ""
                    val categorys = getString(getColumnIndex("categorys"))
                    val ts = getInt(getColumnIndex("ts"))
                    val oid = getInt(getColumnIndex("oid"))
                    val mt = getLong(getColumnIndex("mt"))
                    
                    val book = Book(id, name, shortName, bookType, bookColor, remark,
                        categorys, ts, oid, mt)
                    // Songs are not read here; the closure calls loadBook for this book only when
                    // the book invokes it.
                    book.load = { loadBook(book) }
                    
                    // 歌本路径存在时调整排序
                    if (book.orderIndex < 0) {
                        if (StorageUtils.exists(App.settings.booksDir() + File.separator + book.name)) {
                            book.orderIndex = book.orderIndex + 9999
                        }
                    }
                    Book.all.add(book)
                    
                    // 更新最大歌本ID
                    if (customBookId < book.id) {
                        customBookId = book.id
                    }
                }
            }
        }
        
        // 读取收藏信息
        loadBookFlags()
        
        // 按收藏、自定义顺序和默认顺序排序歌本
        Book.all.sortWith(compareBy<Book>({ !it.isFavorite }, { it.customOrder }, { it.orderIndex }))
    }
    
    // 加载收藏和排序信息
    private fun loadBookFlags() {
        db.use {
            r("Book", "BookId", "IsFavorite", "OrderIndex").e {
                while (moveToNext()) {
                    val bookId = getInt(0)
                    // Flag rows whose book is not found are skipped.
                    val book = Book.findById(bookId) ?: continue
                    // Only the value 1 marks a favourite; any other value clears it.
                    book.isFavorite = getInt(1) == 1
                    book.customOrder = getInt(2)
                }
            }
        }
    }
    
    // 查找 key 相同的其他歌曲
    fun findSameKeySongs(song: Song): List<Song> {
        val songs = mutableListOf<Song>()
        db.use {
            // An online song excludes only its own id. An offline song excludes only the row that
            // matches it on bookId, no, mt and a, so a row differing in any one of them counts as
            // another song.
            val query = if (song.isOnline) {
                q(songTable).x("key={key} and id<>{id}", "key" to song.key, "id" to song.id)
            } else {
                q(songTable).x("key={key} and (bookId<>{bookId} or no<>{no} or mt<>{mt} or a<>{a})",
                    "key" to song.key, "bookId" to song.bookId,
                    "no" to song.no, "mt" to song.multiTag,
                    "a" to if (song.isAddendum) 1 else 0)
            }
            query.e {
                while (moveToNext()) {
                    val found = readSong(this)
                    val book = Book.findById(getInt(getColumnIndex("bookid")))
                    // Songs whose book cannot be found are left out of the result.
                    if (found != null && book != null) {
                        found.bookName = book.name
                        songs.add(found)
                    }
                }
            }
        }
        return songs
    }
    
    // 按ID查找歌曲
    fun findSong(id: Int): Song? {
        var song: Song? = null
        db.use {
            q(songTable).x("id={id}", "id" to id).e {
                // Only the first matching row is read.
                if (moveToNext()) {
                    song = readSong(this)
                    val element = song
                    if (element != null) {
                        val book = Book.findById(getInt(getColumnIndex("bookid")))
                        if (book != null) {
                            element.bookName = book.name
                        }
                    }
                }
            }
        }
        return song
    }
    
    // 读取歌曲并转换为播放列表项
    fun loadMusics(): List<Music> {
        val musics = mutableListOf<Music>()
        db.use {
            q(songTable).e {
                while (moveToNext()) {
                    val song = readSong(this) ?: continue
                    // The song name fills both name and title, and the record path becomes the
                    // playable file path.
                    val music = Music(songId = song.id, bookId = song.bookId, name = song.name, title = song.name)
                    music.song = song
                    music.filePath = song.recordPath
                    val book = Book.findById(song.bookId)
                    if (book != null) {
                        song.bookName = book.name
                    }
                    musics.add(music)
                }
            }
        }
        return musics
    }
    
    // 加载单个歌本的歌曲
    fun loadBook(book: Book) {
        db.use {
            q(songTable).x("bookId={id}", "id" to book.id).e {
                while (moveToNext()) {
                    val song = readSong(this) ?: continue
                    song.bookName = book.name
                    
                    // 过滤：个人上传的歌曲，服务器上已删除
                    if (book.name == "个人上传" && !song.isOnline) {
                        Logger.log("服务器上删除的：${song.no} ${song.name}")
                        continue
                    }
                    book.songs.add(song)
                }
            }
        }
        
        // 排序歌曲
        book.songs.sortWith(compareBy<Song>({ it.isAddendum }, { it.no }, { it.multiTag }))
    }
    
    // 保存歌本到数据库
    fun saveBook(book: Book, date: Date) {
        db.use {
            t {
                // 更新歌曲文件
                book.songs.filter { it.shouldUpdate }.forEach { song ->
                    refreshSongFiles(song)
                }
                
                // 更新歌本
                u(bookTable, "mt" to book.modifyTime, "name" to book.name)
                    .g("id=${book.id}").a()
                
                // Milliseconds since the passed date. A date taken 1500 ms earlier logs 1500.
                val elapsed = Date().time - date.time
                Logger.log("${book.name} updateSongs:$elapsed")
            }
        }
    }
    
    // 刷新歌曲录音路径
    private fun refreshSongFiles(song: Song) {
        db.use {
            // Writes only the recordpath column for this song's id.
            u(songTable, "recordpath" to song.recordPath)
                .g("id=${song.id}").a()
        }
    }
    
    // 删除歌本
    fun deleteBook(book: Book) {
        db.use {
            t {
                // Song rows for the book are handled before the book row, inside the same t block.
                g(songTable, "bookId={id}", "id" to book.id)
                g(bookTable, "id={id}", "id" to book.id)
            }
        }
    }
    
    // 重置标准歌本
    fun resetStandardBooks() {
        db.use {
            t {
                u(bookTable, "mt" to 0).a()
                g(bookTable, "id>=10000")
                g(songTable, "id=0")
                b_2(this, songTable, arrayOf("ip" to "", "gp" to "", "bp" to "", "rp" to "")).a()
            }
        }
    }
    
    // 读取歌曲
    private fun readSong(cursor: Cursor): Song? {
        // Missing text columns become empty strings, and only a value of 1 in column a marks an
        // addendum. Here the song's mt column is read as the multiTag text, while the book's mt
        // column is read as a long modify time.
        return Song(
            id = cursor.getInt(cursor.getColumnIndex("id")),
            no = cursor.getInt(cursor.getColumnIndex("no")),
            bookId = cursor.getInt(cursor.getColumnIndex("bookid")),
            name = cursor.getString(cursor.getColumnIndex("name")) ?: "",
            key = cursor.getInt(cursor.getColumnIndex("key")),
            initialPrelude = cursor.getString(cursor.getColumnIndex("ip")) ?: "",
            gapPrelude = cursor.getString(cursor.getColumnIndex("gp")) ?: "",
            bodyPrelude = cursor.getString(cursor.getColumnIndex("bp")) ?: "",
            rightPrelude = cursor.getString(cursor.getColumnIndex("rp")) ?: "",
            multiTag = cursor.getString(cursor.getColumnIndex("mt")) ?: "",
            recordPath = cursor.getString(cursor.getColumnIndex("recordpath")) ?: "",
            isAddendum = cursor.getInt(cursor.getColumnIndex("a")) == 1
        )
    }
}
