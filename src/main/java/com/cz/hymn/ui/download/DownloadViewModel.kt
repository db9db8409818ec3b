/*
 * Loads the downloadable book list once at creation, unless the network is unavailable, keeping an
 * unfiltered copy in allBooks and the shown subset in filteredBooks. filterBooks rebuilds
 * filteredBooks from allBooks, and toggleSelectAll changes the check flags on whatever
 * filteredBooks currently holds. Both then republish that same list instance through
 * booksLiveData.
 */
package com.cz.hymn.ui.download

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import com.cz.base.BaseViewModel
import com.cz.hymn.R
import com.cz.hymn.model.entity.DownloadBook
import java.util.Vector
import app.sync.DownloadBookRepository
import util.result.Result
import app.util.NetworkUtils

class DownloadViewModel : BaseViewModel() {

    private val downloader = DownloadBookRepository()

    /**
     * Full result of the fetch; filtering reads from it but never changes it.
     */
    private val allBooks: MutableList<DownloadBook> = Vector()

    val filteredBooks: MutableList<DownloadBook> = Vector()

    val booksLiveData = MutableLiveData<List<DownloadBook>>()

    /**
     * Starts true, so the first toggleSelectAll call checks the books and the next one clears
     * them.
     */
    @JvmField val selectAll = ObservableField(true)

    init {
        if (!NetworkUtils.isNetworkAvailable()) {
            toastMessage.value = resources.getString(R.string.network_not_available)
        } else {
            loading.value = true

            launch {
                when (val result = downloader.getDownloadBooks()) {
                    is Result.Success -> {
                        filteredBooks.addAll(result.data)
                        allBooks.addAll(result.data)
                        booksLiveData.value = filteredBooks
                    }

                    is Result.Error -> {
                        toastMessage.value = result.exception.message
                    }
                }

                // Reached after either result branch, so loading is cleared on success and on
                // error alike.
                loading.value = false
            }
        }
    }


    fun toggleSelectAll() {
        // 遍历所有 item，按当前全选状态设置选中
        for (book in filteredBooks) {
            book.apply {
                pChecked = selectAll.get() == true
                // Parts whose size string is empty keep their current flag.
                if (gSize.isNotEmpty()) gChecked = selectAll.get() == true
                if (bSize.isNotEmpty()) bChecked = selectAll.get() == true
            }
        }
        booksLiveData.value = filteredBooks
        selectAll.set(!selectAll.get()!!)
    }

    fun filterBooks(key: String) {
        filteredBooks.clear()
        if (key.isEmpty()) { //加入全部数据
            filteredBooks.addAll(allBooks)
        } else { //模糊查询
            for (book in allBooks) {
                // Case-insensitive substring match, so the key "ps" keeps a book named "Psalms".
                if (book.bookName.contains(key, ignoreCase = true)) {
                    filteredBooks.add(book)
                }
            }
        }
        booksLiveData.value = filteredBooks
    }

}
