package app.songlist

import android.graphics.drawable.ColorDrawable
import android.os.Environment
import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.ViewModelProvider
import app.adapter.TabPagerAdapter
import app.core.ThemeColors
import app.playlist.PlayFragment
import app.playlist.PlayListFragment
import app.sync.Backend
import app.sync.MusicApi
import app.sync.await
import com.cz.hymn.R
import com.cz.hymn.StartApp
import com.cz.hymn.model.entity.SongList
import com.cz.hymn.ui.MainActivity
import com.cz.hymn.ui.idleUntil
import com.cz.hymn.ui.play.PlayViewModel
import com.cz.hymn.ui.song.SongHomeViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowEnvironment

/** The listening mode: MainActivity switched to the song home, as the drawer's mode menu does. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h740dp")
class SongHomeFragmentTest {
    private var started: ActivityController<MainActivity>? = null

    @Before
    fun setUp() {
        Backend.use()
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
    }

    @After
    fun tearDown() {
        started?.pause()?.stop()?.destroy()
    }

    private fun songHome(): Pair<MainActivity, SongHomeFragment> {
        MainActivity.isAppReady = true
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().also { started = it }.get()
        StartApp.settle(300)
        return main to listening(main)
    }

    /** Switches [main] to the listening mode, as the drawer's mode menu does. */
    private fun listening(main: MainActivity): SongHomeFragment {
        main.switchMode(2)
        StartApp.settle(300)
        return main.supportFragmentManager.findFragmentById(R.id.container) as SongHomeFragment
    }

    /** Runs the looper with the clock (frames, so the grid lays out its rows) until [done] holds. */
    private fun settleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) StartApp.settle(50)
        assertTrue("timed out", done())
    }

    @Test
    fun homeShowsTabsAndItsBarButtonsPlayAndOpenQueuePlayerAndDrawer() {
        val (main, home) = songHome()
        val tabs = home.binding.tabLayout
        assertEquals(listOf("歌单", "分享的歌单", "我的歌单"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        // the white labels sit on the theme colour, as the other bars
        assertEquals(ThemeColors.getPrimaryColor(), (tabs.background as ColorDrawable).color)

        // the play button with nothing playing plays the first list of the tab shown
        val page = (home.binding.viewPager.adapter as TabPagerAdapter).getItem(0) as SongListFragment
        idleUntil { page.getFirstSongList() != null }
        home.binding.previousButton.performClick()
        val player = ViewModelProvider(main).get(PlayViewModel::class.java)
        idleUntil { player.currentMusic.value != null }
        assertEquals(PlayViewModel.OriginType.Song, player.originType)
        assertEquals(listOf(5001, 5011), player.playlist.map { it.musicId })

        home.binding.nextButton.performClick()
        StartApp.settle(300)
        assertTrue(main.supportFragmentManager.findFragmentByTag("playlist") is PlayListFragment)
        (main.supportFragmentManager.findFragmentByTag("playlist") as PlayListFragment).dismiss()

        // the player panel, closed with its back button, comes back from the bar
        val playFragment = main.supportFragmentManager.findFragmentById(R.id.playLayout) as PlayFragment
        playFragment.backAction!!.invoke()
        assertEquals(View.GONE, (playFragment.requireView().parent as View).visibility)
        home.binding.rootLayout.performClick()
        assertEquals(View.VISIBLE, (playFragment.requireView().parent as View).visibility)

        // the drawer starts sliding out (the host draws no frames to finish the slide)
        val moves = ArrayList<Int>()
        main.findViewById<DrawerLayout>(R.id.drawer_layout).addDrawerListener(object : DrawerLayout.SimpleDrawerListener() {
            override fun onDrawerStateChanged(newState: Int) { moves.add(newState) }
        })
        home.binding.backButton.performClick()
        assertEquals(listOf(DrawerLayout.STATE_SETTLING), moves)
    }

    @Test
    fun gridOpensAListPlaysItAndLoadsMoreUntilNone() {
        val (main, home) = songHome()
        val page = (home.binding.viewPager.adapter as TabPagerAdapter).getItem(0) as SongListFragment
        val grid = page.binding.recyclerView
        idleUntil { grid.adapter!!.itemCount > 1 }
        val vm = ViewModelProvider(main).get(SongHomeViewModel::class.java)
        // the footer came on screen and asked for the next page, which is empty
        settleUntil { vm.titleLiveData.value == vm.emptyText }
        assertEquals(vm.createdSongLists.size + 1, grid.adapter!!.itemCount)

        val first = vm.createdSongLists.first()
        val holder = grid.findViewHolderForAdapterPosition(0) as SongListAdapter.SongViewHolder
        assertEquals(first.name, holder.binding.title.text.toString())

        // ▶ plays the whole list
        holder.binding.actionButton.performClick()
        val player = ViewModelProvider(main).get(PlayViewModel::class.java)
        idleUntil { player.currentMusic.value != null }
        assertEquals(PlayViewModel.OriginType.Song, player.originType)
        assertEquals(vm.musicListLiveData.value!!.map { it.musicId }, player.playlist.map { it.musicId })

        // a tap opens the list's detail over the home
        holder.itemView.performClick()
        StartApp.settle(300)
        val detail = main.supportFragmentManager.findFragmentById(R.id.homeFrameLayout) as SongListDetailFragment
        assertEquals(View.VISIBLE, home.binding.contentLayout.visibility)
        idleUntil { detail.binding.tvSubtitle.text.toString() == first.name }
    }

    @Test
    fun theSharedListsTabKeepsItsListsWhenTheActivityIsRecreated() {
        // a private list, newest: first among all the lists, and not shared
        await { MusicApi().createSongList(SongList(name = "晚祷", isPrivate = true, loginName = "tester")) }
        songHome()
        val main = started!!.recreate().get()
        StartApp.settle(300)
        // the recreated screen starts in the book mode: back to listening
        val home = listening(main)
        home.binding.tabLayout.getTabAt(1)!!.select()
        StartApp.settle(300)
        val page = (home.binding.viewPager.adapter as TabPagerAdapter).getItem(1) as SongListFragment
        val vm = ViewModelProvider(main).get(SongHomeViewModel::class.java)
        idleUntil { vm.collectedSongLists.isNotEmpty() }
        assertEquals(vm.collectedSongLists.first(), page.getFirstSongList())
    }
}
