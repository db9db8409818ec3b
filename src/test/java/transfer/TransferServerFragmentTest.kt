package transfer

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import app.core.FileHttpServer
import com.cz.hymn.App
import com.cz.hymn.ui.transfer.TransferClientViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The server tab: started from its button, it takes uploads once they are accepted and logs what it received. */
@RunWith(RobolectricTestRunner::class)
class TransferServerFragmentTest {
    @Test
    fun theServerTabReceivesAnAcceptedUploadAndLogsIt() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = TransferServerFragment.newInstance()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val b = fragment.binding
        b.startServerButton.performClick()
        try {
            assertEquals("停止服务", b.startServerButton.text.toString())
            assertTrue(b.ipText.text.startsWith("IP："))
            b.acceptPostCheckBox.performClick()

            val sent = File.createTempFile("send", ".txt").apply { writeText("诗篇") }
            val client = TransferClientViewModel()
            val reply = client.uploadFile("http://127.0.0.1:${FileHttpServer.PORT}/x", "/收到/诗篇.txt", sent.path)
            assertTrue(reply, reply.contains("ok"))
            assertEquals("诗篇", File(App.getRootPath(), "收到/诗篇.txt").readText())
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(b.messageText.text.toString(), b.messageText.text.contains("接收到文件 /收到/诗篇.txt"))
        } finally {
            b.startServerButton.performClick()
        }
        assertEquals("开始服务", b.startServerButton.text.toString())
    }
}
