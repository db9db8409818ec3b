/*
 * Keeps the book last passed to setBookChecked; it is null until then.
 */
package com.cz.hymn.ui.play

import com.cz.base.BaseViewModel
import com.cz.hymn.model.entity.Book

class PlayListViewModel : BaseViewModel() {
    var book: Book? = null

    fun setBookChecked(book: Book) {
        this@PlayListViewModel.book = book
    }

}
