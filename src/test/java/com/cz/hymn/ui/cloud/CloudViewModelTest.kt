package com.cz.hymn.ui.cloud

import com.cz.hymn.ui.useBackend
import com.cz.hymn.App
import com.cz.hymn.model.entity.Music
import com.cz.hymn.ui.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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
        // Liking first gives the unlike something to take back. The toast from the like is cleared
        // before the unlike is sent.
        vm.likeMusic(music)
        idleUntil { vm.toastMessage.value != null }
        vm.toastMessage.value = null

        vm.unlikeMusic(music)
        // The test waits for either value. A successful unlike is expected to set
        // uploadedMusicLive and leave toastMessage null.
        idleUntil { vm.uploadedMusicLive.value != null || vm.toastMessage.value != null }
        assertEquals(null, vm.toastMessage.value)

        vm.uploadedMusicLive.value = null
        // A second unlike of the same music is refused: a toast appears and uploadedMusicLive
        // stays null.
        vm.unlikeMusic(music)
        idleUntil { vm.toastMessage.value != null }
        assertNotNull(vm.toastMessage.value)
        assertEquals(null, vm.uploadedMusicLive.value)
    }
}
