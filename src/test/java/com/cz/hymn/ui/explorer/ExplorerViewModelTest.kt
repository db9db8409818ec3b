/*
 * Checks ExplorerViewModel's listing, breadcrumb, delete and parent navigation on files written
 * under App.settings.rootPath.
 */
package com.cz.hymn.ui.explorer

import com.cz.hymn.App
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ExplorerViewModelTest {
    @Test
    fun foldersComeFirstTheBreadcrumbEndsAtTheOpenFolderAndParentStopsAtTheRoot() {
        val root = File(App.settings.rootPath)
        File(root, "z/y").mkdirs()
        // .nomedia must not be listed, and folders come before files, which are ordered by name.
        // For this tree that gives z, a.txt, b.txt.
        for (name in listOf("b.txt", "a.txt", ".nomedia", "z/x.txt")) File(root, name).writeText("x")

        val vm = ExplorerViewModel()
        assertEquals(listOf("z", "a.txt", "b.txt"), vm.currentItems.map { it.name })

        vm.openDirectory(vm.currentItems[0])
        assertEquals(listOf("y", "x.txt"), vm.currentItems.map { it.name })
        // The breadcrumb begins with the root, shown as 根目录, and only its last entry, the open
        // folder, is marked current.
        assertEquals(listOf("根目录", "z"), vm.pathDirs.map { it.name })
        assertEquals(listOf(false, true), vm.pathDirs.map { it.current })

        // x.txt is checked and deleted, which leaves only y in z.
        vm.currentItems[1].checked = true
        vm.deleteCheckedItems()
        assertEquals(listOf("y"), vm.currentItems.map { it.name })

        // goToParent returns true when it moves up and false once the root is open.
        assertTrue(vm.goToParent())
        assertEquals(listOf("z", "a.txt", "b.txt"), vm.currentItems.map { it.name })
        assertFalse(vm.goToParent())
    }
}
