/*
 * Shows one book's songs in four tabs (number, strokes, pinyin, category) plus a panel of category
 * buttons that jumps within the category tab. initData2 builds the pages and wires the search box,
 * and showBook then loads a book, re-filters the lists and rebuilds the category panel.
 * filterSongs is the single path that refills all four shared song lists from the current book and
 * the search text, then refreshes every page. A book passed before the fragment is added is parked
 * in pendingBook and shown from onViewCreated.
 */
package app.ui.catalogue

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Button
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import app.adapter.BindingListAdapter as MyListAdapter
import app.adapter.ViewPagerAdapter
import app.base.ViewModelFragment
import app.core.ThemeColors
import app.databinding.FragmentCatalogueBinding
import app.util.DeviceUtils
import app.util.DisplayUtils
import app.widget.FlowLayout
import com.cz.hymn.R
import com.cz.hymn.model.entity.Book
import com.cz.hymn.model.entity.Song
import com.cz.hymn.ui.MainActivity
import com.cz.hymn.ui.catalogue.CatalogueViewModel
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.util.Vector

class CatalogueFragment : ViewModelFragment<CatalogueViewModel, FragmentCatalogueBinding>() {

    companion object {
        fun newInstance() = CatalogueFragment()
    }

    /**
     * Called with the tapped song from any of the four pages; while null, taps do nothing.
     */
    var onSongSelected: ((Song) -> Unit)? = null
    /**
     * Holds a book requested while the fragment was not added; showBook clears it once it actually
     * runs.
     */
    private var pendingBook: Book? = null
    /**
     * The book whose songs are displayed; null until showBook runs, so search and tab changes do
     * nothing before then.
     */
    private var currentBook: Book? = null

    // 每个标签页对应的列表视图
    private val pageViews: MutableList<View> = Vector()
    /**
     * One list per tab, in tab order; filterSongs clears and refills these same objects in place
     * and then notifies the adapters, rather than assigning new lists.
     */
    private val songLists = mutableListOf(
        Vector<Song>(),
        Vector<Song>(),
        Vector<Song>(),
        Vector<Song>()
    )

    override fun getViewModelClass(): Class<CatalogueViewModel> =
        CatalogueViewModel::class.java

    override fun observeViewModel() {
        super.observeViewModel()
    }

    override fun getLayoutId() = R.layout.fragment_catalogue

    override fun initContent() {
        mBinding.viewModel = viewModel
    }

