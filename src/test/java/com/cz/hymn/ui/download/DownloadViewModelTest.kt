package com.cz.hymn.ui.download

import com.cz.hymn.ui.idleUntil
import com.cz.hymn.ui.useBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DownloadViewModelTest {
    @Before
    fun backend() = useBackend()

    @Test
    fun booksAreListedFilteredAndSelectedAllTogether() {
        val vm = DownloadViewModel()
        // The list can be read only after loading turns false. At least two books are needed for
        // the filter check.
        idleUntil { vm.loading.value == false }
        val all = vm.filteredBooks.map { it.bookName }
        assertTrue(all.toString(), all.size >= 2)

        val name = all[1]
        // The lowercased name still picks out exactly that book. Filtering with an empty string
        // brings back the full list.
        vm.filterBooks(name.lowercase())
        assertEquals(listOf(name), vm.booksLiveData.value!!.map { it.bookName })

        vm.filterBooks("")
        // The first toggle checks p on every book, and g wherever gSize is not empty. The second
        // toggle clears p, g and b on every book.
        vm.toggleSelectAll()
        assertTrue(vm.filteredBooks.all { it.pChecked && (it.gSize.isEmpty() || it.gChecked) })
        vm.toggleSelectAll()
        assertTrue(vm.filteredBooks.none { it.pChecked || it.gChecked || it.bChecked })
    }
}
