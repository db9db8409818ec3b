/*
 * Loads a song's lyrics into a shared list and tracks which line matches playback progress.
 * loadMusic resets the list and index, then fills lyricItems in a coroutine: timed lines when LRC
 * text exists, otherwise plain words marked with time -1. A generation counter makes results from
 * a superseded load get dropped. updateCurrentLine then scans the list by time, highlights the
 * matching line and posts its index on the main thread.
 */
package com.cz.hymn.ui.play

import androidx.lifecycle.MutableLiveData
import com.cz.base.BaseViewModel
import com.cz.hymn.model.entity.Music
import app.core.LrcParser
import app.core.ThemeColors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.sync.SongWordsRepository
import app.util.Logger
import java.util.Vector

class LrcViewModel: BaseViewModel() {
    private var music: Music? = null
    private var lyrics: LrcParser? = null
    /**
     * Bumped on each new load; a coroutine whose captured value no longer matches discards its
     * result.
     */
    private var loadGeneration = 0

    private val repository = SongWordsRepository()

    // 歌词
    val lyricItems: MutableList<LyricItem> = Vector<LyricItem>()
    val loadedState = MutableLiveData<Boolean>()

    // 选中歌词
    val currentIndex = MutableLiveData<Int>()

    // bindings read text and highlightColor as fields
    data class LyricItem(val time: Long, @JvmField val text: String) {
        @JvmField var highlightColor: Int? = ThemeColors.getTextColor() // 该行的文字色值
    }

    // 根据进度更新选中歌词
    suspend fun updateCurrentLine(ms: Int) {
        // With an empty or one-line list, the index and highlights stay unchanged.
        if (lyricItems.size < 2) return
        val index = currentIndex.value ?: 0
        try {
            var time1 = lyricItems[index].time
            // Untimed lines (-1) count as starting at 0.
            if (time1 < 0) time1 = 0
            val time2 = nextLineTime(index)
            // E.g. current line at 10000, next at 15000, ms 12000: nothing changes and no rescan
            // happens.
            if (time1 <= ms && ms < time2) {
                return //时间仍在该区间
            }
            // 取消所有重点
            for (item in lyricItems) {
                item.highlightColor = ThemeColors.getTextColor()
            }
            // 查找匹配时间的位置
            val size = lyricItems.size
            // The first line whose [start, next start) contains ms wins; if none matches, all
            // highlights stay cleared and the index is kept.
            for (i in 0..<size) {
                var timeA = lyricItems[i].time
                if (timeA < 0) timeA = 0
                val timeB = nextLineTime(i)
                if (timeA <= ms && ms < timeB) {
                    lyricItems[i].highlightColor = ThemeColors.getPrimaryColor() //置选中歌词字体颜色
                    withContext(Dispatchers.Main) {
                        currentIndex.setValue(i) // 记录新位置
                    }
                    break  //找到退出循环
                }
            }
        } catch (e: Exception) {
            Logger.d("setCurrentTime", e)
        }
    }

    // The last timed line lasts to the end of the song; an untimed last line (-1) covers nothing.
    private fun nextLineTime(i: Int) = when {
        i < lyricItems.size - 1 -> lyricItems[i + 1].time
        lyricItems[i].time < 0 -> 0L
        else -> Long.MAX_VALUE
    }

    fun loadMusic(music: Music) {
        // Equal music skips the reload, keeping the current lines and index.
        if (music == this.music) return // 是否有更改
        this.music = music
        val generation = ++loadGeneration
        lyricItems.clear()
        loadedState.setValue(true)
        currentIndex.setValue(0)
        launch {
            val lrc = repository.loadLrc(music.musicId)
            // Repeated after each suspending load so a newer song's list is never overwritten.
            if (generation != loadGeneration) return@launch
            if (lrc.isNotEmpty()) {
                lyrics = LrcParser(lrc)
                // A timestamp without a matching line adds no item.
                for (time in lyrics!!.timestamps) {
                    val line = lyrics!!.lines[time.toLong()]
                    if (line != null)
                        lyricItems.add(LyricItem(time.toLong(), line))
                }
            } else {
                // Without a song the list stays empty and loadedState is not posted again.
                val song = music.song ?: return@launch
                val words: String = repository.loadWords(song.id)
                if (generation != loadGeneration) return@launch
                if (words.isNotEmpty()) {
                    val lines = words.replace("\r\n", "\n").split("\n")
                    for (i in lines) lyricItems.add(LyricItem(-1, i))
                    lyricItems.add(0, LyricItem(-1, ""))
                }
                // The final order is notice, blank, then the word lines; with no words, only the
                // notice remains.
                lyricItems.add(0, LyricItem(-1, "动态歌词尚未编辑"))
            }
            loadedState.setValue(true)
        }
    }

}
