package com.cz.hymn.ui.cloud

import com.cz.hymn.ui.useBackend
import app.sync.BookRepository
import app.sync.await
import com.cz.hymn.App
import com.cz.hymn.model.entity.Book
import com.cz.hymn.model.entity.Music
import com.cz.hymn.ui.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CloudViewModelTest {
    @Before
    fun backend() = useBackend()

    @Test
    fun unlikingTakesBackTheLikeAndASecondTimeIsRefused() {
        App.settings.loginName = "tester"
        App.setLoggedIn(true)
        val vm = CloudViewModel()
        val music = Music(musicId = 5002)
        vm.likeMusic(music)
        idleUntil { vm.toastMessage.value != null }
        vm.toastMessage.value = null

        vm.unlikeMusic(music)
        idleUntil { vm.uploadedMusicLive.value != null || vm.toastMessage.value != null }
        assertEquals(null, vm.toastMessage.value)

        vm.uploadedMusicLive.value = null
        vm.unlikeMusic(music)
        idleUntil { vm.toastMessage.value != null }
        assertNotNull(vm.toastMessage.value)
        assertEquals(null, vm.uploadedMusicLive.value)
    }

    @Test
    fun theHottestTabKeepsMusicOfKnownBooksAndTheFilterOnlyFavouriteBooks() {
        val books = BookRepository()
        await { books.updateOnline() }
        books.loadAllBooks()
        val vm = CloudViewModel()
        vm.loadRecentMusic()
        idleUntil { vm.loading.value == false }
        val all = vm.recentMusicLive.value!!.map { it.bookId }
        assertTrue(all.isNotEmpty() && all.all { Book.findById(it) != null })

        // only music of favourite books is kept once the filter is on
        vm.toggleFavoriteFilter()
        assertEquals(true, vm.favoriteFilter.value)
        Book.all.forEach { it.isFavorite = false }
        vm.loading.value = null
        vm.loadRecentMusic()
        idleUntil { vm.loading.value == false }
        assertEquals(0, vm.recentMusic.size)
        Book.all.forEach { it.isFavorite = it.id == all[0] }
        vm.loadRecentMusic()
        idleUntil { vm.recentMusic.isNotEmpty() }
        assertEquals(setOf(all[0]), vm.recentMusic.map { it.bookId }.toSet())
    }
}
