/*
 * Loads song books and their songs from a local SQLite database through anko helpers, merges in
 * files found in per-book folders under the storage directory, and syncs book and song rows with a
 * server. loadAllBooks fills the shared Book.all list; loadBook then fills one book from table
 * rows, folder scans and a category file, in that order. Folder timestamps from getLastModified
 * are compared with each book's modifyTime to decide whether a folder scan is needed, and
 * markUpdated records the scan. updateOnline reads the highest local ts of both tables, fetches
 * newer rows and writes them through SyncTxWrapper. Favourite flags and custom order are kept in a
 * separate local database and uploaded only when the network and a login name are available.
 */
package app.sync

import android.database.Cursor
import android.text.TextUtils
import com.cz.hymn.App
import com.cz.hymn.model.entity.Book
import com.cz.hymn.model.entity.CustomBook
import com.cz.hymn.model.entity.Music
import com.cz.hymn.model.entity.Song
import app.database.DatabaseHolder
import app.database.LocalDatabaseHolder
import app.core.ErrorLogger.logException
import app.util.Logger
import app.util.NetworkUtils
import app.util.TextFileReader
import org.jetbrains.anko.db.SelectQueryBuilder
import org.jetbrains.anko.db.SqlOrderDirection
import org.jetbrains.anko.db.delete
import org.jetbrains.anko.db.insert
import org.jetbrains.anko.db.select
import org.jetbrains.anko.db.transaction
import events.NotifyEvent
import events.NotifyEventType
import org.greenrobot.eventbus.EventBus
import util.result.Result
import storage.StorageUtils.exists
import java.io.File
import java.util.Date
import java.util.Locale
import java.util.Vector
import java.util.regex.Pattern
import kotlin.jvm.internal.Ref

/**
 * Extends ApiRequester for executeApiCall, which the two fetch methods use. Every database access
 * goes through a dbHelper.use block.
 */
class BookRepository : ApiRequester() {

    /**
     * Main song database; setFavorite and resetFavorites open LocalDatabaseHolder instead.
     */
    private val dbHelper = DatabaseHolder.getInstance(App.settings.context)
    internal val bookTable = "Book"
    /**
     * Song rows live in the table named Image; every song query and the MAX(ts) lookup in
     * updateOnline use this name.
     */
    internal val songTable = "Image"

    /**
     * 从当前游标读取歌曲信息
     */
    fun readSong(cursor: Cursor): Song? {
        var song: Song? = null
        // Indexes are looked up by name on each call, so one reader serves queries with different
        // column sets. getColumnIndex returns -1 for an absent column.
        val idIndex = cursor.getColumnIndex("id")
        val bookIdIndex = cursor.getColumnIndex("bookid")
        val nameIndex = cursor.getColumnIndex("n")
        val keyIndex = cursor.getColumnIndex("key")
        val noIndex = cursor.getColumnIndex("no")
        val multiIndex = cursor.getColumnIndex("mt")
        val addendumIndex = cursor.getColumnIndex("a")
        val indexIndex = cursor.getColumnIndex("gid")
        val orderIndex = cursor.getColumnIndex("bid")
        val strokesIndex = cursor.getColumnIndex("numberofstrokes")
        val firstLetterIndex = cursor.getColumnIndex("firstletter")
        val categoryIndex = cursor.getColumnIndex("category")
        val favoriteIndex = cursor.getColumnIndex("fs")
        try {
            val id = cursor.getInt(idIndex)
            val bookId = cursor.getInt(bookIdIndex)
            val name = cursor.getString(nameIndex)
            val key = cursor.getString(keyIndex)
            val no = cursor.getInt(noIndex)
            val multiTag = cursor.getString(multiIndex)
            // Only a stored 1 marks an addendum; any other value reads as false.
            val isAddendum = cursor.getInt(addendumIndex) == 1
            val index = cursor.getInt(indexIndex)
            val order = cursor.getInt(orderIndex)
            val strokes = cursor.getInt(strokesIndex)
            val firstLetter = cursor.getString(firstLetterIndex)
            val category = cursor.getString(categoryIndex)
            val favorite = cursor.getInt(favoriteIndex)
            // Song is built only after every column read above has succeeded; the path fields are
            // filled in the second block.
            song = Song(
                id,
                bookId,
                name,
                key,
                no,
                multiTag,
                isAddendum,
                index,
                order,
                null,
                strokes,
                firstLetter,
                category,
                0,
                favorite,
                false
            )
        } catch (ex: Exception) {
            Logger.error("loadSong", ex)
            // song is assigned only as the last step of the try, so this return always yields
            // null.
            return song
        }

        // Paths are read in a separate block so a failing path read keeps the song, with whatever
        // paths were set before the failure.
        try {
            // ip, gp, bp and rp feed songPath, mp3Path, midPath and recordPath, in that order.
            val pathsIndex = cursor.getColumnIndex("ip")
            // The !! cannot fail here, because the first block returns early whenever song stays
            // null.
            song!!.songPath = cursor.getString(pathsIndex)
            val gpIndex = cursor.getColumnIndex("gp")
            song.mp3Path = cursor.getString(gpIndex)
            val bpIndex = cursor.getColumnIndex("bp")
            song.midPath = cursor.getString(bpIndex)
            val rpIndex = cursor.getColumnIndex("rp")
            song.recordPath = cursor.getString(rpIndex)
        } catch (ex: Exception) {
            Logger.error("loadSong", ex)
        }
        return song
    }

