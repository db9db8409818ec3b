/*
 * Checks that a song handed to the image fragment before it is attached still gets its score once
 * the fragment is committed. The file lands in the book's 歌谱 folder under the storage directory
 * and the image view gets a drawable. Zoom is then checked through isZoomed.
 */
package app.ui.main

import androidx.appcompat.app.AppCompatActivity
import app.sync.BookRepository
import app.sync.await
import app.util.Preferences
import com.cz.hymn.App
import com.cz.hymn.SystemSettings
import com.cz.hymn.ui.idleUntil
import com.cz.hymn.ui.useBackend
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ImageFragmentTest {
    /** A song asked for before the fragment is added is downloaded once it is, shown, and zooms in and back to the width. */
    @Test
    fun aScoreAskedForEarlyIsDownloadedShownAndZoomed() {
        useBackend()
        // Points the DefaultDownloadHost preference at the API host setting before any download
        // can start.
        Preferences.putString("hymn", "DefaultDownloadHost", SystemSettings.apiHostSetting)
        val books = BookRepository()
        await { books.updateOnline() }
        books.loadAllBooks()
        val song = books.findSongById(102)!!

        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = ImageFragment.newInstance()
        // The song is given before commitNow, and the test still expects the score to appear once
        // the fragment is added.
        fragment.showSong(song)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        idleUntil { fragment.binding2.touchImage.drawable != null }

        assertTrue(File(App.storageDirectory, "示例诗歌/歌谱/2 感恩的心.jpg").length() > 0)
        // pauseZoom leaves the image zoomed, and resetZoom brings it back, so isZoomed reads true
        // and then false.
        fragment.pauseZoom()
        assertTrue(fragment.isZoomed())
        fragment.resetZoom()
        assertFalse(fragment.isZoomed())
    }
}
