/*
 * Drives the storage-root chooser of the settings screen inside a started MainActivity, and checks
 * what each choice does to the files and to AppSettings.root. setUp seeds an old root under the
 * cache directory with one text file and points AppSettings.root at it, so every test starts from
 * a known root. openChooser walks through the drawer and the settings button to the
 * RootPathFragment, radio finds a row by the path held in its tag, and choose clicks that row and
 * idles. The copy and move tests answer the dialog that follows with its positive or negative
 * button. The third test makes the public folder unusable and expects a refusal.
 */
package app.storage

import android.Manifest
import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Environment
import android.os.Looper
import android.widget.RadioButton
import app.core.AppSettings
import app.util.Preferences
import com.cz.hymn.R
import com.cz.hymn.SystemSettings
import com.cz.hymn.ui.MainActivity
import com.cz.hymn.ui.MainScreen
import com.cz.hymn.ui.idleUntil
import com.cz.hymn.ui.pressDrawerButton
import java.io.File
import java.nio.file.Files
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

/** The storage root changed from the settings screen's 更改 button, which the drawer's 设置 opens. */
@RunWith(RobolectricTestRunner::class)
class RootPathFragmentTest {
    private lateinit var started: ActivityController<MainActivity>
    private lateinit var old: File

    @Before
    fun setUp() {
        // what the main screen downloads goes to the backend stand-in
        Preferences.putString("hymn", "DefaultDownloadHost", SystemSettings.apiHostSetting)
        started = MainScreen.start()
        // The old root lives in the activity's cache directory, so it can only be built once the
        // activity is started; the copy and move tests look for the file written here at the
        // target.
        old = File(started.get().cacheDir, "oldRoot")
        File(old, "诗歌/1.txt").apply { parentFile!!.mkdirs(); writeText("奇异恩典") }
        AppSettings.root = old.absolutePath
    }

    @After
    fun tearDown() {
        started.pause().stop().destroy()
    }

    /**
     * Advances the main looper's clock by one second, running posted work and delayed messages due
     * in that span; one call follows each click instead of polling.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    /** Drawer, 设置, 更改: the storage choices. */
    private fun openChooser(): RootPathFragment {
        val main = started.get()
        main.pressDrawerButton(R.id.btnSetting)
        main.searchFragment!!.binding.firstButton.performClick()
        idle()
        // The chooser is found by its fragment tag, so the cast fails the test when the 更改 button
        // did not open it.
        return main.supportFragmentManager.findFragmentByTag("ChangeRoot") as RootPathFragment
    }

    /** The radio button of the row for [path]. */
    private fun radio(fragment: RootPathFragment, path: String): RadioButton {
        val rows = fragment.binding.bottomLayout
        // Rows are matched by their tag, which holds the absolute path; first throws
        // NoSuchElementException when no row shows that path.
        val row = (0 until rows.childCount).map { rows.getChildAt(it) }.first { it.tag == path }
        return row.findViewById(R.id.radioButton)
    }

    private fun choose(path: String) {
        radio(openChooser(), path).performClick()
        idle()
    }

    @Test
    fun choosingTheAppFolderAndCopyCopiesTheFilesThereAndSwitchesTheRoot() {
        // The target is the first app-specific external directory for 诗歌本; choose finds it among
        // the chooser's rows, or the test fails there.
        val target = started.get().getExternalFilesDirs("诗歌本")[0].absolutePath
        choose(target)
        (ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // idleUntil waits for AppSettings.root to take the target; the file checks come only after
        // that.
        idleUntil { AppSettings.root == target }

        assertEquals("奇异恩典", File(target, "诗歌/1.txt").readText())
        // A copy leaves the source file in place, unlike the negative-button move in the next
        // test.
        assertTrue(File(old, "诗歌/1.txt").exists())
    }

    @Test
    fun moveTakesTheFilesOutOfTheOldRoot() {
        val target = started.get().getExternalFilesDirs("诗歌本")[0].absolutePath
        choose(target)
        (ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idleUntil { AppSettings.root == target }

        assertEquals("奇异恩典", File(target, "诗歌/1.txt").readText())
        // After a move the file is gone from the old root.
        assertFalse(File(old, "诗歌/1.txt").exists())
    }

    @Test
    fun aFolderThatCannotBeReadIsRefusedAndTheRootStays() {
        // The write permission is granted before openChooser, so the run has write access to
        // external storage when the public row is clicked.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val fragment = openChooser()
        // the public folder now stands as a link into a plain file, so it can be neither made nor read
        val public = Environment.getExternalStoragePublicDirectory("诗歌本")
        public.deleteRecursively()
        // File.createTempFile makes a regular file, and the link points at a child of it, a path
        // that cannot exist under a plain file.
        Files.createSymbolicLink(public.toPath(), File(File.createTempFile("plain", ".txt"), "诗歌本").toPath())

        radio(fragment, public.absolutePath).performClick()
        idle()

        // A refused choice shows this toast, opens no copy-or-move dialog, keeps the old root and
        // leaves the row's radio button unchecked.
        assertEquals("该位置无法读取", ShadowToast.getTextOfLatestToast())
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
        assertEquals(old.absolutePath, AppSettings.root)
        assertFalse(radio(fragment, public.absolutePath).isChecked)
        // Removes the link itself; File.delete on a symbolic link does not follow it to the
        // target.
        public.delete()
    }
}
