package app.storage

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import app.core.AppSettings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class RootPathFragmentTest {
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun choosingTheAppFolderAndCopyCopiesTheFilesThereAndSwitchesTheRoot() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val old = File(activity.cacheDir, "oldRoot")
        File(old, "诗歌/1.txt").apply { parentFile!!.mkdirs(); writeText("奇异恩典") }
        AppSettings.root = old.absolutePath
        val target = activity.getExternalFilesDirs("诗歌本")[0].absolutePath

        val fragment = RootPathFragment()
        fragment.show(activity.supportFragmentManager, "ChangeRoot")
        idle()
        val row = (0 until fragment.binding.bottomLayout.childCount)
            .map { fragment.binding.bottomLayout.getChildAt(it) }.first { it.tag == target }
        row.findViewById<android.view.View>(com.cz.hymn.R.id.radioButton).performClick()
        idle()
        (ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val deadline = System.currentTimeMillis() + 10_000
        while (AppSettings.root != target && System.currentTimeMillis() < deadline) {
            idle()
            Thread.sleep(10)
        }

        assertEquals(target, AppSettings.root)
        assertEquals("奇异恩典", File(target, "诗歌/1.txt").readText())
        assertTrue(File(old, "诗歌/1.txt").exists())
    }
}
