/*
 * Holds the main screen's current book and song as LiveData and observable fields, and moves
 * between songs. playSong, playPrevious, playNext and restoreLastSong all resolve a Book, pick a
 * Song from its songs list and end in showSong, which sets currentSong, the title field,
 * recordingFlag and songLiveData. saveSongPrefs stores the key that restoreLastSong later reads
 * back from the "hymn" preferences. When offline, next and previous skip songs whose songPath file
 * is absent. startRecording and stopRecording share the recorder field: audio goes to the cache
 * directory first, then stopRecording copies it into the book's folder.
 */
package com.cz.hymn.ui.main

import android.media.MediaRecorder
import android.text.TextUtils
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import app.sync.BookRepository
import app.sync.FavoriteSync
import app.sync.MusicImageRepository
import app.sync.SongWordsRepository
import com.cz.base.BaseViewModel
import com.cz.hymn.App
import com.cz.hymn.model.entity.Book
import com.cz.hymn.model.entity.Song
import com.cz.hymn.ui.MainActivity
import util.result.Result
import app.util.FileUtils
import app.util.Logger
import app.util.NetworkUtils
import app.util.Preferences
import app.core.ErrorLogger
import java.io.File
import java.io.IOException
import java.util.Vector

class MainViewModel : BaseViewModel() {

    val songLiveData = MutableLiveData<Song>()
    @JvmField val bookNameField = ObservableField<String>()
    @JvmField val songTitleField = ObservableField<String>()
    /**
     * Set true once startRecording has started the recorder, and false when stopRecording finishes
     * or fails.
     */
    val loadingFlag = MutableLiveData<Boolean>()
    /**
     * Set by showSong from recorderStore.containsSong for the shown song.
     */
    val recordingFlag = MutableLiveData<Boolean>()
    val titleText = MutableLiveData<String>()

    /**
     * The song last passed to showSong; next and previous look for it in the book's list, and
     * recordings are named after it.
     */
    var currentSong: Song? = null
    /**
     * Keeps the offline toast to at most once per view model instance.
     */
    private var offlineHintShown: Boolean = false
    /**
     * Non-null only between a successful startRecording and stopRecording; startRecording returns
     * early while it is set.
     */
    var recorder: MediaRecorder? = null
    var autoPlay: Boolean = true

    private val songRepository = MusicImageRepository()
    private val featureSwitches = SongWordsRepository()
    private val recorderStore = FavoriteSync()

    /**
     * bookNameField must be set, because the !! throws otherwise; an unknown book name gives a new
     * empty Vector instead of null.
     */
    fun getBookSongs(): MutableList<Song> = Book.findByName(bookNameField.get()!!)?.songs ?: Vector()

    fun refreshBookName() {
        val song = currentSong
        if (song != null) {
            val book = Book.findById(song.bookId)
            if (book != null) {
                bookNameField.set(book.name)
            }
        }
    }

    /**
     * Stops any recording first, then resolves the book and sets bookNameField. If cs is not an
     * element of book.songs, the first song with the same no, multiTag and isAddendum replaces it;
     * with no match, cs is shown as is. Returns true once the song is displayed and the prefs are
     * saved; an exception is logged and gives false.
     */
    fun playSong(cs: Song): Boolean {
        var success = false
        try {
            stopRecording()
            val book = Book.findById(cs.bookId) ?: return false
            val bookName = book.name
            bookNameField.set(bookName)
            val songs = book.songs
            var song = cs
            if (songs.indexOf(song) < 0) {
                for (s in songs) {
                    if (s.no == cs.no && s.multiTag == cs.multiTag && s.isAddendum == cs.isAddendum) {
                        song = s
                        break
                    }
                }
            }
            showSong(song)
            titleText.setValue(featureSwitches.loadDescription(song.id))
            saveSongPrefs(song)
            success = true

            // Runs after success is set, so an exception here is logged but playSong still returns
            // true.
            MainActivity.current.showSong(song)
        } catch (e: Exception) {
            ErrorLogger.logException(e, "Display(Song):", Logger)
        }

        return success
    }

    private fun saveSongPrefs(song: Song) {
        Preferences.putInt("hymn", "SongNo", song.no)
        Preferences.putBoolean("hymn", "SongAddendum", song.isAddendum)
        Preferences.putString("hymn", "SongMultiTag", song.multiTag)
        val bookName = song.bookName
        Preferences.putString("hymn", "BookName", bookName!!)
    }

