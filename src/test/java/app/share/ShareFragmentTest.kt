/*
 * Checks the drawer's share page: a Drawer helper starts the screen and presses the share button,
 * and two intents are read back from what the activity started. One is a chooser offering a JPEG
 * screenshot through the file provider, the other a direct send of the APK.
 */
package app.share

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import app.menu.Drawer
import com.cz.hymn.App
import com.cz.hymn.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ShareFragmentTest {
    /**
     * Kept so that tearDown closes the drawer even when an assertion fails partway through.
     */
    private var drawer: Drawer? = null

    @Before
    fun setUp() {
        Drawer.start()
    }

    @After
    fun tearDown() {
        drawer?.close()
    }

    /** The drawer's share button opens the share page; its share button sends the card as a picture, its send button the APK. */
    @Test
    fun sharePageSendsTheRecommendationPictureAndTheApk() {
        val d = Drawer().also { drawer = it }
        d.press(R.id.btnShare)
        val share = d.panel as ShareFragment
        assertTrue(share.isVisible)
        val view = share.requireView()
        assertEquals(App.getAppUrl(), view.findViewById<TextView>(R.id.tvUrl).text.toString())

        view.findViewById<View>(R.id.btnShare).performClick()
        // The chooser is found among the started intents, and the intent it offers must send an
        // image stream.
        val picture = Drawer.chosen(d.started { it.action == Intent.ACTION_CHOOSER })
        assertEquals(Intent.ACTION_SEND, picture.action)
        assertEquals("image/*", picture.type)
        @Suppress("DEPRECATION")
        val uri = picture.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("com.cz.hymn.fileProvider", uri.authority)
        // The URI's last segment names a file in the app's screenshot folder, which must be a
        // non-empty JPEG.
        val shot = File(d.main.getExternalFilesDir("screenshot"), uri.lastPathSegment!!)
        assertTrue(shot.name.endsWith(".jpg") && shot.length() > 0)

        view.findViewById<View>(R.id.btnSend).performClick()
        // The APK goes out as a started intent with the send action itself, not read from inside a
        // chooser.
        val apk = d.started { it.action == Intent.ACTION_SEND }
        assertEquals("application/vnd.android.package-archive", apk.type)
    }
}
