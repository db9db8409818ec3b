/*
 * Search screen that sends the query, book-name filter, search type and page filter to
 * SearchViewModel, then redraws two lists when its LiveData emits. historyList shows song results,
 * and clicking one goes to the host through onSongSelected. resultList shows past search lines,
 * and its footer clears them. performSearch is the only path into viewModel.search. It swaps which
 * list is visible, and updateHistoryVisibility swaps them back when the query is cleared.
 */
package app.search

import android.view.KeyEvent
import android.view.View
import android.widget.ArrayAdapter
import android.widget.BaseAdapter
import android.widget.HeaderViewListAdapter
import android.widget.ListAdapter
import android.widget.RadioGroup
import android.text.Editable
import android.text.TextWatcher
import android.content.Context
import app.adapter.BindingListAdapter
import ui.alert.AlertMessageFragment
import app.base.ViewModelFragment
import app.core.ErrorLogger
import app.databinding.SearchFragmentBinding
import app.util.Logger
import app.util.ThreadUtils
import app.util.ViewUtils
import com.cz.hymn.R
import com.cz.hymn.model.entity.Book
import com.cz.hymn.model.entity.Song
import com.cz.hymn.ui.search.SearchViewModel
import com.cz.hymn.ui.search.SearchViewModel.SearchType
import java.util.Vector

class SearchFragment : ViewModelFragment<SearchViewModel, SearchFragmentBinding>() {

    override val viewModelType: Class<SearchViewModel>
        get() = SearchViewModel::class.java

    override val layoutResId: Int
        get() = R.layout.fragment_search

    /**
     * Set by the host. While it is null, clicking a song result does nothing.
     */
    var onSongSelected: ((Song) -> Unit)? = null

    override fun initContent() {
        binding.viewModel = viewModel
    }

