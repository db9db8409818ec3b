package app.playlist

import android.os.Looper
import com.cz.hymn.ui.idleUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The 词 page of the player panel: the timed lyrics of the stand-in (four lines a second apart for music 5003). */
@RunWith(RobolectricTestRunner::class)
class LrcFragmentTest {
    /**
     * A fresh PlayerHost per test, closed after it.
     */
    private lateinit var host: PlayerHost

    @Before
    fun start() {
        host = PlayerHost()
    }

    @After
    fun stop() = host.close()

    @Test
    fun theLinesFollowPlaybackAndATapOnALineSeeksThere() {
        host.playFromCloud(103, 5003)
        host.waitPlaying(5003)
        // Tab 1 is the 词 page.
        host.panel.binding.tabLayout.getTabAt(1)!!.select()
        shadowOf(Looper.getMainLooper()).idle()
        val lrc = host.main.supportFragmentManager.fragments.filterIsInstance<LrcFragment>().single()
        // Lyrics load after playback starts, so the wait is for all four lines.
        idleUntil { lrc.viewModel.lyricItems.size == 4 }
        assertEquals("主是我的牧者，我必不致缺乏，", lrc.viewModel.lyricItems[0].text)

        // 1.3 s of playback on the looper's clock
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300))
        // Lines fall at 0, 1, 2 and 3 s, and 1.3 s is between the second and the third: index 1.
        idleUntil { lrc.viewModel.currentIndex.value == 1 }

        val list = lrc.binding.listView
        list.adapter.getView(3, null, list).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(host.vm.player.mediaPlayer.currentPosition >= 3000)
        idleUntil { lrc.viewModel.currentIndex.value == 3 }
        // from the last line back to the second
        list.adapter.getView(1, null, list).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        idleUntil { lrc.viewModel.currentIndex.value == 1 }
    }
}