    /**
     * 从本地存储中加载歌曲
     */
    fun loadBook(book: Book) {
        // Order matters: table rows must be in book.songs before the folder scan so files attach
        // to known songs, and categories come last so they reach songs the scan added.
        loadSongs(book)
        loadSongsFromDirectory(book)
        loadCategories(book)
    }

    /**
     * Gets all songs within the specified book.
     */
    fun loadSongs(b: Book): List<Song> {
        dbHelper.use {
            // Regular songs (a=0) come before addendum songs, then by number and multi tag, the
            // same order the folder scan restores with sortWith.
            select(songTable)
                .whereArgs("bookId={bookId}", *arrayOf("bookId" to b.id))
                .orderBy("a", SqlOrderDirection.ASC)
                .orderBy("no", SqlOrderDirection.ASC)
                .orderBy("mt", SqlOrderDirection.ASC)
                .exec(BookSongsReader(this@BookRepository, b))
        }
        // Returns b.songs itself, the list BookSongsReader was given the book for.
        return b.songs
    }

    /**
     * 从目录中获取歌本下的所有图片
     */
    fun loadSongsFromDirectory(book: Book) {
        // lastModified is 0 when there is no 歌谱 folder, so such books are never scanned. Example:
        // modifyTime 1000 and folder time 2000 start a scan. modifyTime then becomes 2000, but
        // only if the book has songs, so the next call skips.
        val lastModified = getLastModified(book.name)
        if (lastModified != 0L && book.modifyTime < lastModified) {
            //已经有新文件上传进来
            if (book.name == "个人上传")
                return//默认不从目录加载
            val directory = App.settings.storageDirectory
            Logger.info("loadSongsFromDirectory:" + book.name + " modifyTime " + book.modifyTime + " lastModified " + lastModified)

            //检索歌谱
            var format = "%s/%s/歌谱".format(directory, book.name)
            var dir = File(format)
            if (dir.exists()) {
                val scores = dir.listFiles()
                if (scores != null) {
                    for (score in scores) {
                        // Optional leading f's mark an addendum, the digits give the number,
                        // letters a to f give the multi tag, then separators and a name. find()
                        // lets the match start anywhere. Example: "f12b Grace.png" gives "f",
                        // "12", "b" and "Grace"; the name stops at the dot.
                        val pattern = Pattern.compile("(f*)(\\d+)([abcdef]*)[ 、._]*([一-龥a-zA-Z 0-9,?!、，。？！：“”()（）《》\\-]+)")
                        val matcher = pattern.matcher(score.name)
                        if (matcher.find()) {
                            val result = matcher.toMatchResult()
                            val isAddendum = result.group(1).isNotEmpty()
                            // A number too long for Int skips this file.
                            val no = result.group(2).toIntOrNull() ?: continue
                            val multiTag = result.group(3)
                            // A file matches a song only when number, addendum flag and multi tag
                            // are all equal; the first such song wins.
                            val song = book.songs.firstOrNull {
                                it.no == no && it.isAddendum == isAddendum && it.multiTag == multiTag
                            }
                            if (song != null) {
                                val songPath = score.absolutePath
                                // Plain assignment here, unlike the later folders, which only ever
                                // raise the flag.
                                song.shouldUpdate = songPath != song.songPath
                                song.songPath = songPath
                            } else {
                                // A score with no matching song creates a new song with id 0,
                                // named from the fourth group.
                                val name = result.group(4)
                                val newSong =
                                    Song(0, book.id, name, no = no, multiTag = multiTag, isAddendum = isAddendum)
                                newSong.songPath = score.absolutePath
                                newSong.bookName = book.name
                                newSong.shouldUpdate = true
                                book.songs.add(newSong)
                            }
                        }
                    }
                    // false sorts before true, so regular songs precede addenda, then by number,
                    // then multi tag as a string. Example: 3, 3a, 10, f1.
                    book.songs.sortWith(
                        compareBy(
                            Song::isAddendum,
                            Song::no,
                            Song::multiTag
                        )
                    )
                }
            }

            //检索歌曲
            format = "%s/%s/歌曲".format(directory, book.name)
            dir = File(format)
            if (dir.exists()) {
                val songs = dir.listFiles()
                if (songs != null)
                    for (song in songs) {
                        // No name group here: these files only attach to songs already in
                        // book.songs; files without a matching song are ignored.
                        val pattern = Pattern.compile("(f*)(\\d+)([abcdef]*)")
                        val matcher = pattern.matcher(song.name)
                        if (matcher.find()) {
                            val result = matcher.toMatchResult()
                            for (bookSong in book.songs) {
                                val isAddendum = result.group(1).isNotEmpty()
                                // As in the score scan, a number too long for Int skips the file.
                                val no = result.group(2).toIntOrNull() ?: break
                                val multiTag = result.group(3)
                                if (bookSong.no == no && bookSong.isAddendum == isAddendum && bookSong.multiTag == multiTag) {
                                    val songPath = song.absolutePath
                                    // Any file whose key matches ends the search through the break
                                    // below, but only a .mp3 name sets mp3Path.
                                    if (song.name.lowercase(Locale.ROOT).endsWith(".mp3")) {
                                        // shouldUpdate is only raised, never cleared, so a change
                                        // found by the score scan survives this folder.
                                        if (!bookSong.shouldUpdate)
                                            bookSong.shouldUpdate = songPath != bookSong.mp3Path
                                        bookSong.mp3Path = songPath
                                    }
                                    break
                                }
                            }
                        }
                    }
            }

            //检索伴奏
            format = "%s/%s/伴奏".format(directory, book.name)
            dir = File(format)
            if (dir.exists()) {
                val accompaniments = dir.listFiles()
                if (accompaniments != null)
                    for (accompaniment in accompaniments) {
                        val pattern = Pattern.compile("(f*)(\\d+)([abcdef]*)")
                        val matcher = pattern.matcher(accompaniment.name)
                        if (matcher.find()) {
                            val result = matcher.toMatchResult()
                            for (bookSong in book.songs) {
                                val isAddendum = result.group(1).isNotEmpty()
                                val no = result.group(2).toIntOrNull() ?: break
                                val multiTag = result.group(3)
                                if (bookSong.no == no && bookSong.isAddendum == isAddendum && bookSong.multiTag == multiTag) {
                                    val songPath = accompaniment.absolutePath
                                    // Either .mp3 or .mid is accepted for an accompaniment, and
                                    // both go into midPath.
                                    if (accompaniment.name.lowercase(Locale.ROOT)
                                            .endsWith(".mp3") || accompaniment.name.lowercase(
                                            Locale.ROOT
                                        )
                                            .endsWith(".mid")
                                    ) {
                                        if (!bookSong.shouldUpdate)
                                            bookSong.shouldUpdate = songPath != bookSong.midPath
                                        bookSong.midPath = songPath
                                    }
                                    break
                                }
                            }
                        }
                    }
            }

            //检索录音
            format = "%s/%s/录音".format(directory, book.name)
            dir = File(format)
            if (dir.exists()) {
                val records = dir.listFiles()
                if (records != null)
                    for (record in records) {
                        val pattern = Pattern.compile("(f*)(\\d+)([abcdef]*)")
                        val matcher = pattern.matcher(record.name)
                        if (matcher.find()) {
                            val result = matcher.toMatchResult()
                            for (bookSong in book.songs) {
                                val isAddendum = result.group(1).isNotEmpty()
                                val no = result.group(2).toIntOrNull() ?: break
                                val multiTag = result.group(3)
                                if (bookSong.no == no && bookSong.isAddendum == isAddendum && bookSong.multiTag == multiTag) {
                                    val songPath = record.absolutePath
                                    // Only .m4a files count as recordings.
                                    if (record.name.lowercase(Locale.ROOT).endsWith(".m4a")) {
                                        if (!bookSong.shouldUpdate)
                                            bookSong.shouldUpdate = songPath != bookSong.recordPath
                                        bookSong.recordPath = songPath
                                        Logger.info("updateSongs" + bookSong.recordPath)
                                    }
                                    break
                                }
                            }
                        }
                    }
            }

            // With no songs nothing is saved and modifyTime is not advanced, so the scan runs
            // again on the next call.
            if (book.songs.size > 0) {
                // A book not yet in Book.all gets bookType 2 and a table row before its scan time
                // is recorded.
                if (!Book.all.contains(book)) {
                    book.bookType = 2
                    Book.all.add(book)
                    Logger.info("loadSongsFromDirectory 添加自定义歌本：" + book.name)
                    saveBook(book)
                }
                //更新目录时间戳
                book.modifyTime = lastModified
                markUpdated(book)
                Logger.info("book update")
            }
            book.songs.sortWith(
                compareBy(
                    Song::isAddendum,
                    Song::no,
                    Song::multiTag
                )
            )
        }
    }

