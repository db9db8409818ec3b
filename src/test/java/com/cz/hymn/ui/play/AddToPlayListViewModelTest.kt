/*
 * Exercises AddToPlayListViewModel for the login name set in @Before: creating the model loads
 * that user's song lists, createSongList appends a new list, and addMusicToSongList fills that
 * list's musicList. getPlaylistAdded turning true signals that a load finished, so it is reset to
 * null before each later step.
 */
package com.cz.hymn.ui.play

import com.cz.hymn.SystemSettings
import com.cz.hymn.model.entity.Music
import com.cz.hymn.ui.idleUntil
import com.cz.hymn.ui.useBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AddToPlayListViewModelTest {
    @Before
    fun backend() {
        useBackend()
        SystemSettings.loginName = "tester"
    }

    @Test
    fun myListsAreShownANewOneIsMadeAndMusicGoesIntoIt() {
        val vm = AddToPlayListViewModel()
        idleUntil { vm.getPlaylistAdded().value == true }
        assertTrue(vm.getSongLists().any { it.name == "晨间诗歌" })
        val count = vm.getSongLists().size

        // Without this reset the wait below would return at once on the earlier true.
        vm.getPlaylistAdded().value = null
        vm.createSongList("晚祷", true)
        idleUntil { vm.getPlaylistAdded().value == true }
        assertEquals(count + 1, vm.getSongLists().size)
        val list = vm.getSongLists().last()
        assertEquals("晚祷", list.name)

        vm.addMusicToSongList(listOf(Music(musicId = 5013)), list)
        // The wait polls the SongList object taken from getSongLists, so the music must land in
        // that same instance.
        idleUntil { list.musicList.isNotEmpty() }
        assertEquals(listOf(5013), list.musicList.map { it.musicId })
    }
}
