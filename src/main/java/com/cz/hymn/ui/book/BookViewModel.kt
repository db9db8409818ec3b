/*
 * Asks a new BookRepository to update online inside launchOnMain, then passes the nullable string
 * it reports, unchanged, to the caller's callback.
 */
package com.cz.hymn.ui.book

import com.cz.base.BaseViewModel
import app.sync.BookRepository

class BookViewModel : BaseViewModel() {
    fun loadTitles(callback: (String?) -> Unit) {
        launchOnMain {
            val bookRepository = BookRepository()
            bookRepository.updateOnline {
                callback.invoke(it)
            }
        }
    }
}
