/*
 * Checks TransferClientViewModel against a local HttpServer that answers with the file tree
 * FileHttpServer.buildFileTree builds from App.getRootPath. fetchRemoteTree loads the top folders
 * into remoteFiles, and listRemoteFiles lists one folder's files. getCheckedFiles expands a
 * checked folder into its files; passed true, it returns only files that are missing locally.
 */
package com.cz.hymn.ui.transfer

import app.core.FileHttpServer
import com.cz.hymn.App
import com.cz.hymn.ui.idleUntil
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class TransferClientViewModelTest {
    // the other phone: answers "/" with the file tree its FileHttpServer builds
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { ex ->
            val body = FileHttpServer.buildFileTree(File(App.getRootPath()), true).toString().toByteArray()
            ex.sendResponseHeaders(200, body.size.toLong())
            ex.responseBody.use { it.write(body) }
        }
        start()
    }

    @After
    fun stop() = server.stop(0)

    @Test
    fun theOtherPhonesFoldersAreShownAndACheckedFolderGivesItsFilesLeavingOutThoseHere() {
        val root = App.getRootPath()
        for (name in listOf("歌本/1.txt", "歌本/2.txt", "诗/3.txt", "top.txt")) {
            File(root, name).apply { parentFile!!.mkdirs() }.writeText(name)
        }
        val vm = TransferClientViewModel()
        vm.fetchRemoteTree("http://127.0.0.1:${server.address.port}/")
        idleUntil { vm.remoteFilesData.value != null }
        // Only folders are listed at the top level, so top.txt does not appear.
        assertEquals(setOf("歌本", "诗"), vm.remoteFiles.map { it.name }.toSet())
        assertEquals(setOf("1.txt", "2.txt"), vm.listRemoteFiles("/歌本").map { it.name }.toSet())

        vm.remoteFiles.single { it.name == "歌本" }.checked = true
        assertEquals(setOf("/歌本/1.txt", "/歌本/2.txt"), vm.getCheckedFiles(false).map { it.path }.toSet())
        File(root, "歌本/2.txt").delete()
        // With 2.txt deleted here, it is the only checked file missing locally; 1.txt is still
        // present and is left out.
        assertEquals(listOf("/歌本/2.txt"), vm.getCheckedFiles(true).map { it.path })
    }
}
