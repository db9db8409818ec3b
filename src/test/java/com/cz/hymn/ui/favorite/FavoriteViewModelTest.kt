package com.cz.hymn.ui.favorite

import app.sync.BookRepository
import app.sync.await
import com.cz.hymn.SystemSettings
import com.cz.hymn.ui.idleUntil
import com.cz.hymn.ui.useBackend
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FavoriteViewModelTest {
    @Test
    fun aSongIsAddedToTheFavouritesAndRemovedAgain() {
        useBackend()
        SystemSettings.loginName = "tester"
        val books = BookRepository()
        await { books.updateOnline() }
        books.loadAllBooks()
        val song = books.findSongById(203)!!
        val vm = FavoriteViewModel()
        vm.applyFilter(-1, "")

        vm.toggleFavorite(song, null)
        idleUntil { vm.favoriteButtonTextLiveData.value == "取消收藏" }
        assertEquals(listOf(203), vm.songs.map { it.id })
        assertEquals("已将 主是我的牧者 添加到我的收藏", vm.toastMessage.value)

        vm.toggleFavorite(song, null)
        idleUntil { vm.favoriteButtonTextLiveData.value == "添加收藏" }
        assertEquals(listOf<Int>(), vm.songs.map { it.id })
    }
}
