package app.adapter

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import app.databinding.ListItemSearchHistoryBinding
import com.cz.hymn.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AdaptersTest {

    /** A recycled row keeps its binding, shows the new item and reports it on a click; a removed row's click is dropped. */
    @Test
    fun listRowIsReusedWithItsBinding() {
        val parent = FrameLayout(RuntimeEnvironment.getApplication())
        val adapter = BindingListAdapter(mutableListOf("第一行", "第二行"), R.layout.list_item_search_history, 3)
        val clicked = mutableListOf<String>()
        adapter.onClick = { _, line -> clicked += line }

        val row = adapter.getView(0, null, parent)
        val binding = DataBindingUtil.getBinding<ListItemSearchHistoryBinding>(row)!!
        // Passing the row back as the recycled view must return that same view, rebound to item 1.
        assertSame(row, adapter.getView(1, row, parent))
        assertSame(binding, DataBindingUtil.getBinding<ListItemSearchHistoryBinding>(row))
        // Bindings apply on the next frame; this forces them now.
        binding.executePendingBindings() // an unattached row binds when the list attaches it; here at once
        assertEquals("第二行", binding.historyText.text.toString())

        row.performClick()
        // After the item is removed, the row's click is dropped, so only the first click is
        // recorded.
        adapter.removeAt(1)
        row.performClick()
        assertEquals(listOf("第二行"), clicked)
    }

    /** A new TabPagerAdapter (the screen set up again) takes the fragments the manager holds under the switcher tags. */
    @Test
    fun pagerReusesFragmentsUnderTheirSwitcherTags() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val pager = ViewPager(activity).apply { id = View.generateViewId() }
        activity.setContentView(pager)
        val shown = mutableListOf(Fragment(), Fragment())
        pager.adapter = TabPagerAdapter(activity.supportFragmentManager).apply {
            setTitles(arrayOf("歌单", "我的歌单"))
            updateFragments(pager, shown)
        }
        // Idling commits the fragment transactions before the lookup.
        shadowOf(Looper.getMainLooper()).idle()
        // FragmentPagerAdapter tags each page "android:switcher:<pager id>:<position>".
        assertSame(shown[1], activity.supportFragmentManager.findFragmentByTag("android:switcher:${pager.id}:1"))

        val fresh = mutableListOf(Fragment(), Fragment())
        TabPagerAdapter(activity.supportFragmentManager).updateFragments(pager, fresh)
        // The fresh list's entries are replaced by the fragments the manager already holds.
        assertEquals(shown, fresh)
    }
}
