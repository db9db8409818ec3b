package app.ui.songdetail

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import app.sync.BookRepository
import app.sync.await
import com.cz.hymn.model.entity.Song
import com.cz.hymn.ui.useBackend
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SongDetailFragmentTest {
    /** Songs shown before and after the panel opens are listed newest first, once each; a row hands its song back. */
    @Test
    fun shownSongsAreListedNewestFirstAndARowChoosesItsSong() {
        useBackend()
        val books = BookRepository()
        await { books.updateOnline() }
        books.loadAllBooks()
        val first = books.findSongById(101)!!
        val second = books.findSongById(102)!!

        val fragment = SongDetailFragment()
        fragment.setSong(first)
        val chosen = mutableListOf<Song>()
        fragment.onSongSelected = { chosen += it }
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        fragment.setSong(second)
        fragment.setSong(first)
        shadowOf(Looper.getMainLooper()).idle()

        val list = fragment.binding.listView
        assertEquals(listOf("赞美真神", "感恩的心"), fragment.viewModel.history.map { it.name })
        list.adapter.getView(1, null, list).performClick()
        assertEquals(listOf(102), chosen.map { it.id })
    }
}
