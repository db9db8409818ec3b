/*
 * Runs TransferClientViewModel against a real FileHttpServer on loopback. The test lists a folder,
 * uploads a file into it with uploadFile, checks the file was written under the root, then fetches
 * the tree again to see the new file listed. The server is stopped in finally so that a failed
 * assertion does not leave the port bound.
 */
package transfer

import android.os.Looper
import app.core.FileHttpServer
import com.cz.hymn.App
import com.cz.hymn.ui.transfer.TransferClientViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The transfer client against the app's own file server, both on loopback. */
@RunWith(RobolectricTestRunner::class)
class TransferClientServerTest {
    /**
     * Waits up to 20 s, since each check depends on real socket round trips.
     */
    private fun waitFor(condition: () -> Boolean) = com.cz.hymn.ui.idleUntil(20_000, condition)

    @Test
    fun aFileSentToTheServerShowsInItsListingAfterward() {
        val root = File(App.getRootPath())
        File(root, "传输").mkdirs()
        File(root, "传输/旧.txt").writeText("old")
        val server = FileHttpServer()
        // Set before start so that the upload below is accepted.
        server.acceptPost = true
        server.start()
        try {
            val url = "http://127.0.0.1:${FileHttpServer.PORT}"
            val client = TransferClientViewModel()
            client.fetchRemoteTree(url)
            waitFor { client.remoteFiles.isNotEmpty() }
            assertEquals(listOf("旧.txt"), client.listRemoteFiles("/传输").map { it.name })

            val sent = File.createTempFile("send", ".txt").apply { writeText("new") }
            // The path in the URL goes through urlEncode because the folder and file names are not
            // ASCII; the second argument is the target path in the tree.
            val reply = client.uploadFile("$url/${client.urlEncode("传输/新.txt")}", "/传输/新.txt", sent.path)
            assertTrue(reply, reply.contains("ok"))
            assertEquals("new", File(root, "传输/新.txt").readText())

            // Clearing first makes the wait below pass only on the refreshed tree.
            client.remoteFiles.clear()
            client.fetchRemoteTree(url)
            waitFor { client.remoteFiles.isNotEmpty() }
            assertEquals(setOf("新.txt", "旧.txt"), client.listRemoteFiles("/传输").map { it.name }.toSet())
        } finally {
            server.stop()
        }
    }
}