    /**
     * 刷新自定义歌本
     */
    fun refreshCustomBooks() {
        //从磁盘中加载自定义歌本
        try {
            val directory = App.settings.storageDirectory
            val root = File(directory)
            root.listFiles()?.forEach { bookDir ->
                if (bookDir.isDirectory) {
                    // Only a directory with no book of the same name and a 歌谱 subfolder becomes a
                    // new book.
                    if (Book.findByName(bookDir.name) == null) {
                        //解析每个目录下的歌谱和歌曲
                        val scorePath = bookDir.getAbsolutePath() + File.separator + "歌谱"
                        val scoreDir = File(scorePath)
                        if (scoreDir.exists()) {
                            // Custom ids start above 10000: the first new book gets 10001, the
                            // next 10002.
                            if (customBookId < 10000) customBookId = 10000
                            val newBook = Book(
                                ++customBookId,
                                bookDir.name,
                                bookDir.name,
                                2
                            )
                            Book.all.add(newBook)

                            // The book is saved and added to Book.all before the scan, so
                            // loadSongsFromDirectory finds it in Book.all and does not add or save
                            // it again.
                            saveBook(newBook)
                            loadSongsFromDirectory(newBook)
                            Logger.info("refreshCustomBooks 添加自定义歌本：" + newBook.name)
                        }
                    }
                }
            }
        } catch (ex: Exception) {
            // 处理异常。
            Logger.error("search custom books:", ex)
        }
        //删除磁盘中不存在的自定义歌本
        val books = Book.all
        // Walks backwards so removeAt(i) does not shift entries still to be visited.
        for (i in books.indices.reversed()) {
            val book = books[i]
            // Online books stay regardless of folders. Any other book whose folder or 歌谱 subfolder
            // is gone (getLastModified 0) is deleted from the table and the list.
            if (book.isOnline)
                continue
            if (getLastModified(book.name) == 0L) {
                deleteBook(book)
                Book.all.removeAt(i)
                Logger.info("remove custom book :" + book.name)
            }
        }
    }

