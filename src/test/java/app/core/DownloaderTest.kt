package app.core

import android.os.Looper
import app.sync.Backend
import com.cz.hymn.SystemSettings
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Downloads from the backend stand-in on loopback; the outcome reaches the caller on the main thread. */
@RunWith(RobolectricTestRunner::class)
class DownloaderTest {
    private lateinit var base: String
    private val dir get() = RuntimeEnvironment.getApplication().filesDir

    @Before
    fun start() {
        Backend.use()
        base = SystemSettings.apiHostSetting
    }

    /**
     * Returns "完成" or "失败" from whichever listener fired, or "超时" when neither fired within 10 s.
     */
    private fun fetch(downloader: Downloader, id: Int, file: File, cache: Boolean = false): String {
        var outcome: String? = null
        downloader.completeListener = { outcome = "完成" }
        downloader.errorListener = { outcome = "失败" }
        downloader.download("$base/download/image?id=$id", file.path, cache)
        val until = System.currentTimeMillis() + 10_000
        while (outcome == null && System.currentTimeMillis() < until) {
            // The listeners run on the main looper, so it must be idled. The sleep gives the
            // download thread time between idles.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return outcome ?: "超时"
    }

    /** A score image is saved whole and reported finished; a cached one goes with deleteCachedFiles; an unknown id fails. */
    @Test
    fun finishedAndFailedDownloadsAreReported() {
        val file = File(dir, "score/101.png")
        assertEquals("完成", fetch(Downloader(), 101, file, cache = true))
        // 0x89 is the first byte of the PNG signature. "and 0xff" turns the signed byte -119 into
        // 137.
        assertEquals(0x89, file.readBytes()[0].toInt() and 0xff)
        Downloader.deleteCachedFiles()
        assertFalse(file.exists())

        val missing = File(dir, "score/999.png")
        assertEquals("失败", fetch(Downloader(), 999, missing))
        // A failed download leaves no file behind.
        assertFalse(missing.exists())
    }

    /** With a progress listener the file is fetched into the cache and moved over the old one; progress ends at 100. */
    @Test
    fun progressDownloadReplacesTheOldFile() {
        // The old file holds only "旧" (3 bytes in UTF-8). A length over 100 and a PNG first byte
        // therefore show it was replaced.
        val file = File(dir, "score/101.png").apply { parentFile!!.mkdirs(); writeText("旧") }
        val progress = mutableListOf<Int>()
        val downloader = Downloader().apply { progressListener = { progress += it } }
        assertEquals("完成", fetch(downloader, 101, file))
        assertEquals(100, progress.last())
        assertTrue(file.length() > 100)
        assertEquals(0x89, file.readBytes()[0].toInt() and 0xff)
    }
}
