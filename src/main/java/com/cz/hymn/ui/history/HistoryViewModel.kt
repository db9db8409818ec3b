/*
 * Keeps an in-memory copy of the browsing history in step with HistoryRepository and publishes it
 * through historyLiveData. Each change is written to the repository first, then applied to the
 * list, and the list is published again.
 */
package com.cz.hymn.ui.history

import androidx.lifecycle.MutableLiveData
import com.cz.base.BaseViewModel
import com.cz.hymn.model.entity.History
import com.cz.hymn.model.entity.Song
import app.sync.HistoryRepository
import app.util.DateUtils

class HistoryViewModel : BaseViewModel() {
    private val repository = HistoryRepository()

    /**
     * Loaded once at construction; assigning a new list also publishes it.
     */
    var history: MutableList<History> = repository.queryHistories()
        set(value) {
            field = value
            // 通知 LiveData
            historyLiveData.setValue(value)
        }

    val historyLiveData: MutableLiveData<List<History>> = MutableLiveData()

    /**
     * 记录浏览历史
     *
     * @param song 诗歌信息
     */
    fun recordHistory(song: Song) {
        // 记录浏览历史
        repository.recordHistory(song)

        // 更新列表
        for (i in history.indices.reversed()) {
            // Walks backwards so that removeAt does not shift indices not yet visited; every entry
            // matching book, number, tag and addendum flag is dropped, so the song appears only
            // once, at the front.
            val item = history[i]
            if (item.bookName == song.bookName && item.no == song.no && item.multiTag == song.multiTag
                && item.isAddendum == song.isAddendum) {
                history.removeAt(i)
            }
        }
        // bookName!! throws if the song has no book name.
        val item = History(song.bookName!!, song.name, song.no, song.multiTag, song.isAddendum, DateUtils.nowFormatted())
        history.add(0, item)

        // 通知 LiveData
        historyLiveData.setValue(history)
    }


    /**
     * 清除历史记录
     */
    fun clearHistory() {
        // 清除历史记录
        repository.clearHistory()

        // 更新列表
        history.clear()

        // 通知 LiveData
        historyLiveData.setValue(history)
    }
}
