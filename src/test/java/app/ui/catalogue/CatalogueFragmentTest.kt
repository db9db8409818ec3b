/*
 * Opens the catalogue panel from the main screen's 目录 button and walks through it in one test: the
 * four tab pages, the typed filter, the category panel and a picked song. The ViewPagerAdapter's
 * views are ListViews whose BindingListAdapter items are Songs, so ids reads a page's current
 * order as song ids. texts collects the text of every TextView under a row. tearDown destroys the
 * controller only when a test started one.
 */
package app.ui.catalogue

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ListView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.adapter.BindingListAdapter
import app.adapter.ViewPagerAdapter
import app.widget.FlowLayout
import com.cz.hymn.model.entity.Song
import com.cz.hymn.ui.MainActivity
import com.cz.hymn.ui.MainScreen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class CatalogueFragmentTest {
    private var controller: ActivityController<MainActivity>? = null

    @After
    fun tearDown() {
        controller?.pause()?.stop()?.destroy()
    }

    /**
     * Walks the view tree depth first and collects each TextView's text in child order; any other
     * leaf view adds nothing.
     */
    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * The main screen's 目录 button shows the book of the song on screen in four tabs; the filter
     * follows the text as it is typed and the tab; a category button jumps to its songs; a song
     * picked shows in the main screen.
     */
    @Test
    fun theBooksSongsInFourTabsFilteredAsTypedAndAPickedSongShowsInTheMainScreen() {
        controller = MainScreen.start()
        val main = controller!!.get()
        MainScreen.mainFragment(main).binding.buttonTwo.performClick()
        MainScreen.idle()
        val b = (MainScreen.panel(main) as CatalogueFragment).binding
        val pages = b.viewPager.adapter as ViewPagerAdapter
        // Reads the adapter's current items, so it reflects the filter after each setText.
        fun ids(page: Int) = ((pages.views[page] as ListView).adapter as BindingListAdapter<*>).items.map { (it as Song).id }

        assertEquals("示例诗歌", b.tvTitle.text.toString())
        assertEquals(listOf("编号", "笔画", "拼音", "分类"), (0 until b.tabLayout.tabCount).map { b.tabLayout.getTabAt(it)!!.text.toString() })
        assertEquals(listOf(101, 102, 103, 104, 105), ids(0))
        // The same five songs appear in four orders, one per tab.
        assertEquals(listOf(103, 104, 105, 102, 101), ids(1))
        assertEquals(listOf(102, 105, 101, 103, 104), ids(2))
        assertEquals(listOf(103, 104, 102, 105, 101), ids(3))
        for (page in 0..3) {
            val list = pages.views[page] as ListView
            val row = list.adapter.getView(4, null, list)
            // A row from getView still has its data binding pending, so executePendingBindings
            // fills the texts before they are read; row 4 is checked on each page.
            DataBindingUtil.getBinding<ViewDataBinding>(row)!!.executePendingBindings()
            assertTrue(texts(row).toString(), texts(row).contains((list.adapter.getItem(4) as Song).name))
        }

        // On the number tab, typing 3 keeps only 103 and 104.
        b.searchInput.setText("3")
        assertEquals(listOf(103, 104), ids(0))
        b.tabLayout.getTabAt(1)!!.select()
        assertEquals("输入笔画数", b.searchInput.hint.toString())
        // On the stroke tab the hint changes, and typing 5 keeps 103, 104 and 105.
        b.searchInput.setText("5")
        assertEquals(listOf(103, 104, 105), ids(1))

        // Clears the filter before switching to the category tab.
        b.searchInput.setText("")
        b.tabLayout.getTabAt(3)!!.select()
        MainScreen.idle()
        assertEquals(View.VISIBLE, b.btnRight.visibility)
        b.btnRight.performClick()
        assertEquals(View.VISIBLE, b.scrollContent.visibility)
        val panel = (0 until b.layoutContent.childCount).map { b.layoutContent.getChildAt(it) }
        // The panel is expected to hold two headings as TextViews and two FlowLayout rows of two
        // buttons each.
        assertEquals(listOf("敬拜", "生活"), panel.filter { it !is FlowLayout }.map { (it as TextView).text.toString() })
        val buttons = panel.filterIsInstance<FlowLayout>().map { row -> (0 until row.childCount).map { row.getChildAt(it) as Button } }
        assertEquals(listOf(listOf("赞美", "感恩"), listOf("祷告", "平安")), buttons.map { row -> row.map { it.text.toString() } })
        // Clicking 祷告 hides the panel and moves the category list's selection to song 105.
        buttons[1][0].performClick()
        MainScreen.idle()
        assertEquals(View.GONE, b.scrollContent.visibility)
        val categoryList = pages.views[3] as ListView
        assertEquals(105, (categoryList.adapter.getItem(categoryList.selectedItemPosition) as Song).id)

        val numbers = pages.views[0] as ListView
        // Position 1 of the number page is song 102, which the main screen then shows.
        numbers.adapter.getView(1, null, numbers).performClick()
        MainScreen.idle()
        assertEquals(102, MainScreen.shownSongId(main))
    }
}
