/*
 * Holds the lyrics text of a song and the lyrics text size, and publishes them through live data
 * that the screen observes. loadWords fills the text that copyWords later copies. Each size change
 * also sets a change flag so the screen re-reads wordsSize.
 */
package com.cz.hymn.ui.main

import androidx.lifecycle.MutableLiveData
import com.cz.base.BaseViewModel
import com.cz.hymn.model.entity.Song
import preference.PreferenceProperty
import app.sync.SongWordsRepository
import util.ClipboardUtils
import app.util.TextFileReader

class WordsViewModel : BaseViewModel() {
    private val wordsText = MutableLiveData<String>()
    private val wordsChanged = MutableLiveData<Boolean>()
    // 歌词显示的对齐方式的索引，默认为0
    var wordsGravityIndex by PreferenceProperty("WordsGravityIndex", 0)
    private val wordsRepository = SongWordsRepository()
    var wordsSize by PreferenceProperty("WordsSize", 26)

    fun increaseWordsSize() {
        // Each call changes the size by 2, so the default 26 becomes 28. The flag is set to true
        // every time, so observers react to repeated steps too.
        wordsSize += 2
        wordsChanged.setValue(true)
    }

    fun decreaseWordsSize() {
        wordsSize -= 2

        wordsChanged.setValue(true)
    }

    /**
     * 复制歌词到剪切板
     */
    fun copyWords() {
        // Does nothing until loadWords has set a value, because the text is still null.
        wordsText.value?.apply {
            ClipboardUtils.copyText(context, this)
            toastMessage.setValue("已复制")
        }
    }

    fun loadWords(song: Song) {
        launch {
            // An id of 0 marks the built-in song, whose text is read from its local file. Any
            // other id is loaded through the repository.
            val words =
                if (song.id == 0) {
                    // 默认歌曲
                    TextFileReader.instance.readFile(song.defaultTextPath)
                } else {
                    wordsRepository.loadWords(song.id)
                }

            // Empty text is replaced by a notice saying the lyrics have not been edited yet.
            wordsText.setValue(if (words.isEmpty()) "歌词尚未编辑，请耐心等待，或者使用PC版诗歌本自行编辑。" else words)
        }
    }

    fun getWordsChanged(): MutableLiveData<Boolean> = wordsChanged

    fun getWordsText(): MutableLiveData<String> = wordsText
}
