/*
 * Drives MainActivity under Robolectric to the detail of the user's list 晨间诗歌 and checks each
 * action against the server through MusicApi: the cover upload, the singer edit, liking, bulk
 * deletion, and the editor's fate on recreation. myList does the navigation and returns the
 * activity with the detail, while serverList and serverMusic read the server state back. Every
 * test starts from a logged-in tester with mounted external storage.
 */
package app.songlist

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import app.adapter.TabPagerAdapter
import app.sync.Backend
import app.sync.MusicApi
import app.sync.await
import com.cz.hymn.App
import com.cz.hymn.R
import com.cz.hymn.StartApp
import com.cz.hymn.model.entity.Music
import com.cz.hymn.model.entity.SongList
import com.cz.hymn.ui.MainActivity
import com.cz.hymn.ui.idleUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast
import util.result.Result
import java.io.File
import java.time.Duration

/** A list of the user's own, opened from 我的歌单 in the listening mode. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h740dp")
class SongListDetailFragmentTest {
    private var started: ActivityController<MainActivity>? = null

    @Before
    fun setUp() {
        Backend.use()
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        App.saveLogin("tester", "123456")
    }

    @After
    fun tearDown() {
        // started is null when myList failed before the controller was stored, hence the safe
        // calls.
        started?.pause()?.stop()?.destroy()
    }

    /**
     * Each settle lets the main looper run the screen changes before the next lookup. The grid
     * click uses the list's index in recommendedSongLists as its adapter position, so the grid
     * must show that list in the same order and have laid the cell out, or the !! throws.
     */
    private fun myList(): Pair<MainActivity, SongListDetailFragment> {
        MainActivity.isAppReady = true
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().also { started = it }.get()
        StartApp.settle(300)
        main.switchMode(2)
        StartApp.settle(300)
        val home = main.supportFragmentManager.findFragmentById(R.id.container) as SongHomeFragment
        home.binding.tabLayout.getTabAt(2)!!.select()
        StartApp.settle(300)
        val mine = (home.binding.viewPager.adapter as TabPagerAdapter).getItem(2) as MySongListFragment
        val grid = mine.binding.recyclerView
        idleUntil { mine.songList != null }
        StartApp.settle(300)
        val index = mine.mViewModel.recommendedSongLists.indexOfFirst { it.name == "晨间诗歌" }
        grid.findViewHolderForAdapterPosition(index)!!.itemView.performClick()
        StartApp.settle(300)
        val detail = main.supportFragmentManager.findFragmentById(R.id.homeFrameLayout) as SongListDetailFragment
        // Returns only once both rows are in, which the count checks in the tests rely on.
        idleUntil { detail.binding.listView.adapter.count == 2 }
        return main to detail
    }

    /**
     * A failed call is not a Result.Success and fails the cast, and a missing list makes first
     * throw, so either one ends the test there.
     */
    private fun serverList(): SongList =
        (await { MusicApi().getSongLists("tester") } as Result.Success<List<SongList>>).data.first { it.name == "晨间诗歌" }

    private fun serverMusic(list: SongList): List<Music> =
        (await { MusicApi().getMusicBySongListId(list.id) } as Result.Success<List<Music>>).data

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the picture decoded as on a device
    fun theListIsShownItsCoverUploadedAndItsEditSaved() {
        val (main, detail) = myList()
        assertEquals("晨间诗歌", detail.binding.tvSubtitle.text.toString())
        assertEquals("诗班", detail.binding.tvInfo.text.toString())
        assertEquals("2首", detail.binding.tvCount.text.toString())

        // the cover: a picture chosen from the device goes up to music/FrontCover
        val picture = File(RuntimeEnvironment.getApplication().cacheDir, "picked.jpg")
        // An 8×8 JPEG at quality 90 gives the picker a real image file to decode.
        picture.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // Clicking btnBack starts an ACTION_GET_CONTENT request, and the shadow then feeds back
        // the file's Uri as if the user had picked it.
        detail.binding.btnBack.performClick()
        val request = shadowOf(main).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.action)
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        // The upload runs in the background, so the test polls the server until the list reports
        // an image id.
        idleUntil { serverList().imageId > 0 }

        // edited and saved through music/list/update (the singer: other tests find the list by its name)
        detail.binding.btnSearch.performClick()
        // the user types once the editor is up with its keyboard (asked for 100 ms after it opens)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertTrue(shadowOf(main.getSystemService(InputMethodManager::class.java)).isSoftInputVisible)
        val editor = main.supportFragmentManager.findFragmentByTag("editList") as EditListFragment
        editor.requireDialog().findViewById<EditText>(R.id.edtSinger).setText("青年诗班")
        editor.binding.btnSubmit.performClick()
        // Both conditions are needed: the detail text proves the save came back, and
        // !editor.isAdded proves the dialog closed.
        idleUntil { detail.binding.tvInfo.text.toString() == "青年诗班" && !editor.isAdded }
        assertEquals("青年诗班", serverList().singer)

        // back closes the detail
        detail.binding.btnMenu.performClick()
        // The detail's parent container turning GONE is what closing means here.
        assertEquals(View.GONE, (detail.requireView().parent as View).visibility)
    }

    /** The list editor open while the activity is recreated (a rotation) is closed instead of crashing the app. */
    @Test
    fun theOpenListEditorIsClosedWhenTheActivityIsRecreated() {
        val (main, detail) = myList()
        detail.binding.btnSearch.performClick()
        // the editor up with its keyboard (asked for 100 ms after it opens)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertTrue(main.supportFragmentManager.findFragmentByTag("editList")!!.isAdded)
        // recreate destroys the activity and builds a new one from saved state, which is when a
        // restored dialog fragment would reappear.
        started!!.recreate()
        StartApp.settle(300)
        assertNull(started!!.get().supportFragmentManager.findFragmentByTag("editList"))
    }

    @Test
    fun aMusicIsLikedAndTheChosenAreDeletedFromTheList() {
        val (main, detail) = myList()
        val rows = detail.binding.listView
        val second = rows.adapter.getItem(1) as Music
        // A long press on a row view built by the adapter likes the second music. This is
        // confirmed first by the toast and then by the server's favourites.
        rows.adapter.getView(1, null, rows).performLongClick()
        idleUntil { ShadowToast.getTextOfLatestToast() == "已赞" }
        val liked = (await { MusicApi().getFavoriteMusic("tester") } as Result.Success<List<Music>>).data
        assertTrue(liked.any { it.musicId == second.musicId })

        // 列表: all chosen, then deleted from the list
        detail.binding.btnPlayAll.performClick()
        StartApp.settle(100)
        val chooser = main.supportFragmentManager.findFragmentByTag("choseSong") as ChoseSongsFragment
        chooser.binding.rightButton.performClick()
        chooser.binding.deleteButton.performClick()
        // Polling waits for the server round trip, and then both the count text and the server
        // list are checked as 0.
        idleUntil { rows.adapter.count == 0 }
        assertEquals("0首", detail.binding.tvCount.text.toString())
        assertEquals(0, serverMusic(serverList()).size)
    }
}