    /**
     * 重置数据库
     */
    fun resetDatabase() {
        // BookDefaultsResetTransaction runs inside one database transaction.
        dbHelper.use { transaction(BookDefaultsResetTransaction(this@BookRepository)) }
    }

    /**
     * 设置歌本是否收藏
     */
    suspend fun setFavorite(b: Book) {
        val context = App.settings.context
        // Shadows the class field: favourite state goes to the local database, not the main one.
        val dbHelper = LocalDatabaseHolder.getInstance(context)
        dbHelper.use {
            // Delete then insert acts as an upsert keyed by BookId.
            delete(bookTable, "BookId=" + b.id)
            insert(
                bookTable,
                "BookId" to b.id,
                "IsFavorite" to if (b.isFavorite) 1 else 0,
                "OrderIndex" to b.customOrder,
                "ts" to 0
            )
        }
        // The local write always happens; the upload is skipped without network or with an empty
        // loginName2, and upload errors are only logged.
        if (!NetworkUtils.isAvailable() || App.settings.loginName2.isEmpty())
            return
        val book = CustomBook(
            b.id,
            b.isFavorite,
            b.customOrder,
            0,
            App.settings.loginName2
        )

        val result = FavoriteSync().uploadBook(book)
        when (result) {
            is Result.Error -> {
                Logger.error("setFavorite", result.exception)
            }
            else -> Logger.info("setFavorite success")
        }
    }

