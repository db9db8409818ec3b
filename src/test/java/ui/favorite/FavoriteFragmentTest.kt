/*
 * Drives the favourites panel on a started MainActivity for the user "tester". Each test opens the
 * panel with the main fragment's fifth button and acts through its views and dialogs. It waits
 * with idleUntil or StartApp.settle, then checks both the song ids shown and what
 * ApiClient2.infoApi holds on the server. Helpers fetch dialogs by fragment tag and tap list rows
 * by clicking views built from the adapter. @Before clears LoginViewModel.currentUser, so every
 * test starts logged out until it calls App.saveLogin.
 */
package ui.favorite

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import androidx.fragment.app.DialogFragment
import api.ApiClient2
import app.sync.await
import com.cz.hymn.App
import com.cz.hymn.R
import com.cz.hymn.StartApp
import com.cz.hymn.model.entity.FavoriteImage
import com.cz.hymn.model.entity.ImageCollection
import com.cz.hymn.model.entity.Song
import com.cz.hymn.ui.MainActivity
import com.cz.hymn.ui.MainScreen
import com.cz.hymn.ui.MainScreen.clickText
import com.cz.hymn.ui.idleUntil
import com.cz.hymn.ui.login.LoginViewModel
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

/** The favourites panel, opened with the main screen's favourite button, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class FavoriteFragmentTest {
    private lateinit var controller: ActivityController<MainActivity>
    /**
     * A getter, so the activity is read from controller on each access, after start has set it.
     */
    private val main get() = controller.get()

    @Before
    fun start() {
        // Clearing the user matters most for the last test, which expects a favourite made before
        // login to stay local.
        LoginViewModel.currentUser = null
        controller = MainScreen.start()
    }

    @After
    fun tearDown() {
        // Taking the activity through pause, stop and destroy ends it before the next test starts
        // a new one.
        controller.pause().stop().destroy()
    }

    /** The main screen's favourite button (showSongInfo) with the current song. */
    private fun openFavorites(): FavoriteFragment {
        // The 300 ms settle lets the panel be added before MainScreen.panel looks it up.
        MainScreen.mainFragment(main).binding.buttonFive.performClick()
        StartApp.settle(300)
        return MainScreen.panel(main) as FavoriteFragment
    }

    /**
     * The ids of the songs the panel's view model currently shows, in the order shown.
     */
    private fun shown(f: FavoriteFragment) = f.viewModel.songs.map { it.id }

    private fun collections(f: FavoriteFragment) = f.viewModel.getCollections().map { it.name }

    /**
     * Reads the server's favourites for "tester", waiting for the reply; !! fails the test if the
     * result is missing.
     */
    private fun serverFavorites() = await { ApiClient2.infoApi.getFavoriteImages("tester", 0) }.result!!

    /**
     * requireView throws if the dialog with that tag has no view, so a missing dialog fails at
     * once.
     */
    private fun dialog(main: MainActivity, tag: String) =
        (main.supportFragmentManager.findFragmentByTag(tag) as DialogFragment).requireView()

    @Test
    fun aCollectionIsSavedAfterTheBuiltInOnesAndDeletedAgain() {
        App.saveLogin("tester", "123456")
        val f = openFavorites()
        // btnAdd opens an AlertFragment whose edtName field takes the new collection's name.
        f.myBinding.root.findViewById<View>(R.id.btnAdd).performClick()
        StartApp.settle(200)
        dialog(main, "AlertFragment").findViewById<EditText>(R.id.edtName).setText("晨祷")
        clickText(dialog(main, "AlertFragment"), "确定")
        // The spinner lists the built-in 全部 and 待分类 first, and user collections after them.
        idleUntil { collections(f) == listOf("全部", "待分类", "晨祷") }
        // Only the user's own collection is stored on the server; the two built-in entries are
        // not.
        assertEquals(listOf("晨祷"), await { ApiClient2.infoApi.getImageCollections("tester") }.result!!.map { it.name })

        // Position 2 is 晨祷, the first entry after the two built-in ones.
        f.myBinding.spinner.setSelection(2)
        StartApp.settle(200)
        f.myBinding.root.findViewById<View>(R.id.btnDelete).performClick()
        StartApp.settle(200)
        // Deleting asks for confirmation in a MessageAlertFragment, answered with its 删除 button.
        clickText(dialog(main, "MessageAlertFragment"), "删除")
        idleUntil { collections(f) == listOf("全部", "待分类") }
        assertEquals(0, await { ApiClient2.infoApi.getImageCollections("tester") }.result!!.size)
    }

    @Test
    fun theShownSongIsAddedToTheChosenCollectionAndRemovedAgain() {
        App.saveLogin("tester", "123456")
        // Created directly on the server before the panel opens, so the panel's first load
        // includes it.
        val col = await { ApiClient2.infoApi.saveCollection(ImageCollection(0, "晨祷", "", "tester")) }.result!!
        val f = openFavorites()
        idleUntil { collections(f) == listOf("全部", "待分类", "晨祷") }
        f.myBinding.spinner.setSelection(2)
        StartApp.settle(200)

        // button1 adds the song shown on the main screen to the selected collection; its text
        // turns to 取消收藏 once the song is a favourite.
        f.myBinding.button1.performClick()
        idleUntil { f.myBinding.button1.text == "取消收藏" }
        assertEquals(listOf(101), shown(f))
        assertEquals("已将 赞美真神 添加到我的收藏", ShadowToast.getTextOfLatestToast())
        // On the server the favourite carries the id of the collection selected in the spinner.
        assertEquals(listOf(101 to col.id), serverFavorites().map { it.imageId to it.collectionId })

        // another song's row deleted (the first delete asks): the button still tells the shown song's state
        await { f.songRepository.addFavorite(song(203), col.id) }
        // refreshList makes the panel show the favourite that was added through the repository
        // behind its back.
        f.refreshList()
        StartApp.settle(200)
        // The row is found by 203's place in the shown list rather than a fixed index.
        val row = f.myBinding.listView.adapter.getView(shown(f).indexOf(203), null, f.myBinding.listView)
        row.findViewById<View>(R.id.imgDelete).performClick()
        StartApp.settle(200)
        clickText(dialog(main, "MessageAlertFragment"), "删除")
        idleUntil { shown(f) == listOf(101) }
        assertEquals("取消收藏", f.myBinding.button1.text)

        // Pressed again, button1 removes the song; on the server the favourite is kept but marked
        // isDeleted.
        f.myBinding.button1.performClick()
        idleUntil { f.myBinding.button1.text == "添加收藏" }
        assertEquals(listOf<Int>(), shown(f))
        assertTrue(serverFavorites().first { it.imageId == 101 }.isDeleted)
    }

    @Test
    fun aSongAddedUnderAllIsUnclassifiedAndMovedToACollectionFromItsLongPressMenu() {
        App.saveLogin("tester", "123456")
        val col = await { ApiClient2.infoApi.saveCollection(ImageCollection(0, "晨祷", "", "tester")) }.result!!
        val f = openFavorites()
        idleUntil { collections(f) == listOf("全部", "待分类", "晨祷") }
        f.myBinding.button1.performClick()
        idleUntil { shown(f) == listOf(101) }
        // Position 1 is 待分类, where a song added while 全部 was selected appears.
        f.myBinding.spinner.setSelection(1)
        StartApp.settle(200)
        assertEquals(listOf(101), shown(f))

        // The long press opens an AlertListFragment menu; its row 1 opens a second list of
        // collections, where row 0 is 晨祷.
        f.myBinding.listView.adapter.getView(0, null, f.myBinding.listView).performLongClick()
        StartApp.settle(200)
        tap(listIn(dialog(main, "AlertListFragment")), 1) // 更改类别
        StartApp.settle(200)
        tap(listIn(dialog(main, "AlertListFragment")), 0) // 晨祷
        // Once the song moves to 晨祷, the 待分类 view is empty.
        idleUntil { shown(f).isEmpty() }
        assertEquals(listOf(101 to col.id), serverFavorites().map { it.imageId to it.collectionId })
        f.myBinding.spinner.setSelection(2)
        StartApp.settle(200)
        assertEquals(listOf(101), shown(f))
    }

    @Test
    fun favouritesAreFilteredByCollectionAndNameAndSortedByTime() {
        App.saveLogin("tester", "123456")
        val col = await { ApiClient2.infoApi.saveCollection(ImageCollection(0, "晨祷", "", "tester")) }.result!!
        val f = openFavorites()
        // added a second apart (the stamps are in seconds): 203 and 101 to 晨祷, 202 unclassified
        val sync = f.songRepository
        for ((id, c) in listOf(203 to col.id, 101 to col.id, 202 to 0)) {
            // The first song needs no wait; each later one sleeps 1.1 s so that the second-based
            // stamps differ.
            if (id != 203) Thread.sleep(1100)
            await { sync.addFavorite(song(id), c) }
        }
        f.refreshList()
        StartApp.settle(200)

        // radioButton2 orders oldest first (203, 101, 202); radioButton3 orders newest first.
        f.myBinding.radioButton2.performClick()
        assertEquals(listOf(203, 101, 202), shown(f))
        f.myBinding.radioButton3.performClick()
        assertEquals(listOf(202, 101, 203), shown(f))
        f.myBinding.spinner.setSelection(2)
        StartApp.settle(200)
        // Filtering to 晨祷 keeps 101 and 203 in the newest-first order still selected.
        assertEquals(listOf(101, 203), shown(f))
        f.myBinding.editText.setText("主")
        // The name filter is checked without any wait; of the two songs left, only 203 matches
        // "主".
        assertEquals(listOf(203), shown(f))
        // The adapter's count follows the filtered list.
        assertEquals(1, f.myBinding.listView.adapter.count)
    }

    @Test
    fun theRecommendedAndHottestTabsListTheServersFavouritesAndATapShowsTheSong() {
        App.saveLogin("tester", "123456")
        for (id in listOf(203, 102)) {
            // Two server favourites for "tester" feed the recommended and hottest tabs.
            await { ApiClient2.infoApi.addFavoriteImage(FavoriteImage(imageId = id, localTimestamp = 1, loginName = "tester")) }
        }
        val f = openFavorites()

        f.binding.tabLayout.getTabAt(1)!!.select()
        idleUntil { f.dynamicBinding.lvFavorite.adapter.count == 2 }
        // Both tabs list 102 before 203, although 203 was added first.
        assertEquals(listOf(102, 203), f.viewModel.recommends.map { it.imageId })
        f.binding.tabLayout.getTabAt(2)!!.select()
        idleUntil { f.lvHottest.adapter.count == 2 }
        assertEquals(listOf(102, 203), f.viewModel.hottests.map { it.id })

        // Row 1 is song 203; tapping it makes 203 the main screen's current song.
        tap(f.lvHottest, 1)
        StartApp.settle(300)
        assertEquals(203, MainScreen.mainFragment(main).viewModel.currentSong!!.id)
    }

    @Test
    fun afterLoginTheSyncBringsTheServersFavouriteInAndUploadsTheLocalOne() {
        // made on another device
        await { ApiClient2.infoApi.addFavoriteImage(FavoriteImage(imageId = 203, localTimestamp = 1, loginName = "tester")) }
        // made here before logging in: kept locally only
        val f = openFavorites()
        // No login was saved in this test, so the favourite is kept on the device only.
        f.myBinding.button1.performClick()
        idleUntil { shown(f) == listOf(101) }
        // Before login the server still holds only 203; the local 101 has not been uploaded.
        assertEquals(listOf(203), serverFavorites().map { it.imageId })

        main.toggleDrawer()
        StartApp.settle(500)
        // The login panel is reached from the drawer's user button.
        main.findViewById<View>(R.id.btnUser).performClick()
        StartApp.settle(300)
        val login = MainScreen.panel(main) as app.login.LoginFragment
        login.binding.accountInput.setText("tester")
        login.binding.passwordInput.setText("123456")
        // The account and password typed above are submitted with qqButton.
        login.binding.qqButton.performClick()

        // After login, both sides hold 101 and 203: the server's 203 arrives here and the local
        // 101 goes up.
        idleUntil { shown(f).sorted() == listOf(101, 203) }
        idleUntil { serverFavorites().map { it.imageId }.sorted() == listOf(101, 203) }
        // 101 was added without a collection, so it reaches the server with collection id 0.
        assertEquals(0, serverFavorites().first { it.imageId == 101 }.collectionId)
    }

    /**
     * Looks the song up in a new BookRepository; !! fails the test on an unknown id.
     */
    private fun song(id: Int): Song = app.sync.BookRepository().findSongById(id)!!

    /** The list in a dialog's view. */
    private fun listIn(v: View): ListView = find(v)!!

    /**
     * A depth-first search that returns the first ListView in child order, or null when there is
     * none.
     */
    private fun find(v: View): ListView? = when (v) {
        is ListView -> v
        is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
        else -> null
    }

    /** A row of the list tapped as the user does. */
    private fun tap(list: ListView, position: Int) {
        // The row comes fresh from the adapter, so the click reaches only a handler the adapter
        // set on the row view itself.
        list.adapter.getView(position, null, list).performClick()
    }
}
