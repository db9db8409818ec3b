package com.cz.hymn.ui.play

import app.core.AppSettings
import com.cz.hymn.model.entity.Music
import com.cz.hymn.ui.useBackend
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PlayViewModelTest {
    @Test
    fun playModeCyclesAndNextAndPreviousWrapAroundThePlaylist() {
        useBackend()
        val vm = PlayViewModel()
        AppSettings.playType = 0
        val modes = (1..3).map { vm.switchPlayMode(); AppSettings.playType }
        assertEquals(listOf(1, 2, 0), modes)

        val list = listOf(Music(musicId = 1, name = "a"), Music(musicId = 2, name = "b"), Music(musicId = 3, name = "c"))
        vm.setPlaylist(list)
        vm.play(list[2], PlayViewModel.OriginType.Main)
        vm.playNext()
        assertEquals(list[0], vm.currentMusic.value)
        vm.playPrevious()
        assertEquals(list[2], vm.currentMusic.value)
        vm.playPrevious()
        assertEquals(list[1], vm.currentMusic.value)
    }
}