    /**
     * Builds one ListView per tab, indexed 0..3 in lockstep with titles, ids and songLists, and
     * wires the tab colours and listeners.
     */
    private fun setupPages() {
        val titles = mutableListOf<String>("编号", "笔画", "拼音", "分类")

        val ids = listOf(
            R.layout.list_item_catalogue_song1,
            R.layout.list_item_catalogue_song2,
            R.layout.list_item_catalogue_song3,
            R.layout.list_item_catalogue_song1
        )
        repeat(titles.size) {
            ListView(requireContext()).apply {
                isFastScrollEnabled = true
                adapter = MyListAdapter<Song>(songLists[it], ids[it], 1).apply {
                    onClick = { _, item ->
                        onSongSelected?.invoke(item)
                    }
                }
            }.let {
                pageViews.add(it)
            }
        }
        mBinding.viewPager.adapter = ViewPagerAdapter(pageViews, titles)
        mBinding.tabLayout.setTabMode(TabLayout.MODE_FIXED)
        mBinding.tabLayout.setTabTextColors(
            if (DeviceUtils.isNightMode()) Color.WHITE else Color.BLACK,
            ThemeColors.primaryColor
        )
        mBinding.tabLayout.setSelectedTabIndicatorColor(ThemeColors.primaryColor)
        mBinding.tabLayout.setupWithViewPager(mBinding.viewPager)
        mBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                // Leaving the category tab hides both the panel toggle button and the open
                // category panel.
                if (tab.position == 3) {
                    mBinding.btnRight.visibility = View.GONE
                    mBinding.scrollContent.visibility = View.GONE
                }
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                when (tab.position) {
                    1 -> {
                        mBinding.searchInput.hint =
                            resources.getString(R.string.fragment_catalogue_filter_hint2)
                    }
                    2 -> {
                        mBinding.searchInput.hint =
                            resources.getString(R.string.fragment_catalogue_filter_hint3)
                    }
                    3 -> {
                        mBinding.btnRight.visibility = View.VISIBLE
                        mBinding.searchInput.hint =
                            resources.getString(R.string.fragment_catalogue_filter_hint)
                    }
                    else -> {
                        mBinding.searchInput.hint =
                            resources.getString(R.string.fragment_catalogue_filter_hint)
                    }
                }

                // Matching rules differ per tab, so a non-empty search is re-run on every tab
                // switch.
                val searchStr = mBinding.searchInput.text
                if (searchStr != null && searchStr.toString().isNotEmpty()) {
                    currentBook?.let { filterSongs(it) }
                }
            }
        })

    }

    /**
     * Pages show the match set in different orders: list 0 keeps book order, and lists 1–3 sort by
     * their own key and then by isAddendum, no and multiTag. The panel is hidden first; for an
     * empty query the toggle button returns only on tab 3.
     */
    private fun filterSongs(book: Book) {
        mBinding.btnRight.visibility = View.GONE
        mBinding.scrollContent.visibility = View.GONE

        val filtered = Vector<Song>()
        val query = mBinding.searchInput.text.toString()

        if (query.isEmpty()) {
            filtered.addAll(book.songs)
            if (mBinding.tabLayout.getSelectedTabPosition() == 3) {
                mBinding.btnRight.visibility = View.VISIBLE
            }
        } else {
            book.songs.forEach {
                // Name and category match on every tab, case-insensitively. For the query "12",
                // tab 0 also matches song no 12 exactly, tab 1 matches songs with exactly 12
                // strokes, tab 2 matches firstLetter containing "12", and tab 3 adds nothing.
                var b = it.name.contains(query, true) || it.category.contains(query, true)

                when (mBinding.tabLayout.getSelectedTabPosition()) {
                    0 -> {
                        if (!b)
                            b = it.no.toString() == query
                    }
                    1 -> {
                        if (!b)
                            b = it.numberOfStrokes.toString() == query
                    }
                    2 -> {
                        if (!b)
                            b = it.firstLetter.contains(query, true)
                    }
                    else -> {
                    }
                }

                if (b)
                    filtered.add(it)
            }
        }

        // Every list gets the same match set built for the selected tab, so the other tabs show it
        // too until the next filter.
        songLists.forEach {
            it.clear()
            it.addAll(filtered)
        }
        songLists[1].sortWith(
            compareBy({ it.numberOfStrokes },
                { it.isAddendum },
                { it.no },
                { it.multiTag })
        )
        songLists[2].sortWith(
            compareBy({ it.firstLetter },
                { it.isAddendum },
                { it.no },
                { it.multiTag })
        )
        songLists[3].sortWith(
            compareBy({ it.category },
                { it.isAddendum },
                { it.no },
                { it.multiTag })
        )

        // Each page's adapter is told that its list was changed in place.
        pageViews.forEach {
            (it as ListView).adapter.let {
                (it as BaseAdapter).notifyDataSetChanged()
            }
        }
    }

    /**
     * Returns early when the book is equal to the current one, so the lists and panel are rebuilt
     * only for a different book.
     */
    fun showBook(book: Book) {
        if (!isAdded) {
            pendingBook = book
            return
        }
        pendingBook = null
        if (currentBook == book)
            return
        currentBook = book
        mBinding.tvTitle.text = book.name
        getStyle()
        filterSongs(book)

        mBinding.layoutContent.removeAllViews()

        val categoryNames = mutableListOf<String>()
        val categorys = book.categorys
        // 格式: 标题|分类1,分类2;标题|...
        val strings = (categorys ?: "").split(";")

        // For "A|x,y;B|z" this adds header A with buttons x and y, then header B with button z.
        for (str in strings) {
            if (TextUtils.isEmpty(str) || !str.contains("|")) {
                continue
            }

            val strings2 = str.split("|")
            // An entry with more than one "|", such as "A|b|c", splits into three parts and is
            // skipped.
            if (strings2.size != 2) {
                continue
            }

            val textView = TextView(context)
            textView.text = strings2[0]

            val padding = DisplayUtils.dpToPx(2f)
            textView.setPadding(padding, padding, padding, padding)
            mBinding.layoutContent.addView(textView)

            val fl = FlowLayout(requireContext())
            val layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )

            mBinding.layoutContent.addView(fl, layoutParams)

            val strings3 = strings2[1].split(",")

            for (str2 in strings3) {
                if (TextUtils.isEmpty(str2)) {
                    continue
                }
                val btn = AppCompatButton(requireContext(), null)
                btn.setOnClickListener(categoryClickListener)
                btn.text = str2
                // The button carries its book, but categoryClickListener reads only the button
                // text.
                btn.tag = book
                fl.addView(btn)
                categoryNames.add(str2)

            }
        }

        (mBinding.viewPager.getAdapter() as ViewPagerAdapter).apply {
            // Tab 3 is removed when the book has no category string, and re-added only while the
            // pager has fewer than four pages, so it is never added twice.
            if (categorys.isEmpty()) {
                removeView(3)
            } else {
                if (count < 4) {
                    addView("分类", pageViews[3])
                }

            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Shows a book that arrived before the fragment was added.
        pendingBook?.let {
            showBook(it)
        }
    }

    /**
     * Sets up the search listener and the panel toggle before building the pages; search does
     * nothing until showBook sets currentBook.
     */
    override fun initData2() {
        addDecoratedViews(mBinding.btnRight)

        // 显示分类按钮面板
        mBinding.btnRight.setOnClickListener({ mBinding.scrollContent.visibility = View.VISIBLE })

        mBinding.searchInput.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                currentBook?.let { filterSongs(it) }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun afterTextChanged(s: Editable) {

            }
        })
        setupPages()
    }

    /**
     * Because list 3 is sorted by category, the first exact match is the start of that category's
     * group, so the list scrolls to the group's top.
     */
    private val categoryClickListener = View.OnClickListener {
        mBinding.scrollContent.visibility = View.GONE

        val text = (it as Button).text.toString()
        val view = pageViews[3] as ListView
        val listAdapter = view.adapter as MyListAdapter<Song>
        for (i in 0 until listAdapter.count) {
            val item = listAdapter.getItem(i)
            if (item?.category == text) {
                view.setSelection(i)
                break
            }
        }
    }

    /**
     * Opens the detail screen for the current book on the main dispatcher; nothing happens if no
     * book is shown.
     */
    override fun onRightButtonClicked() {
        GlobalScope.launch(Dispatchers.Main) {
            currentBook?.let { MainActivity.current.showBookDetail(it) }
        }
    }

}
