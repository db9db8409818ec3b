package com.cz.hymn.ui.cloud

import android.os.Looper
import app.sync.Backend
import app.sync.MusicApi
import app.sync.await
import com.cz.hymn.App
import com.cz.hymn.SystemSettings
import com.cz.hymn.model.entity.Music
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import util.result.Result

/** The cloud screen's like: refused without a login, counted on the backend stand-in with one. */
@RunWith(RobolectricTestRunner::class)
class CloudLikeTest {
    @Before
    fun backend() {
        Backend.use()
        SystemSettings.loginName = "tester"
    }

    private fun zan(id: Int) = (await { MusicApi().getMusicById(id) } as Result.Success<Music>).data.zan

    @Test
    fun aLikeNeedsALoginAndIsCountedOnce() {
        val before = zan(5002)
        val vm = CloudViewModel()
        App.setLoggedIn(false)
        vm.likeMusic(Music(musicId = 5002))
        assertEquals("此操作需要先登录", vm.toastMessage.value)
        assertEquals(before, zan(5002))

        App.setLoggedIn(true)
        vm.likeMusic(Music(musicId = 5002))
        val deadline = System.currentTimeMillis() + 20000
        while (vm.toastMessage.value != "已赞") {
            assertTrue("timed out", System.currentTimeMillis() < deadline)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals((before.toInt() + 1).toString(), zan(5002))
    }
}