    /**
     * 从服务器同步数据
     * done = 完成后的委托
     */
    suspend fun updateOnline(done: ((String?) -> Unit)? = null) {
        // Offline, it returns without calling done.
        if (!NetworkUtils.isAvailable())
            return
        val date = Date()
        // IntRef lets IntCursorReader hand the maximum back out of the use block.
        val maxTimestamp = Ref.IntRef()
        val maxImageTimestamp = Ref.IntRef()
        dbHelper.use {
            // The highest local ts of each table is sent so the server returns only newer rows.
            select(bookTable, "MAX(ts) as maxTs").exec(IntCursorReader(maxTimestamp))
            select(songTable, "MAX(ts) as maxTs").exec(IntCursorReader(maxImageTimestamp))
        }
        val bookIds = mutableListOf<Int>()
        val songIds = mutableListOf<Int>()

        try {
            // 获取在线歌本
            val bookResult = fetchOnlineBooks(maxTimestamp.element)
            // Each failed fetch calls done with its message, so done can run once per failure; the
            // write below runs only when both fetches succeed.
            if (bookResult is Result.Error) {
                done?.invoke(bookResult.exception.message)
                Logger.error("updateOnline book", bookResult.exception)
            }
            val imageResult = fetchOnlineSongs(App.settings.loginName2, maxImageTimestamp.element)
            if (imageResult is Result.Error) {
                done?.invoke(imageResult.exception.message)
                Logger.error("updateOnline image", imageResult.exception)
            }
            if (bookResult is Result.Success && imageResult is Result.Success) {
                // SyncTxWrapper receives both results, both timestamp refs and the two id lists,
                // which are read right after it returns.
                dbHelper.use(SyncTxWrapper(bookResult, maxTimestamp, bookIds, this@BookRepository, imageResult, maxImageTimestamp, songIds))
                EventBus.getDefault().post(NotifyEvent(NotifyEventType.UpdateCatalogue))
                val stringBuilder = java.lang.StringBuilder()
                // New books are listed after one prefix, comma-separated. Example: new books A and
                // B give "新增歌本：A,B".
                bookIds.forEach { bookId ->
                    val book = Book.findById(bookId) ?: return@forEach
                    if (stringBuilder.isEmpty()) stringBuilder.append("新增歌本：${book.name}")
                    else stringBuilder.append(",${book.name}")
                    book.updateTime = Date().time
                }
                // These ids are looked up with Book.findById. Every found book gets a new
                // updateTime, but only favourites are named, each on its own line.
                songIds.forEach { bookId ->
                    val book = Book.findById(bookId) ?: return@forEach
                    book.updateTime = Date().time
                    if (book.isFavorite) {
                        if (stringBuilder.isNotEmpty()) stringBuilder.append("\n")
                        stringBuilder.append("更新歌本：${book.name}")
                    }
                }
                if (stringBuilder.isNotEmpty())
                    App.settings.showToast(stringBuilder.toString())
                // done(null) signals a finished sync.
                done?.invoke(null)
            }
        } catch (ex: Exception) {
            // 处理异常
            done?.invoke(ex.message)
            logException(ex, "updateOnline:", Logger)
        }
        // Elapsed time is logged on every path past the network check, failures included.
        val timespan = Date().time - date.time
        Logger.info("updateOnline:" + timespan)
    }

    //更新歌本的最近修改时间
    fun markUpdated(book: Book) {
        val date = Date()
        // The current time is handed to BookSaveTransaction along with the book.
        val saveTransaction = BookSaveTransaction(book, this@BookRepository, date)
        dbHelper.use(saveTransaction)
    }

    /**
     * 读取歌本的状态等信息
     */
    fun resetFavorites() {
        // Defaults are set first, so books with no row in the local database end up not favourite
        // with custom order 99 after BookFlagsLoader runs.
        for (book in Book.all) {
            book.isFavorite = false
            book.customOrder = 99
        }
        LocalDatabaseHolder.getInstance(App.settings.context).use(BookFlagsLoader)
    }

