package app.same

import com.cz.hymn.model.entity.Song
import com.cz.hymn.ui.MainActivity
import com.cz.hymn.ui.MainScreen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class SameFragmentTest {
    private var controller: ActivityController<MainActivity>? = null

    @After
    fun tearDown() {
        controller?.pause()?.stop()?.destroy()
    }

    /**
     * The main screen's 同名 button opens the panel on the song shown; 下一个 steps through the
     * book and lists the songs of the same name in other places; one picked shows in the main screen.
     */
    @Test
    fun nextInTheBookListsTheSameNamedSongsAndOnePickedShowsInTheMainScreen() {
        controller = MainScreen.start()
        val main = controller!!.get()
        // buttonFourteen is the 同名 button.
        MainScreen.mainFragment(main).binding.buttonFourteen.performClick()
        MainScreen.idle()
        val fragment = MainScreen.panel(main) as SameFragment
        val b = fragment.binding
        assertEquals("示例诗歌 第1首", b.firstTextView.text.toString())
        // The first song has no songs of the same name elsewhere, so the list starts empty.
        assertEquals(0, b.listView.adapter.count)

        // Each press moves one song on, so two presses go from 第1首 to 第3首.
        b.secondButton.performClick()
        b.secondButton.performClick()
        MainScreen.idle()
        assertEquals("示例诗歌 第3首", b.firstTextView.text.toString())
        val list = b.listView
        val same = (0 until list.adapter.count).map { list.adapter.getItem(it) as Song }
        // Compared as a set, because the order of the rows is not fixed.
        assertEquals(setOf(104, 203), same.map { it.id }.toSet())

        // The row is found by id for the same reason.
        list.adapter.getView(same.indexOfFirst { it.id == 203 }, null, list).performClick()
        MainScreen.idle()
        assertEquals(203, MainScreen.shownSongId(main))
    }
}
