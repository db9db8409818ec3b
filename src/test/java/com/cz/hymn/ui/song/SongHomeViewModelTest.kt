/*
 * Checks two paths of SongHomeViewModel. addMusics merges chosen music into currentSongList and
 * posts the merged list to musicListLiveData. loadSongLists pages through public lists, appending
 * each page to collectedSongLists; once a page adds nothing, the title switches from loadingText
 * to emptyText.
 */
package com.cz.hymn.ui.song

import com.cz.hymn.ui.useBackend
import com.cz.hymn.App
import com.cz.hymn.model.entity.Music
import com.cz.hymn.model.entity.SongList
import com.cz.hymn.ui.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SongHomeViewModelTest {
    @Before
    fun backend() = useBackend()

    @Test
    fun chosenMusicIsAddedToTheCurrentSongList() {
        // the stand-in's account "tester" owns song list 1 with music 5001 and 5011
        App.settings.setAuthorizedId("tester")
        val vm = SongHomeViewModel()
        vm.currentSongList = SongList(id = 1, loginName = "tester")
        vm.addMusics(listOf(Music(musicId = 5002)))
        // The wait ends on either outcome, so a failure shows as a toast message rather than a
        // timeout.
        idleUntil { vm.musicListLiveData.value != null || vm.toastMessage.value != null }

        assertEquals(null, vm.toastMessage.value)
        assertEquals(setOf(5001, 5011, 5002), vm.musicListLiveData.value!!.map { it.musicId }.toSet())
        // The posted list must equal the list held by currentSongList.
        assertEquals(vm.musicListLiveData.value, vm.currentSongList!!.musicList)
    }

    @Test
    fun publicListsArePagedUntilAnEmptyPage() {
        val vm = SongHomeViewModel()
        vm.loadSongLists(1)
        idleUntil { vm.loading.value == false }
        assertTrue(vm.collectedSongLists.any { it.name == "晨间诗歌" })
        assertTrue(vm.collectedSongLists.none { it.isPrivate })
        assertEquals(vm.loadingText, vm.titleLiveData.value)

        var count: Int
        do {
            count = vm.collectedSongLists.size
            // Cleared so that the wait below sees this load's false rather than the last one.
            vm.loading.value = null
            vm.loadSongLists(1)
            idleUntil { vm.loading.value == false }
        } while (vm.collectedSongLists.size > count)
        assertEquals(vm.emptyText, vm.titleLiveData.value)
        // The ids are all distinct, so no page was appended twice.
        assertEquals(count, vm.collectedSongLists.map { it.id }.toSet().size)
    }
}