    fun getLastModified(bookName: String): Long {
        // 检查歌本图片是否在存储中被被修改过
        val directory = App.settings.storageDirectory
        // Takes the newest timestamp among the book folder and its 歌谱, 歌曲 and 伴奏 subfolders; 录音 is
        // not checked. Example: folder 100, 歌谱 300, 歌曲 200 gives 300.
        var dir = "%s/%s".format(directory, bookName)
        var scoreDir = File(dir)
        var lastModified = if (scoreDir.exists()) scoreDir.lastModified() else 0L
        dir = "%s/%s/歌谱".format(directory, bookName)
        scoreDir = File(dir)
        val hasScore = scoreDir.exists()
        if (hasScore && lastModified <= scoreDir.lastModified())
            lastModified = scoreDir.lastModified()
        dir = "%s/%s/歌曲".format(directory, bookName)
        scoreDir = File(dir)
        if (scoreDir.exists() && lastModified <= scoreDir.lastModified())
            lastModified = scoreDir.lastModified()
        dir = "%s/%s/伴奏".format(directory, bookName)
        scoreDir = File(dir)
        if (scoreDir.exists() && lastModified <= scoreDir.lastModified())
            lastModified = scoreDir.lastModified()
        //如果没有歌谱就不存储
        if (!hasScore)
            lastModified = 0L
        return lastModified
    }

    /**
     * 获取同名歌曲
     */
    fun getSameNameSongs(current: Song): List<Song> {
        // Results come back through the songs list handed to DuplicateSongsQuery.
        val songs: MutableList<Song> = Vector()
        val date = Date()
        val query = Ref.ObjectRef<SelectQueryBuilder>()
        dbHelper.use(DuplicateSongsQuery(current, query, this@BookRepository, songs))
        val timespan = Date().time - date.time
        Logger.info("getSameNames:$timespan")
        return songs
    }

    fun findSongById(songId: Int): Song? {
        // element starts null, so null is returned unless FirstSongReader sets it.
        val song = Ref.ObjectRef<Song>()
        dbHelper.use {
            select(songTable)
                .whereArgs("id=" + songId)
                .exec(FirstSongReader(song, this@BookRepository))
        }
        return song.element
    }

    /**
     * 读取所有歌本：先按oid排序，后按本人定义的常见或置顶排序
     */
    fun loadAllBooks() {
        // The shared list is cleared first, so BooksReader refills it from scratch in oid order.
        Book.all.clear()
        dbHelper.use {
            select(bookTable)
                .orderBy("oid", SqlOrderDirection.ASC)
                .exec(BooksReader(this@BookRepository))
        }
        // Must follow the select, because resetFavorites walks Book.all to apply defaults and
        // stored flags.
        resetFavorites()
        // The sort keys are applied in order: favourite state first, then custom order, then
        // orderIndex. Favourite books come first.
        Book.all.sortWith(compareBy({ !it.isFavorite }, Book::customOrder, Book::orderIndex))
    }

    /***
     * 解析分类描述文件
     */
    fun loadCategories(book: Book) {
        // Online books never read a category file.
        if (book.isOnline)
            return
        val folderName = App.settings.storageDirectory
        var categoryPath = String.format(
            "%s/%s/category.txt",
            folderName,
            book.name
        )
        if (!exists(categoryPath)) {
            return
        }
        try {
            // A line with "|" is "category|numbers" under the last title line; any other line is a
            // title. Example: "Praise", "Joy|1-3,f5", "Peace|7", "Prayer", "Night|9" give
            // "Praise|Joy,Peace;Prayer|Night".
            val lines = TextFileReader.readFile(categoryPath).split("\n")
            var categories = ""
            for (line in lines) {
                // Trimming drops every char up to space, control characters included.
                val trimLine = line.trim { it <= ' ' }
                if (TextUtils.isEmpty(trimLine)) continue
                // Checked on the untrimmed line: a line containing // anywhere is skipped.
                if (line.contains("//")) continue//注释行

                if (line.contains("|")) {
                    //标题
                    val tags = trimLine.split("|")
                    // Exactly one "|" is required; other lines are skipped without adding to
                    // categories.
                    if (tags.size != 2) continue
                    var category = tags[0]
                    // Full-width commas are accepted as separators.
                    val songNo = tags[1].replace("，", ",")
                    val songNos = songNo.split(",")
                    for (no in songNos) {
                        if (no.contains("-")) {
                            // For a range such as "f3-5", every f is removed, then both ends are
                            // trimmed; the range is inclusive, so 3, 4 and 5 become addenda.
                            val nos = no.replace("f", "").split("-").map { it.trim { c -> c <= ' ' } }
                            if (nos.size == 2) {
                                val isAddendum = no.contains("f")
                                // A non-numeric end throws; the catch then stops the whole file,
                                // and book.categorys keeps its previous value.
                                var nb = nos[0].toInt()
                                val ne = nos[1].toInt()
                                while (nb <= ne) {
                                    for (song in book.songs) {
                                        // The category goes to every song with this number and
                                        // flag, whatever its multi tag, so 3 and 3a both get it.
                                        if (song.no == nb && song.isAddendum == isAddendum) {
                                            song.category = category
                                        }
                                    }
                                    nb++
                                }
                            }
                        } else {
                            // A single entry is an addendum only when it starts with f; all f's
                            // are then removed and the rest parsed.
                            val isAddendum = no.startsWith("f")
                            val songNo = no.replace("f", "").trim { it <= ' ' }.toInt()
                            for (song in book.songs) {
                                if (song.no == songNo && song.isAddendum == isAddendum) {
                                    song.category = category
                                }
                            }
                        }
                    }
                    // A category directly after a title joins without a comma; later ones in the
                    // same group are comma-separated.
                    if (!categories.endsWith("|"))
                        category = ",$category"
                    categories += category
                } else {
                    categories += if (TextUtils.isEmpty(categories)) "$trimLine|" else ";$trimLine|"
                }
            }

            // Set only after the whole file parsed without error.
            book.categorys = categories
        } catch (ex: Exception) {
            logException(ex, "load category:", Logger)
        }
    }

