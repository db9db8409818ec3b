/*
 * Checks SameViewModel: selectSong sets the title and the songs of the same name from other
 * entries, and playNext and playPrevious step through the selected song's own book, wrapping at
 * its ends. The @Before loads the catalogue through BookRepository so that finder can resolve the
 * ids.
 */
package com.cz.hymn.ui.same

import app.sync.BookRepository
import app.sync.await
import com.cz.hymn.ui.useBackend
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SameViewModelTest {
    @Before
    fun catalogue() {
        useBackend()
        val repo = BookRepository()
        await { repo.updateOnline { } }
        repo.loadAllBooks()
    }

    @Test
    fun sameNamedSongsOfOtherEntriesFollowTheSongAndStepsWrapInItsBook() {
        val vm = SameViewModel()
        vm.selectSong(vm.finder.findSongById(103)!!)
        assertEquals("示例诗歌 第3首", vm.title.get())
        // Song 103 itself is not in its list of same-named songs.
        assertEquals(setOf(104, 203), vm.sameSongsLiveData.value!!.map { it.id }.toSet())

        vm.playNext()
        assertEquals(104, vm.currentSong!!.id)
        // After the step to 104, the list follows the new song: 103 now stands beside 203.
        assertEquals(setOf(103, 203), vm.sameSongs.map { it.id }.toSet())

        vm.selectSong(vm.finder.findSongById(101)!!)
        vm.playPrevious()
        // From 101, the first song, previous wraps to 105, the last song in the book, and next
        // wraps back to 101.
        assertEquals(105, vm.currentSong!!.id)
        vm.playNext()
        assertEquals(101, vm.currentSong!!.id)
    }
}