    /**
     * Plays the first song in book order that matches no, isAddendum and multiTag. An unknown book
     * returns false at once, without the fallback below.
     */
    private fun playSongByKey(bookName: String, no: Int, isAddendum: Boolean, multiTag: String): Boolean {
        val book = Book.findByName(bookName) ?: return false
        bookNameField.set(bookName)
        val songs = book.songs
        var `i` = 0
        val songsLen = songs.size - 1
        while (`i` <= songsLen) {
            if (songs[`i`].no == no && songs[`i`].isAddendum == isAddendum && songs[`i`].multiTag == multiTag) {
                return playSong(songs[`i`])
            }
            `i`++
        }
        // When the saved song is missing from its book, this falls back to the first song of the
        // first non-empty book in Book.all order.
        var bookIndex = 0
        val booksLen = Book.all.size - 1
        while (bookIndex <= booksLen) {
            val b = Book.all.get(bookIndex)
            if (b.songs.isNotEmpty()) {
                return playSong(b.songs[0])
            }
            bookIndex++
        }
        // Reached only when no book has any songs.
        return false
    }

    fun showSong(song: Song) {
        currentSong = song
        // For example, song 12 shows as "12", and as "12" with the addendum marker in front when
        // isAddendum is set.
        songTitleField.set((if (song.isAddendum) "附" else "") + song.no.toString())
        recordingFlag.value = recorderStore.containsSong(song)
        songLiveData.value = song
    }

    /**
     * Returns false only when there is no current song, book or song list. Otherwise it returns
     * true, even when it only shows the single-song toast. A current song missing from the list
     * starts from index 0.
     */
    fun playPrevious(): Boolean {
        if (currentSong == null) return false
        val book = Book.findById(currentSong!!.bookId) ?: return false
        val songs = book.songs
        if (songs.isEmpty()) return false
        var index = songs.indexOf(currentSong)
        if (index == -1) index = 0

        if (NetworkUtils.isOnline()) {
            // Steps back one and wraps around: from index 0 in a 5-song book it goes to 4.
            index = if (index == 0) songs.size - 1 else index - 1
        } else {
            // Offline, searches backward for the nearest song whose songPath file exists on disk.
            var j = index - 1
            while (j >= 0) {
                val s = songs[j]
                if (!TextUtils.isEmpty(s.songPath) && File(s.songPath).exists()) {
                    index = j
                    break
                }
                j--
            }
            // If no earlier song exists locally, wraps by searching from the end down to just
            // after the current index.
            if (index == songs.indexOf(currentSong)) {
                var k = songs.size - 1
                while (k >= index + 1) {
                    val s2 = songs[k]
                    if (!TextUtils.isEmpty(s2.songPath) && File(s2.songPath).exists()) {
                        index = k
                        break
                    }
                    k--
                }
            }
        }
        // An unchanged index means no other playable song was found, so the toast is shown instead
        // of replaying the same song.
        if (index == songs.indexOf(currentSong)) {
            toastMessage.value = "此歌本只有这么一首歌"
        } else {
            playSong(songs[index])
            showOfflineHint()
        }
        return true
    }

    /**
     * Mirrors playPrevious, but finds the book through bookNameField (which must be set) instead
     * of currentSong.bookId.
     */
    fun playNext(): Boolean {
        if (currentSong == null) return false
        val book = Book.findByName(bookNameField.get()!!) ?: return false
        val songs = book.songs
        if (songs.isEmpty()) return false
        var index = songs.indexOf(currentSong)
        if (index == -1) index = 0

        if (NetworkUtils.isOnline()) {
            // Wraps from the last index back to 0.
            index = if (index == songs.size - 1) 0 else index + 1
        } else {
            var i = index + 1
            while (i < songs.size) {
                val s = songs[i]
                if (!TextUtils.isEmpty(s.songPath) && File(s.songPath!!).exists()) {
                    index = i
                    break
                }
                i++
            }
            // The wrapping search from the start runs only when the index is above 0, since at 0
            // there is nothing before it.
            if (index == songs.indexOf(currentSong) && index > 0) {
                var i = 0
                while (i < index) {
                    val s2 = songs[i]
                    if (!TextUtils.isEmpty(s2.songPath) && File(s2.songPath!!).exists()) {
                        index = i
                        break
                    }
                    i++
                }
            }
        }
        if (index == songs.indexOf(currentSong)) {
            toastMessage.value = "此歌本只有这么一首歌"
        } else {
            playSong(songs[index])
            showOfflineHint()
        }
        return true
    }

    fun showOfflineHint() {
        if (!offlineHintShown) {
            if (!NetworkUtils.isOnline()) {
                offlineHintShown = true
                toastMessage.value = "未联网时只显示本机存在的歌谱。"
            }
        }
    }

