/*
 * Runs the file explorer's WebDAV page against rclone serving a temporary folder over WebDAV on a
 * free loopback port, with user u and password p, started anew for each test. The test saves the
 * connection, uploads a local folder, lists the remote root, downloads the folder over a deleted
 * local copy and deletes it remotely, checking files on disk on both sides. waitFor alternates
 * idling the main looper with real sleeps, since transfers run on other threads while their UI
 * updates are posted to the main looper.
 */
package ui.fileexplorer

import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ListView
import androidx.lifecycle.ViewModelProvider
import app.util.Preferences
import com.cz.hymn.App
import com.cz.hymn.R
import com.cz.hymn.ui.pressDrawerButton
import com.cz.hymn.ui.MainScreen
import com.cz.hymn.ui.explorer.ExplorerViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.ServerSocket
import java.net.Socket
import java.nio.file.Files
import kotlinx.coroutines.async

/** The explorer's WebDAV page against a real WebDAV server on loopback (rclone serve webdav). */
@OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class, kotlinx.coroutines.ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class WebdavExplorerTest {
    /**
     * The folder rclone serves; remote paths are checked as files under it.
     */
    private lateinit var served: File
    private lateinit var rclone: Process
    private var port = 0

    @Before
    fun startServer() {
        served = Files.createTempDirectory("dav").toFile()
        // Port 0 lets the system pick a free port, which is closed again so rclone can bind it.
        port = ServerSocket(0).use { it.localPort }
        // Output goes to a log file beside the served folder, so the process never blocks on a
        // full pipe.
        rclone = ProcessBuilder("rclone", "serve", "webdav", served.path, "--addr", "127.0.0.1:$port",
            "--user", "u", "--pass", "p").redirectErrorStream(true).redirectOutput(File(served.parentFile, "rclone-$port.log")).start()
        // Polls a connection every 100 ms for up to 20 s; past the deadline the last connection
        // failure is thrown.
        val deadline = System.currentTimeMillis() + 20000
        while (true) {
            try { Socket("127.0.0.1", port).close(); break } catch (e: Exception) {
                if (System.currentTimeMillis() > deadline) throw e
                Thread.sleep(100)
            }
        }
    }

    @After
    fun stopServer() {
        rclone.destroy()
        // Waits for the process to end before its folder is deleted.
        rclone.waitFor()
        served.deleteRecursively()
    }

    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20000
        while (!condition()) {
            // Fails the test once 20 s have passed without the condition.
            assertTrue("timed out", System.currentTimeMillis() < deadline)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // One more idle delivers work posted just as the condition became true.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun connectionListsUploadsDownloadsAndDeletesRemoteFiles() {
        // A local folder with one file, to upload and later download.
        val root = File(App.settings.rootPath)
        File(root, "歌单/晨祷").mkdirs()
        File(root, "歌单/晨祷/list.txt").writeText("诗篇23")

        val main = MainScreen.start()
        val activity = main.get()
        activity.pressDrawerButton(R.id.btnExplorer)
        // Exactly one FileExplorerFragment must be added, or single throws.
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<FileExplorerFragment>().single()
        val vm = ViewModelProvider(activity).get(ExplorerViewModel::class.java)
        // Page 0 holds the local list, page 1 the WebDAV settings and list.
        val local = fragment.binding.viewPager.getChildAt(0)
        val web = fragment.binding.viewPager.getChildAt(1)

        // connection test with address, user and password: kept in the Webdav preferences
        web.findViewById<EditText>(R.id.edtUrl).setText("http://127.0.0.1:$port")
        web.findViewById<EditText>(R.id.edtUserName).setText("u")
        web.findViewById<EditText>(R.id.edtPassword).setText("p")
        // Tests the connection; on success the settings panel hides.
        web.findViewById<View>(R.id.btnWebdavSetting).performClick()
        waitFor { web.findViewById<View>(R.id.settingsLayout).visibility == View.GONE }
        assertFalse(web.findViewById<View>(R.id.edtUrl).isShown || web.findViewById<View>(R.id.edtPassword).isShown)
        // The user name is saved under the Webdav preferences.
        assertEquals("u", Preferences.getString("Webdav", "UserName", ""))
        // Connecting created a 诗歌本 folder on the server, the root every remote path below lives
        // under.
        assertTrue(File(served, "诗歌本").isDirectory)

        // upload a folder checked inside a subfolder: the remote folders are made level by level,
        // and the button is 上传 again when it ends
        val files = local.findViewById<ListView>(R.id.listView)
        // Opens 歌单 by clicking its row, so currentItems then lists its subfolders.
        files.adapter.getView(vm.currentItems.indexOfFirst { it.name == "歌单" }, null, files).performClick()
        vm.currentItems.single { it.name == "晨祷" }.checked = true
        val upload = local.findViewById<Button>(R.id.btnUpload)
        upload.performClick()
        // Done only when the file is on the server and the button text is back, as the upload may
        // still be updating the UI.
        waitFor { File(served, "诗歌本/歌单/晨祷/list.txt").exists() && upload.text == "上传" }
        assertEquals("诗篇23", File(served, "诗歌本/歌单/晨祷/list.txt").readText())

        // list the remote root, then download the remote folder over a deleted local copy; first
        // the listing the upload ends with, which would otherwise run beside this one
        waitFor { vm.checkedItems.any { it.name == "歌单" } }
        // Runs the listing on the IO dispatcher, since it talks to the server; its result is read
        // once completed.
        val listed = kotlinx.coroutines.GlobalScope.async(kotlinx.coroutines.Dispatchers.IO) { vm.loadWebdavDirectory() }
        waitFor { listed.isCompleted }
        assertTrue(listed.getCompleted())
        // The remote root now holds only 歌单.
        assertEquals(listOf("歌单"), vm.checkedItems.map { it.name })
        File(root, "歌单/晨祷/list.txt").delete()
        vm.checkedItems[0].checked = true
        val download = web.findViewById<Button>(R.id.btnDownload)
        download.performClick()
        // Waits for the file back on disk and the button text restored.
        waitFor { File(root, "歌单/晨祷/list.txt").exists() && download.text == "下载" }
        assertEquals("诗篇23", File(root, "歌单/晨祷/list.txt").readText())

        // the explorer's delete button removes the checked remote entries
        vm.checkedItems[0].checked = true
        web.findViewById<View>(R.id.btnDelete).performClick()
        // Waits until the remote folder is gone and the remote listing is empty.
        waitFor { !File(served, "诗歌本/歌单").exists() && vm.checkedItems.isEmpty() }
        assertFalse(File(served, "诗歌本/歌单").exists())
        assertTrue(web.findViewById<View>(R.id.settingsLayout).visibility == View.GONE)
        // Closes the activity before rclone is stopped in stopServer.
        main.pause().stop().destroy()
    }
}
