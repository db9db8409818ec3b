/*
 * Serves a temporary folder over a small WebDAV handler on a loopback HttpServer and points
 * ExplorerViewModel.testConnection at it. A failing address returns false and saves nothing. The
 * working address returns true, saves its URL and user name in Preferences, and leads to the
 * folder being listed. The server is stopped after the test.
 */
package com.cz.hymn.ui.explorer

import app.sync.await
import app.util.Preferences
import com.cz.hymn.ui.idleUntil
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.net.InetSocketAddress
import java.nio.file.Files

/** The WebDAV side of the explorer against a small WebDAV folder served on loopback. */
@RunWith(RobolectricTestRunner::class)
class ExplorerWebdavTest {
    /**
     * Backing folder for every request. Paths under /dav map directly onto it.
     */
    private val folder = Files.createTempDirectory("dav").toFile()
    /**
     * Port 0 lets the system choose a free port, which url reads back from server.address.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/dav") { ex ->
            val file = File(folder, ex.requestURI.path.removePrefix("/dav"))
            // Stays empty for every method except a successful PROPFIND or GET.
            var body = ByteArray(0)
            val code = when (ex.requestMethod) {
                "PROPFIND" -> if (!file.exists()) 404 else {
                    // PROPFIND returns the resource itself and, only when Depth is 1, its children
                    // sorted by name.
                    val files = listOf(file) + if (ex.requestHeaders.getFirst("Depth") == "1") file.listFiles()!!.sortedBy { it.name } else listOf()
                    body = files.joinToString("", "<?xml version=\"1.0\"?><D:multistatus xmlns:D=\"DAV:\">", "</D:multistatus>") {
                        // The href is the path relative to folder with forward slashes, and
                        // directories end in a slash. For example, a directory 诗歌本/歌本 becomes
                        // /dav/诗歌本/歌本/.
                        val href = "/dav/" + it.relativeTo(folder).invariantSeparatorsPath + if (it.isDirectory) "/" else ""
                        val type = if (it.isDirectory) "<D:collection/>" else ""
                        "<D:response><D:href>$href</D:href><D:propstat><D:prop><D:resourcetype>$type</D:resourcetype></D:prop></D:propstat></D:response>"
                    }.toByteArray()
                    // 207 is the WebDAV Multi-Status code that carries the XML body.
                    207
                }
                "MKCOL" -> if (file.mkdir()) 201 else 405
                "PUT" -> { file.writeBytes(ex.requestBody.readBytes()); 201 }
                "GET" -> if (file.isFile) { body = file.readBytes(); 200 } else 404
                "DELETE" -> if (file.deleteRecursively()) 204 else 404
                else -> 405
            }
            // A length of -1 tells HttpServer that no body follows. Otherwise the exact byte count
            // is sent.
            ex.sendResponseHeaders(code, if (body.isEmpty()) -1 else body.size.toLong())
            ex.responseBody.use { it.write(body) }
        }
        start()
    }
    private val url = "http://127.0.0.1:${server.address.port}/dav"

    @After
    fun stop() = server.stop(0)

    @Test
    fun aWorkingServerIsSavedAndItsFolderListed() {
        File(folder, "诗歌本/歌本").mkdirs()
        File(folder, "诗歌本/a.txt").writeText("a")
        val vm = ExplorerViewModel()

        // Nothing answers on port 1 of loopback, so the test is false and Url stays empty.
        assertFalse(await { vm.testConnection("http://127.0.0.1:1/dav", "u", "p") })
        assertEquals("", Preferences.getString("Webdav", "Url", ""))

        assertTrue(await { vm.testConnection(url, "u", "p") })
        assertEquals(url, Preferences.getString("Webdav", "Url", ""))
        assertEquals("u", Preferences.getString("Webdav", "UserName", ""))
        // After a working connection, the test waits for downloading to turn true, then reads the
        // listed items.
        idleUntil { vm.downloading.value == true }
        // The listed folder's entries in the server's name order: a.txt as file, 歌本 as dir. 诗歌本 is
        // the one WebDAV folder.
        assertEquals(listOf("a.txt", "歌本"), vm.checkedItems.map { it.name })
        assertEquals(listOf("file", "dir"), vm.checkedItems.map { it.type })
        assertEquals(listOf("诗歌本"), vm.webdavDirs.map { it.name })
    }
}
