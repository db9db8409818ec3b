/*
 * Tests AddToPlayListFragment on a bare AppCompatActivity against the backend, signed in as
 * tester. One test picks a list that already holds the song, then creates a new private list
 * through an AlertFragment; the other recreates the activity while the dialog is shown. The tests
 * read the view model's loaded lists and the ListView adapter, then confirm results through
 * MusicApi.
 */
package app.playlist

import android.os.Looper
import android.os.Parcel
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import app.sync.Backend
import app.sync.MusicApi
import app.sync.await
import com.cz.hymn.R
import com.cz.hymn.SystemSettings
import com.cz.hymn.model.entity.Music
import com.cz.hymn.model.entity.SongList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import ui.alert.AlertFragment
import util.result.Result

@RunWith(RobolectricTestRunner::class)
class AddToPlayListFragmentTest {
    @Before
    fun backend() {
        Backend.use()
        SystemSettings.loginName = "tester"
    }

    /**
     * Polls the looper for up to 20 s until condition holds.
     */
    private fun waitFor(condition: () -> Boolean) = com.cz.hymn.ui.idleUntil(20_000, condition)

    @Test
    fun aSongAlreadyInTheListIsWarnedAndANewListIsCreated() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = AddToPlayListFragment.newInstance(listOf(Music(musicId = 5001, name = "安静等候")))
        fragment.show(activity.supportFragmentManager, "add")
        // A lambda, so each call reads the binding's current list view.
        val list = { fragment.binding.playListView }
        // the lists come with the user's uploads in them
        waitFor { fragment.isAdded && fragment.mViewModel.getPlaylistAdded().value == true }
        val lists = list().adapter.count
        // The view model's index of the first list holding song 5001 is used as the adapter
        // position below.
        val index = fragment.mViewModel.getSongLists().indexOfFirst { l -> l.musicList.any { it.musicId == 5001 } }
        assertTrue(index >= 0)

        // the song is in the list already: warned, and the dialog stays for another choice
        list().adapter.getView(index, null, list()).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(activity.getString(R.string.fragment_add_to_play_list_info), ShadowToast.getTextOfLatestToast())
        // Still added, so the warning did not dismiss the dialog.
        assertTrue(fragment.isAdded)

        // a new private list, named in the alert
        fragment.binding.confirmButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val alert = activity.supportFragmentManager.findFragmentByTag("AlertFragment") as AlertFragment
        alert.requireDialog().findViewById<EditText>(R.id.edtName).setText("周末诗歌")
        alert.requireDialog().findViewById<android.widget.CheckBox>(R.id.chkPrivate).isChecked = true
        // Pressing the first child of the alert's contentLayout submits the name and the private
        // flag, as the wait for one more row shows.
        alert.mBinding.contentLayout.getChildAt(0).performClick()
        waitFor { list().adapter.count == lists + 1 }
        // Reads the lists back from the server, so the new list's name and privacy are checked
        // where they were stored.
        val created = await { MusicApi().getSongLists("tester") } as Result.Success<List<SongList>>
        assertTrue(created.data.any { it.name == "周末诗歌" && it.isPrivate })
    }

    @Test
    fun theDialogRecreatedWithTheActivityKeepsItsSongs() {
        val started = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        AddToPlayListFragment.newInstance(listOf(Music(musicId = 5001, name = "安静等候"))).show(started.get().supportFragmentManager, "add")
        shadowOf(Looper.getMainLooper()).idle()
        val activity = started.recreate().get()
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = activity.supportFragmentManager.findFragmentByTag("add") as AddToPlayListFragment
        // The subtitle is the title resource formatted with 1, the count of songs passed in, so
        // the restored fragment still holds them.
        assertEquals(activity.getString(R.string.fragment_add_to_play_list_title).format(1), fragment.binding.subtitleText.text.toString())
        // the songs are kept in a form the saved state can be written in
        Parcel.obtain().apply { writeBundle(fragment.requireArguments()); recycle() }
    }
}
