/*
 * Starts MainScreen, opens the transfer panel from the drawer and starts this app's HTTP file
 * server, then drives its server and client tabs against it over 127.0.0.1. openTransfer leaves a
 * running server and a file 传输/旧.txt under App.getRootPath(), which the tests upload to, download
 * from and send back through. stop switches the server off before destroying the activity, so its
 * port is free for the next test.
 */
package transfer

import android.view.View
import app.core.FileHttpServer
import com.cz.hymn.App
import com.cz.hymn.R
import com.cz.hymn.ui.MainActivity
import com.cz.hymn.ui.idleUntil
import com.cz.hymn.ui.pressDrawerButton
import com.cz.hymn.ui.MainScreen
import com.cz.hymn.ui.transfer.TransferClientViewModel
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import java.io.File

/** The drawer's transfer button opens the two tabs: this app's server, and a client of it on loopback. */
@RunWith(RobolectricTestRunner::class)
class TransferServerFragmentTest {
    private lateinit var main: ActivityController<MainActivity>
    private lateinit var server: TransferServerFragment
    private lateinit var client: TransferClientFragment

    @Before
    fun openTransfer() {
        // EventBus's main-thread poster outlives the main looper's reset between tests: an event an
        // earlier test left undelivered keeps it waiting for good, and the server's log lines with it
        EventBus::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)
        // the server lists the tree as it stands when the panel opens
        File(App.getRootPath(), "传输").mkdirs()
        File(App.getRootPath(), "传输/旧.txt").writeText("old")
        main = MainScreen.start()
        main.get().pressDrawerButton(R.id.btnTransfer)
        val tabs = main.get().supportFragmentManager.fragments.filterIsInstance<TransferTabsFragment>().single()
        val fragments = tabs.childFragmentManager.fragments
        server = fragments.filterIsInstance<TransferServerFragment>().single()
        client = fragments.filterIsInstance<TransferClientFragment>().single()
        server.binding.startServerButton.performClick()
    }

    @After
    fun stop() {
        // The button reads 停止服务 while the server runs, so one click switches it off. If it reads
        // anything else, it is left alone.
        if (server.binding.startServerButton.text == "停止服务") server.binding.startServerButton.performClick()
        main.pause().stop().destroy()
    }

    @Test
    fun theServerTabReceivesAnAcceptedUploadAndLogsIt() {
        val b = server.binding
        assertEquals("停止服务", b.startServerButton.text.toString())
        assertTrue(b.ipText.text.startsWith("IP："))
        // Clicking the box lets the server accept POST uploads, which the reply and the written
        // file then prove.
        b.acceptPostCheckBox.performClick()

        val sent = File.createTempFile("send", ".txt").apply { writeText("诗篇") }
        // Sends the temp file straight to the server's port, bypassing the client tab, with
        // /收到/诗篇.txt as its target under the server's root.
        val reply = TransferClientViewModel().uploadFile("http://127.0.0.1:${FileHttpServer.PORT}/x", "/收到/诗篇.txt", sent.path)
        assertTrue(reply, reply.contains("ok"))
        assertEquals("诗篇", File(App.getRootPath(), "收到/诗篇.txt").readText())
        // The log line arrives asynchronously, so it is polled for rather than read at once.
        idleUntil { b.messageText.text.contains("接收到文件 /收到/诗篇.txt") }

        b.startServerButton.performClick()
        assertEquals("开始服务", b.startServerButton.text.toString())
    }

    /** The app closed with the server on frees its port, so the server tab opened again starts it. */
    @Test
    fun theServerLeftOnStopsWithTheAppAndStartsAgainOnTheNextOpen() {
        assertEquals("停止服务", server.binding.startServerButton.text.toString())
        // openTransfer reassigns main, so the @After stop acts on the second activity and not on
        // the destroyed first one.
        main.pause().stop().destroy()
        openTransfer()
        assertEquals("停止服务", server.binding.startServerButton.text.toString())
    }

    /** The client tab reads the tree from the address typed, opens a folder, fetches a checked file and sends one. */
    @Test
    fun theClientTabBrowsesDownloadsAndSendsThroughTheServerTab() {
        server.binding.acceptPostCheckBox.performClick()
        // Overwrite mode is chosen on the server because the send below targets a file that
        // already exists there.
        server.binding.root.findViewById<View>(R.id.rbServerOverwrite).performClick()
        val log = server.binding.messageText
        val c = client.binding

        c.addressInput.setText("127.0.0.1")
        c.btnConnect.performClick()
        idleUntil { c.deviceList.adapter.count > 0 }
        assertEquals(View.VISIBLE, c.btnScan.visibility)
        val folder = client.viewModel.remoteFiles.indexOfFirst { it.name == "传输" }
        c.deviceList.adapter.getView(folder, null, c.deviceList).performClick()
        assertEquals(listOf("旧.txt"), client.viewModel.remoteFiles.map { it.name })

        client.viewModel.remoteFiles[0].checked = true
        c.root.findViewById<View>(R.id.rbOverwrite).performClick()
        c.btnScan.performClick()
        // btnScan starts the download of the checked file. The server logs it, and the local
        // 传输/旧.txt still reads old.
        idleUntil { ShadowToast.getTextOfLatestToast() == "下载完成" }
        assertTrue(log.text.toString(), log.text.contains("/传输/旧.txt 文件被下载"))
        assertEquals("old", File(App.getRootPath(), "传输/旧.txt").readText())

        c.root.findViewById<View>(R.id.rbUpload).performClick()
        client.viewModel.remoteFiles.first { it.name == "传输" }.checked = true
        // btnDisconnect sends the checked 传输 folder, and the server logs receiving the file inside
        // it.
        c.btnDisconnect.performClick()
        idleUntil { ShadowToast.getTextOfLatestToast() == "发送完成" }
        assertTrue(log.text.toString(), log.text.contains("接收到文件 /传输/旧.txt"))
    }
}