    /**
     * Reads the values saveSongPrefs wrote. A number of -1 or an empty book name means nothing was
     * saved. That case and a failed playSongByKey both fall back to selectFirstBook.
     */
    fun restoreLastSong(){
        val no = Preferences.getInt("hymn", "SongNo", -1)
        val isAddendum = Preferences.getBoolean("hymn", "SongAddendum", false)
        val multiTag = Preferences.getString("hymn", "SongMultiTag", "") ?: ""
        // restore by book name
        val bookName = Preferences.getString("hymn", "BookName", "") ?: ""

        if (no != -1 && bookName.isNotEmpty()) {
            val played = playSongByKey(bookName, no, isAddendum, multiTag)
            if (!played) {
                selectFirstBook()
            }
        } else {
            selectFirstBook()
        }
    }

    /**
     * Shows the first song without going through playSong. No recording is stopped, titleText is
     * not updated and MainActivity is not told. An empty book only changes bookNameField.
     */
    private fun selectBook(book: Book) {
        bookNameField.set(book.name)

        val songs = book.songs

        if(songs.isEmpty()){
            return
        }

        showSong(songs[0])
        currentSong?.let { saveSongPrefs(it) }
    }


    fun selectFirstBook() {
        val books = Book.all
        // select the first listed book that has songs
        for (b in books) {
            // Books with orderIndex 0 or below are skipped even if they have songs; if no book
            // qualifies, nothing is selected.
            if (b.orderIndex > 0 && b.songs.isNotEmpty()) {
                selectBook(b)
                break
            }
        }
    }

    /**
     * currentSong must be set, as the !! throws before the try. Output is an MPEG-4 file with AAC
     * audio in the cache directory, named by recordName. A failure during setup or start clears
     * recorder, so a later call can try again.
     */
    fun startRecording() {
        if (recorder != null) return
        var outputPath = context.cacheDir.absolutePath + File.separator + currentSong!!.recordName
        try {
            recorder = MediaRecorder()
            // MediaRecorder needs the source, then the output format, then the file and encoder,
            // then prepare before start; the calls keep that order.
            recorder!!.setAudioSource(MediaRecorder.AudioSource.MIC)
            recorder!!.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            recorder!!.setOutputFile(outputPath)
            recorder!!.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            try {
                recorder!!.prepare()
            } catch (e: IOException) {
                Logger.logError("prepare() failed")
            }

            recorder!!.start()
            loadingFlag.value = true
        } catch (e: Exception) {
            recorder = null;
        }
    }

    /**
     * Does nothing unless a recording is active.
     */
    fun stopRecording() {

        if (recorder == null) return
        try {
            // stop() throws when nothing was captured. The catch then releases the recorder and
            // clears loadingFlag.
            recorder!!.stop()
            recorder!!.release()
            recorder = null
            loadingFlag.value = false

            // Without a current song the recorder is still released, but the cached file is not
            // copied.
            val song = currentSong ?: return
            // The target folder is a recordings subfolder under the app root directory, in a
            // folder named after the song's book.
            val outputDir = String.format("%s/%s/录音", App.Companion.getRootDir(), song.bookName)
            val dir = File(outputDir)
            if (!dir.exists()) dir.mkdirs()
            val recordPathSd = String.format("%s/%s", outputDir, song.recordName)

            // the recording is written to the cache first and then copied next to the book
            val recordPathCache = context.cacheDir.absolutePath + File.separator + song.recordName
            FileUtils.copyFile(recordPathCache, recordPathSd)

            // Only a copy that exists updates the song's recordPath, sets shouldUpdate and passes
            // the song to BookRepository.refreshSongFiles.
            if (File(recordPathSd).exists()) {
                song.recordPath = recordPathSd
                song.shouldUpdate = true

                BookRepository().refreshSongFiles(song)
            }
        } catch (e: Exception) {
            recorder?.release()
            recorder = null;
            loadingFlag.value = false
        }


    }

    /**
     * Calls fetchImageUrl inside launch. On success it passes the URL to callback, if one was
     * given, and clears toastMessage; on error it posts the exception's message.
     */
    fun fetchImage(category: Int, index: Int, callback: ((String) -> Unit)?) {
        launch {
            val res = songRepository.fetchImageUrl(category, index)
            if (res is Result.Success) {
                callback?.invoke(res.data)
                toastMessage.value = ""
            } else if (res is Result.Error) {
                toastMessage.value = res.exception.message
            }
        }
    }

}
