/*
 * Opens the download panel from the drawer of a started MainScreen and narrows the book list to
 * one row. It ticks a box on that row, runs the DownloadService that the 下载 button starts, and
 * waits for the service to stop itself. The tests then check the files under App.storageDirectory,
 * the panel after the job, a file already on disk, and the error count when one song is refused.
 */
package app.ui.download

import android.content.Intent
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import androidx.databinding.DataBindingUtil
import app.core.AppSettings
import app.core.DownloadHostManager
import app.databinding.ListItemDownloadBinding
import com.cz.hymn.App
import com.cz.hymn.R
import com.cz.hymn.DownloadService
import com.cz.hymn.model.entity.Book
import com.cz.hymn.ui.MainActivity
import com.cz.hymn.ui.idleUntil
import com.cz.hymn.ui.pressDrawerButton
import com.cz.hymn.ui.MainScreen
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController

/**
 * The drawer's download button opens the panel, which lists the books of the backend stand-in; the service it starts
 * fetches the chosen files into the storage root.
 */
@RunWith(RobolectricTestRunner::class)
class DownloadFragmentTest {
    private lateinit var main: ActivityController<MainActivity>
    private lateinit var activity: MainActivity
    private lateinit var fragment: DownloadFragment

    @After
    fun close() {
        main.pause().stop().destroy()
    }

    @Before
    fun start() {
        // the backend stand-in at its seed, the catalogue synced and loaded
        main = MainScreen.start()
        activity = main.get()
        AppSettings.wifiDownloadOnly = false
        var refreshed: Boolean? = null
        // refreshHosts reports through a callback, so the wait needs both its true result and
        // every host's responseTime within 9999 before the panel is opened.
        DownloadHostManager.refreshHosts { refreshed = it }
        idleUntil { refreshed == true && DownloadHostManager.getHosts().downloadHosts!!.all { it.responseTime <= 9999 } }

        activity.pressDrawerButton(R.id.btnDownload)
        fragment = activity.supportFragmentManager.fragments.filterIsInstance<DownloadFragment>().single()
        idleUntil { fragment.binding.listBooks.adapter.count >= 2 }
    }

    /** Filters the list down to 晨祷诗集, ticks one box of its row, presses 下载 and runs the service it started. */
    private fun download(box: (ListItemDownloadBinding) -> View): ServiceController<DownloadService> {
        fragment.binding.etSearch.setText("晨祷")
        shadowOf(Looper.getMainLooper()).idle()
        val list = fragment.binding.listBooks
        assertEquals(1, list.adapter.count)
        // The row is built by the adapter outside any layout. Its binding is therefore fetched
        // from the view, and executePendingBindings sets its texts at once.
        val row = DataBindingUtil.getBinding<ListItemDownloadBinding>(list.adapter.getView(0, null, list))!!
        row.executePendingBindings()
        assertEquals("晨祷诗集", row.tvName.text.toString())
        box(row).performClick()
        fragment.binding.btnAll.performClick()
        // nextStartedService yields null once the started services run out, which ends the
        // sequence, and first then throws if none was a DownloadService.
        val intent: Intent = generateSequence { shadowOf(activity).nextStartedService }
            .first { it.component?.className == DownloadService::class.java.name }
        // The captured intent is replayed on a service built by hand, and startCommand passes
        // flags 0 and start id 1.
        return Robolectric.buildService(DownloadService::class.java, intent).create().startCommand(0, 1)
    }

    private fun waitStopped(service: ServiceController<DownloadService>) {
        val end = System.currentTimeMillis() + 30_000
        // The job ends asynchronously. The loop keeps idling the main looper and sleeping 20 ms
        // until the service stops itself or 30 seconds pass.
        while (!shadowOf(service.get()).isStoppedBySelf && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue("service still running", shadowOf(service.get()).isStoppedBySelf)
    }

    @Test
    fun theChosenScoresLandUnderTheStorageRootAndThePanelHearsTheEnd() {
        val service = download { it.checkBoxSelect }
        waitStopped(service)
        // The notification's tap intent is read before destroy, while the shadow still holds the
        // last foreground notification.
        val tap = shadowOf(shadowOf(service.get()).lastForegroundNotification.contentIntent).savedIntent
        service.destroy()

        // back hides the panel; the progress notification's tap brings it back
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(fragment.requireView().isShown)
        main.newIntent(tap)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(fragment.requireView().isShown)

        val dir = File(App.storageDirectory, "晨祷诗集/歌谱")
        for (name in listOf("1 清晨的歌.jpg", "2 安静等候.jpg", "3 主是我的牧者.jpg"))
            // Bytes are signed in Kotlin, so a first byte of 0x89 reads as -119, and masking with
            // 0xff turns it back into 137 for the comparison.
            assertEquals(0x89, File(dir, name).readBytes()[0].toInt() and 0xff)
        assertEquals(View.GONE, fragment.binding.layoutBottom.visibility)
        assertEquals(3, fragment.binding.progressBar.max)
    }

    /** A score put on disk after the catalogue was read is taken as it is, and the job still ends. */
    @Test
    fun aScoreAlreadyOnDiskIsRecordedAsDoneAndTheJobEnds() {
        val song = Book.findByName("晨祷诗集")!!.songs.first { it.no == 3 }
        val kept = File(App.storageDirectory, "晨祷诗集/歌谱/3 主是我的牧者.jpg")
        kept.parentFile!!.mkdirs()
        // The file holds 3 bytes and is not a real score, so if the job rewrote it, the length
        // would no longer be 3.
        kept.writeBytes(byteArrayOf(1, 2, 3))
        val service = download { it.checkBoxSelect }
        waitStopped(service)
        service.destroy()

        assertEquals(kept, File(song.songPath!!))
        assertEquals(3L, kept.length())
    }

    /** A song the server refuses is counted as an error each round; the others land, and five errors stop the job. */
    @Test
    fun aRefusedSongIsCountedUntilFiveErrorsStopTheJob() {
        // Changing gId on the loaded song makes its request ask for an id the server refuses,
        // while 5011 and 5013 still land.
        Book.findByName("晨祷诗集")!!.songs.first { it.id == 202 }.gId = 9999
        val service = download { it.checkBoxG }
        waitStopped(service)
        assertEquals(5, service.get().errorCount)
        service.destroy()

        assertTrue(File(App.getMp3Path(App.storageDirectory, 5011)).length() > 0)
        assertTrue(File(App.getMp3Path(App.storageDirectory, 5013)).length() > 0)
        assertFalse(File(App.getMp3Path(App.storageDirectory, 9999)).exists())
    }
}
