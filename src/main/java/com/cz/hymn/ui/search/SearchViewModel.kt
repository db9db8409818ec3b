/*
 * Searches songs by name or lyrics, keeps a short search history and shows highlighted lyrics.
 * search splits the text into keywords, records the text in the history preference and fills
 * results on a background launch. showLyrics later reuses those keywords to mark matches in red.
 * Lyrics come from DownloadBookRepository, and the local words table is read when the download
 * fails or returns empty text. splitKeywords turns the stored history into lines for display.
 * loading and toastMessage report progress and errors.
 */
package com.cz.hymn.ui.search

import db.DatabaseHelper
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import app.sync.DownloadBookRepository
import app.sync.SongSearchRepository
import com.cz.base.BaseViewModel
import com.cz.hymn.App
import com.cz.hymn.model.entity.Book
import com.cz.hymn.model.entity.Song
import org.jetbrains.anko.db.select
import util.result.Result
import preference.PreferenceProperty
import java.util.ArrayList
import java.util.Vector

class SearchViewModel : BaseViewModel() {

    private val searchRepo = SongSearchRepository()

    /**
     * 歌本数据库
     */
    private val database = DatabaseHelper.getInstance(App.loginNamePref)

    /**
     * 搜索结果
     */
    val results: MutableList<Song> = Vector<Song>()

    /**
     * 搜索结果
     */
    val resultsLiveData = MutableLiveData<List<Song>>()

    /**
     * 关键词
     */
    private val keywords: MutableList<String> = Vector<String>()

    /**
     * 搜索历史
     */
    var searchHistory: String by PreferenceProperty("SearchHistory", "")
    /**
     * History entries, refilled by splitKeywords.
     */
    val lines: MutableList<String> = ArrayList<String>()
    val linesLiveData = MutableLiveData<List<String>>()

    /**
     * Set only when lyrics were found and published.
     */
    var currentSongName = ""
        private set

    /**
     * 显示歌词
     */
    val highlightedLyrics = MutableLiveData<String>()
    fun showLyrics(song: Song) {
        loading.setValue(true)
        launch({
            val data = DownloadBookRepository().getBookText(song.id)
            var txt = ""
            // On a download error the local table is tried, and the error message is shown only if
            // it is also empty.
            if (data is Result.Error) {
                txt = queryLyrics(song)
                if (txt.isEmpty()) {
                    toastMessage.setValue(data.exception.message)
                }
            } else if (data is Result.Success) {
                txt = data.data
                if (txt.isEmpty()) {
                    txt = queryLyrics(song)
                }
            }
            if (txt.isNotEmpty()) {
                // Each keyword is wrapped in a red font tag, and line breaks become HTML breaks.
                keywords.forEach {
                    txt = txt.replace("\r\n", "<br/>")
                            .replace(it, StringBuilder("<font color='#ff0000'>").append(it).append("</font>").toString())
                }
                currentSongName = song.name
                highlightedLyrics.setValue(txt)
            } else {
                toastMessage.setValue("歌词尚未编辑完成")
            }
            loading.setValue(false)
        })
    }

    /**
     * 本地查歌词
     */
    private fun queryLyrics(song: Song): String {
        // Stays empty when no row matches the song id.
        var str = ""
        database.use {
            select("words", "content")
                    .where("id=${song.id}").exec {
                        if (moveToNext()) {
                            str = getString(0)
                        }
                    }
        }
        return str
    }

    /**
     * 记录搜索历史
     */
    private fun recordHistory(searchText: String) {
        // Finds the bounds of the text without leading and trailing characters at or below a
        // space: "  abc " gives st=2, len=4, so the slice is "abc".
        val str = searchText
        var st = 0
        var en = str.length - 1
        var chars = false
        var len = en
        while (st <= len) {
            val index = if (chars) len else st
            val match = str[index] <= ' '
            if (!chars) {
                if (match) {
                    st++
                } else {
                    chars = true
                }
            } else {
                if (match) {
                    len--
                } else {
                    break
                }
            }
        }
        // Blank input is not recorded.
        if (TextUtils.isEmpty(str.subSequence(st, len + 1).toString())) {
            return
        }
        //判断重复
        val searchHistory = searchHistory
        // Drops an older entry equal to the new text before putting it on top; at most five older
        // non-blank entries are kept, six lines in all.
        val hist = searchHistory.split("\n").filter { it.trim() != searchText.trim() }
        val history = StringBuilder()
        // The untrimmed text is stored as the newest entry.
        history.append(searchText + "\n")
        var count = 0
        var i = 0
        while (i <= hist.size - 1) {
            val st2 = hist[i].trim()
            if (st2.isNotEmpty()) {
                history.append(st2).append("\n")
                count++
                if (count >= 5)
                    break
            }
            i++
        }
        // Written back as newline-joined text through the preference delegate.
        this.searchHistory = history.toString()
    }

    /**
     * 搜索类型
     */
    enum class SearchType { Name/*按歌名*/, Words /*按歌词*/ }

    /**
     * 搜索
     */
    fun search(text: String, bookName: String, type: SearchType, musicType: Int) {
        if (text.isEmpty()) {
            toastMessage.setValue("请输入搜索关键字~")
            return
        }
        //分空格
        val kws = text.replace("　", " ").split(" ")
        this.keywords.clear()
        kws.forEach {
            if (it.isNotEmpty())
                this.keywords.add(it)
        }
        //限制歌单
        val bookId = if (bookName.isNotEmpty()) Book.findByName(bookName)?.id ?: 0 else 0
        recordHistory(text)
        //搜索
        results.clear()
        resultsLiveData.setValue(results)

        loading.setValue(true)
        launch {
            when (type) {
                SearchType.Name -> {
                    results.addAll(searchRepo.searchByKeys(keywords, bookId, musicType))
                }
                SearchType.Words -> {
                    results.addAll(searchRepo.searchByLyrics(App.loginName, keywords, bookId, musicType))
                }
            }
            // Results are published after the chosen repository call returns, then the loading
            // flag is cleared.
            resultsLiveData.setValue(results)
            loading.setValue(false)
            if (results.size == 0) {
                toastMessage.setValue("未搜索到相关歌谱")
            }
        }
    }

    /**
     * 历史记录
     */
    fun splitKeywords(): Boolean {
        // Returns false when there is no history, and otherwise refills lines with the non-empty
        // entries.
        val searchHistory = searchHistory
        if (searchHistory.isEmpty()) {
            return false
        }
        lines.clear()
        searchHistory.split("\n").forEach {
            if (it.isNotEmpty()) {
                lines.add(it)
            }
        }
        linesLiveData.setValue(lines)
        return lines.size > 0
    }
}