    /**
     * 加载录音文件
     */
    fun loadRecords(): List<Music> {
        val musics: MutableList<Music> = Vector()
        dbHelper.use {
            // Only songs with a non-empty recording path, ordered by book, then number.
            select(songTable)
                .whereArgs("rp is not NULL and rp <> ''")
                .orderBy("bookId", SqlOrderDirection.ASC)
                .orderBy("no", SqlOrderDirection.ASC)
                .exec(MusicListReader(this@BookRepository, musics))
        }
        return musics
    }

    /**
     * 刷新歌谱、歌曲、伴奏、录音等文件
     */
    fun refreshSongFiles(song: Song) {
        dbHelper.use {
            // Selects the row with this song's number, multi tag, addendum flag (stored as 1 or 0)
            // and book; SongUpsert gets the database and the song.
            select(songTable)
                .whereArgs("no={no} and mt={mt} and a={a} and bookId={bookId}",
                    "no" to song.no,
                    "mt" to song.multiTag,
                    "a" to if (song.isAddendum) 1 else 0,
                    "bookId" to song.bookId
                )
                .exec(SongUpsert(this, this@BookRepository, song))
        }
    }

    /**
     * 从网络上获取更新的歌本
     */
    suspend fun fetchOnlineBooks(timestamp: Int): Result<List<Book>> {
        // executeApiCall wraps the request in a Result instead of throwing; updateOnline checks
        // each case.
        return executeApiCall { BookListFetch(timestamp) }
    }

    /**
     * 从网络上获取更新的歌曲
     */
    suspend fun fetchOnlineSongs(loginName: String?, timestamp: Int): Result<List<Song>> {
        return executeApiCall { SongListFetch(loginName, timestamp) }
    }

    /**
     * 删除某歌本
     */
    fun deleteBook(b: Book) {
        // BookDeleteTransaction runs inside one transaction; Book.all is left to the caller.
        dbHelper.use { transaction(BookDeleteTransaction(this@BookRepository, b)) }
    }

    internal fun normalizeName(name: String?): String {
        // Removes Unicode punctuation and maps two characters to their common forms. Example: "祢,
        // 祂" gives "你 他"; the space stays. A null name throws.
        return Regex("\\p{P}",).replace(name!!, "")
            .replace("祢","你")
            .replace("祂","他")
    }

    fun saveBook(book: Book) {
        dbHelper.use {
            // oid 9999 places a saved book after books with lower oid in loadAllBooks, and
            // categorys starts empty; loadCategories fills it in memory only.
            insert(
                bookTable,
                "id" to book.id,
                "name" to book.name,
                "shortName" to book.shortName,
                "bookType" to book.bookType,
                "ts" to 0,
                "oid" to 9999,
                "mt" to 0,
                "categorys" to ""
            )
        }
    }

    companion object {
        // Shared by every repository, so a custom book found later never reuses an id given before.
        internal var customBookId: Int = 0
    }
}
