/*
 * Writes a folder holding two files, plus one loose file, under the root path, then opens the file
 * explorer from the drawer and drives the local page of its pager. The test opens the folder with
 * a row click, checks the two-level breadcrumb, deletes a checked file with the delete button and
 * goes back up with the back key. It reads currentItems from the ExplorerViewModel obtained from
 * the activity's ViewModelProvider to check what the list holds.
 */
package ui.fileexplorer

import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.ListView
import androidx.lifecycle.ViewModelProvider
import com.cz.hymn.App
import com.cz.hymn.R
import com.cz.hymn.ui.pressDrawerButton
import com.cz.hymn.ui.MainScreen
import com.cz.hymn.ui.explorer.ExplorerViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class FileExplorerFragmentTest {
    @Test
    fun localFolderIsOpenedAndTheCheckedFileDeletedByTheDeleteButton() {
        // The files are written before the screen starts so that the first listing includes them.
        val root = File(App.settings.rootPath)
        File(root, "乐谱").mkdirs()
        File(root, "乐谱/a.txt").writeText("a")
        File(root, "乐谱/b.txt").writeText("b")
        File(root, "readme.txt").writeText("r")

        val main = MainScreen.start()
        val activity = main.get()
        activity.pressDrawerButton(R.id.btnExplorer)
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<FileExplorerFragment>().single()
        // The assertions below hold only if the fragment uses this same activity-scoped instance.
        val vm = ViewModelProvider(activity).get(ExplorerViewModel::class.java)
        assertTrue(vm.currentItems.map { it.name }.containsAll(listOf("乐谱", "readme.txt")))

        // the local page is the pager's first page: its list and its delete button
        val local = fragment.binding.viewPager.getChildAt(0)
        val list = local.findViewById<ListView>(R.id.listView)
        // The row index comes from currentItems, so the test does not depend on how entries are
        // sorted.
        val folder = vm.currentItems.indexOfFirst { it.name == "乐谱" }
        list.adapter.getView(folder, null, list).performClick()
        // Running the main looper lets the click's folder load finish before the items are
        // checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("a.txt", "b.txt"), vm.currentItems.map { it.name })
        assertEquals(2, list.adapter.count)
        // the breadcrumb shows both levels, 根目录 and 乐谱, side by side
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
        val crumbs = local.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)
        assertEquals(2, crumbs.childCount)
        // The second crumb's right edge lies within the view's width, so both levels are visible
        // at once.
        assertTrue(crumbs.getChildAt(1).right <= crumbs.width)

        // The checked flag is set on the model item, and the delete button acts on the checked
        // items.
        vm.currentItems[0].checked = true
        local.findViewById<View>(R.id.btnDelete).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(File(root, "乐谱/a.txt").exists())
        // Only the checked file is removed; its sibling stays.
        assertTrue(File(root, "乐谱/b.txt").exists())
        assertEquals(listOf("b.txt"), vm.currentItems.map { it.name })

        // back goes up to the root folder
        assertTrue(fragment.onKey(android.view.KeyEvent.KEYCODE_BACK, null))
        assertTrue(vm.currentItems.any { it.name == "readme.txt" })
        // No @After exists in this class, so the activity is taken down at the end of the test.
        main.pause().stop().destroy()
    }
}