    /**
     * Each observer is tied to viewLifecycleOwner, so it stops receiving values once the view is
     * destroyed.
     */
    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.resultsLiveData.observe(viewLifecycleOwner) { refreshSongList(it) }
        viewModel.linesLiveData.observe(viewLifecycleOwner) { refreshHistoryAdapter(it) }
        viewModel.highlightedLyrics.observe(viewLifecycleOwner) { onSuggestionSelected(it) }
    }

    /**
     * Shows the text emitted by highlightedLyrics in an HTML alert, together with the view model's
     * current song name.
     */
    private fun onSuggestionSelected(s: String) {
        val message = viewModel.currentSongName
        AlertMessageFragment.Factory.createHtmlAlert(requireActivity(), message, s)
    }

    /**
     * Runs when linesLiveData emits. The adapter, built over viewModel.lines in initData2, is only
     * told to redraw.
     */
    private fun refreshHistoryAdapter(list: List<String>) {
        val listView = binding.resultList
        // The footer added in initData2 makes ListView wrap this adapter in a
        // HeaderViewListAdapter, so it is unwrapped to reach the BaseAdapter that needs notifying.
        val stringBaseAdapter: BaseAdapter? = when (val adapter = listView.adapter) {
            is HeaderViewListAdapter -> {
                val wrappedAdapter: ListAdapter = adapter.wrappedAdapter
                (wrappedAdapter as BaseAdapter)
            }
            is BaseAdapter -> {
                adapter
            }
            else -> {
                null
            }
        }
        stringBaseAdapter?.notifyDataSetChanged()
    }

    /**
     * Runs when resultsLiveData emits and redraws the song results.
     */
    private fun refreshSongList(list: List<Song>) {
        // historyList holds the song results adapter set in initData2, and the cast expects that
        // adapter to be a BaseAdapter.
        val adapter: ListAdapter = binding.historyList.adapter
        (adapter as BaseAdapter).notifyDataSetChanged()
    }

    private fun performSearch() {
        val query = binding.queryInput.text.toString().trim()
        val name = binding.searchInput.text.toString().trim()

        // A query that is blank after trimming returns early, so the view model, the list
        // visibility and the keyboard are left as they are.
        if (query.isEmpty()) {
            return
        }

        val type = when (binding.filterGroup.checkedRadioButtonId) {
            R.id.rbName -> SearchType.Name
            R.id.rbContent -> SearchType.Words
            else -> SearchType.Name
        }
        // secondCheckBox wins when both boxes are checked: both checked gives 1, only
        // firstCheckBox gives 2, neither gives 0.
        val pageFilter = when {
            binding.secondCheckBox.isChecked -> 1
            binding.firstCheckBox.isChecked -> 2
            else -> 0
        }
        viewModel.search(query, name, type, pageFilter)
        // After a search the past-lines list is hidden and the song results are shown.
        binding.resultList.visibility = View.GONE
        binding.historyList.visibility = View.VISIBLE

        ThreadUtils.postDelayed(100) {
            hideKeyboard()
        }
    }

    override fun initData2() {
        // The default is checked before the listener is attached, so this first check does not
        // start a search.
        binding.filterGroup.check(R.id.rbName)

        binding.filterGroup.setOnCheckedChangeListener { group, checkedId -> onOptionChanged(group, checkedId) }

        // Clicking either box unchecks the other one before searching again, so clicks keep at
        // most one of them checked.
        binding.secondCheckBox.setOnClickListener { onClearFirstOptionClick(it) }

        binding.firstCheckBox.setOnClickListener { onClearSecondOptionClick(it) }

        val keyListener = View.OnKeyListener { view, keyCode, event -> onSearchKey(view, keyCode, event) }
        binding.queryInput.setOnKeyListener(keyListener)
        binding.searchInput.setOnKeyListener(keyListener)

        binding.queryInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(s: Editable) {
            }

            // Clearing the query, or leaving only whitespace, lets the past-lines list come back.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val str = s.toString().trim()
                if (str.isEmpty()) {
                    updateHistoryVisibility()
                }
            }
        })

        // 搜索结果
        val listener1show : (Song) -> Unit = {
            viewModel.showLyrics(it)
        }

        val border = viewModel.results
        // Pairs the imgSongWords view id with a callback that asks the view model to show that
        // song's lyrics.
        val sourceFields1 = mapOf(R.id.imgSongWords to listener1show)
        val adapter1: BindingListAdapter<Song> = BindingListAdapter<Song>(border, R.layout.list_item_song_search, 1, sourceFields1)
        binding.historyList.adapter = adapter1

        // Exceptions thrown by the host callback are logged here, so they do not escape the click
        // handler.
        adapter1.onClick = { _, song ->
            try {
                onSongSelected?.invoke(song)
            } catch (ex: Exception) {
                ErrorLogger.logException(ex, "lvHistory:", Logger)
            }
        }

        // 搜索历史
        val lines = viewModel.lines
        val lineAdapter = BindingListAdapter<String>(lines, R.layout.list_item_search_history, 3)
        binding.resultList.adapter = lineAdapter

        // Picking a past line puts it in the query field, moves the cursor to its end and searches
        // again. The keyboard is toggled only while the fragment is attached to an activity.
        lineAdapter.onClick = { _, line ->
            try {
                binding.queryInput.setText(line)
                binding.queryInput.setSelection(line.length)
                performSearch()
                if (activity !== null) {
                    ViewUtils.toggleKeyboard()
                }
            } catch (ex: Exception) {
                ErrorLogger.logException(ex, "lvHistory:", Logger)
            }
        }

        // Clicking the footer clears the stored history and hides this list.
        val footer: View = ViewUtils.inflateLayout(context, R.layout.view_search_footer)
        binding.resultList.addFooterView(footer)
        footer.setOnClickListener(this::onFooterClick)

        updateHistoryVisibility()

        // The name of every Book feeds the autocomplete suggestions of searchInput.
        val list = Vector<String>()
        val books = Book.all

        for (b in books) {
            list.add(b.name)
        }

        val context: Context = requireContext()
        val adapter: ArrayAdapter<String> = ArrayAdapter<String>(context, android.R.layout.simple_dropdown_item_1line, list)
        binding.searchInput.setAdapter(adapter)
    }

    private fun onFooterClick(view: View) {
        viewModel.searchHistory = ""

        binding.resultList.visibility = View.GONE
    }

    private fun hideKeyboard() {
        val activity = requireActivity()
        ViewUtils.hideKeyboard(activity)
    }

    /**
     * Only Enter on key-down from a view with one of these two ids starts a search. Returning
     * false leaves the key event unconsumed, so the view still handles it.
     */
    private fun onSearchKey(view: View, keyCode: Int, event: KeyEvent): Boolean {

        if (view.id == R.id.edtSearch || view.id == R.id.autoCompleteTextView) {
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN) {
                performSearch()
            }
        }

        return false
    }

    /**
     * Any change of search type runs the search again with the current inputs.
     */
    private fun onOptionChanged(radioGroup: RadioGroup, id: Int) {
        performSearch()
    }

    private fun onClearFirstOptionClick(view: View) {
        binding.firstCheckBox.isChecked = false
        performSearch()
    }

    private fun onClearSecondOptionClick(view: View) {
        binding.secondCheckBox.isChecked = false
        performSearch()
    }

    /**
     * Does nothing while the past-lines list is visible. Otherwise the list is shown, and the
     * results hidden, only when splitKeywords returns true.
     */
    private fun updateHistoryVisibility() {
        if (binding.resultList.visibility == View.VISIBLE) {
            return
        }

        viewModel.splitKeywords()
        if (viewModel.splitKeywords()) {
            binding.resultList.visibility = View.VISIBLE
            binding.historyList.visibility = View.GONE
        }
    }

    /**
     * Public entry point for rerunning the search with whatever is currently in the inputs.
     */
    fun searchAgain() {
        performSearch()
    }

    companion object {
        fun create() = SearchFragment()
    }
}
