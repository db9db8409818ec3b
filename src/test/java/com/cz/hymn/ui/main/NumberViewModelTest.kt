package com.cz.hymn.ui.main

import app.sync.BookRepository
import app.sync.await
import com.cz.hymn.ui.useBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NumberViewModelTest {
    @Test
    fun aNumberFindsEverySongUnderItInTheBodyOrTheAddendum() {
        useBackend()
        val repo = BookRepository()
        await { repo.updateOnline { } }
        repo.loadAllBooks()

        val vm = NumberViewModel()
        // 示例诗歌 has numbers up to 3 in its body and up to 1 in its addendum.
        assertEquals(3, vm.maxNumber("示例诗歌", false))
        assertEquals(1, vm.maxNumber("示例诗歌", true))
        // Number 3 matches two songs, 103 and 104, and both are returned in that order.
        assertEquals(listOf(103, 104), vm.findSongsByNumber("示例诗歌", 3, false).map { it.id })
        assertEquals(listOf(105), vm.findSongsByNumber("示例诗歌", 1, true).map { it.id })
        assertTrue(vm.hasAddendum("示例诗歌"))
        // 晨祷诗集 has no addendum, and a book that does not exist gives a maximum number of 0.
        assertFalse(vm.hasAddendum("晨祷诗集"))
        assertEquals(0, vm.maxNumber("无此歌本", false))
    }
}
