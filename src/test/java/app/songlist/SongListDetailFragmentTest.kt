package app.songlist

import android.os.Looper
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.sync.Backend
import app.sync.MusicApi
import app.sync.await
import com.cz.hymn.R
import com.cz.hymn.SystemSettings
import com.cz.hymn.model.entity.SongList
import com.cz.hymn.ui.song.SongHomeViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import util.result.Result

@RunWith(RobolectricTestRunner::class)
class SongListDetailFragmentTest {
    @Before
    fun backend() {
        Backend.use()
        SystemSettings.loginName = "tester"
    }

    private fun waitFor(condition: () -> Boolean) = com.cz.hymn.ui.idleUntil(20_000, condition)

    @Test
    fun theListIsShownPlayedAndItsEditSaved() {
        val lists = await { MusicApi().getSongLists("tester") } as Result.Success<List<SongList>>
        val list = lists.data.first { it.name == "晨间诗歌" }
        val inList = (await { MusicApi().getMusicBySongListId(list.id) } as Result.Success<List<com.cz.hymn.model.entity.Music>>).data

        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = SongListDetailFragment()
        fragment.bindSongList(list)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        waitFor { fragment.binding.listView.adapter.count == inList.size }
        assertEquals("晨间诗歌", fragment.binding.tvSubtitle.text.toString())
        assertEquals("诗班", fragment.binding.tvInfo.text.toString())
        assertEquals("${inList.size}首", fragment.binding.tvCount.text.toString())

        // a tap on the second music makes it the one to play, with its list
        val vm = ViewModelProvider(activity).get(SongHomeViewModel::class.java)
        fragment.binding.listView.adapter.getView(1, null, fragment.binding.listView).performClick()
        assertEquals(inList[1].musicId, vm.musicLiveData.value!!.musicId)
        assertEquals(list.id, vm.songListLiveData.value!!.id)

        // edited and saved on the backend (the singer: other tests find the list by its name)
        fragment.binding.btnSearch.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val editor = activity.supportFragmentManager.findFragmentByTag("editList") as EditListFragment
        editor.requireDialog().findViewById<EditText>(R.id.edtSinger).setText("青年诗班")
        editor.binding.btnSubmit.performClick()
        waitFor { fragment.binding.tvInfo.text.toString() == "青年诗班" && !editor.isAdded }
        val saved = await { MusicApi().getSongLists("tester") } as Result.Success<List<SongList>>
        assertTrue(saved.data.any { it.id == list.id && it.singer == "青年诗班" })
    }
}
