/*
 * Shows the books from Book.all in a list, either to pick a book whose first song goes to a
 * callback (mode 0) or as a catalogue that opens the song in the main activity (mode 1).
 * reloadBooks builds the visible list from the type filter, the favourites checkbox and the search
 * text, replaces the adapter, then restores the selection through selectBook. The radio group sets
 * filterType, and the favourites checkbox and catalogue events also trigger reloadBooks. mode and
 * selectedBook may be set before the view exists, so initData2 applies both again once the adapter
 * has been built.
 */
package app.hymn.book

import android.net.Uri
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.AdapterView
import android.widget.RadioButton
import android.widget.RadioGroup
import app.base.ViewModelFragment
import app.core.AppSettings
import app.core.ThemeColors
import db.DatabasePath
import db.StoragePaths
import app.databinding.FragmentBookBinding
import app.util.Logger as DebugLogger
import app.util.DeviceInfo
import app.util.DisplayUtils
import app.util.FileUtils
import app.util.Preferences
import app.util.ToastUtils
import app.util.ViewUtils
import com.cz.hymn.App
import com.cz.hymn.R
import com.cz.hymn.model.entity.Book
import com.cz.hymn.model.entity.Song
import com.cz.hymn.ui.MainActivity
import com.cz.hymn.ui.book.BookViewModel
import events.NotifyEvent
import events.NotifyEventType
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.File
import ui.alert.AlertMessageFragment

class BookFragment : ViewModelFragment<BookViewModel, FragmentBookBinding>() {

    /**
     * Receives the first song of a clicked book, only in mode 0.
     */
    private var callback: ((Song) -> Unit)? = null
    private lateinit var adapter: BookAdapter
    /**
     * Kept even while no adapter exists, so reloadBooks and initData2 can restore it later.
     */
    private var selectedBook: Book? = null
    var mode = 0           // 0:选择歌本  1:目录
        set(value) {
            field = value
            // Before the view is created only the value is kept; initData2 applies it later.
            if (!this::adapter.isInitialized) return
            binding.checkBox.visibility = if (value == 1) View.GONE else View.VISIBLE
            if (value == 1) {
                binding.clearEditText.visibility = View.GONE
            }
            adapter.setMode(value)
        }
    /**
     * Radio child j stands for filter j - 1, so the first child means all types.
     */
    var filterType = -1    // 歌本类别，-1 为全部

    override fun getViewModelClass(): Class<BookViewModel> {
        return BookViewModel::class.java
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_book
    }

    override fun initViewModel() {
        binding.viewModel = viewModel
    }

    override fun observeViewModel() {
        super.observeViewModel()
    }

    override fun initData2() {
        addTintedViews2(binding.radioGroup)
        binding.clearEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {}

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                adapter.getFilter().filter(s)
            }
        })

        // Runs before the change listener is attached, so it only highlights the first button and
        // sets the filter, without reloading.
        setBookTypeFilter(-1)
        binding.radioGroup.setOnCheckedChangeListener { group, checkedId ->
            onTypeChecked(group, checkedId)
        }

        // The fourth radio button is hidden unless at least one book has type 2.
        if (Book.all.any { it.bookType == 2 }) {
            binding.radioButtonFour.visibility = View.VISIBLE
        }

        binding.listView.setOnItemLongClickListener { parent, view, position, id ->
            adapter.toggleReorder()
            true
        }
        binding.listView.setOnItemClickListener { parent, view, position, id ->
            onBookClick(parent, view, position, id)
        }

        // Builds the adapter, so the mode assignment below no longer returns early in its setter.
        reloadBooks()
        binding.checkBox.isChecked = Preferences.getBoolean("hymn", PREF_FAV_BOOK, false)
        binding.checkBox.setOnClickListener { v -> onFavoriteClick(v) }
        binding.fifthButton.setOnClickListener { v -> onSongPanelToggle(v) }
        binding.firstButton.setOnClickListener { v -> onShareClick(v) }
        binding.secondButton.setOnClickListener { v -> onResetClick(v) }
        binding.fourthButton.setOnClickListener { v -> onClearSelectionClick(v) }
        binding.secondButton.setTextColor(ThemeColors.getPrimaryColor())
        binding.fourthButton.setTextColor(ThemeColors.getPrimaryColor())

        // Re-running the setter applies the mode's visibility and adapter mode now that the
        // adapter exists.
        mode = mode
        selectedBook?.let {
            selectBook(it, false)
        }
    }

    override fun onRightButtonClicked() {
        viewModel.loadTitles(ToastCallback)
    }

    private fun onClearSelectionClick(v: View) {
        adapter.toggleReorder()
    }

    /**
     * A null or empty message falls back to a fixed toast text.
     */
    object ToastCallback : (String?) -> Unit {
        override fun invoke(m: String?) {
            if (m.isNullOrEmpty()) App.settings.showToast("已更新") else App.settings.showToast(m)
        }
    }

    private fun onFavoriteClick(v: View) {
        Preferences.putBoolean("hymn", PREF_FAV_BOOK, binding.checkBox.isChecked)
        // Taken before reloadBooks because the reload replaces the adapter, and with it the
        // adapter's selection.
        val b = adapter.getSelectedBook()
        reloadBooks()
        b?.let {
            selectBook(b, false)
        }
    }

    private fun onSongPanelToggle(v: View?) {
        // Hiding the search field also toggles the keyboard. Showing it leaves the keyboard alone.
        if (binding.clearEditText.visibility == View.VISIBLE) {
            ViewUtils.toggleKeyboard()
            binding.clearEditText.visibility = View.GONE
        } else {
            binding.clearEditText.visibility = View.VISIBLE
        }
    }

    private fun onShareClick(v: View?) {
        val share = android.content.Intent("android.intent.action.SEND")
        share.putExtra(android.content.Intent.EXTRA_SUBJECT, "发送文件")
        share.putExtra(android.content.Intent.EXTRA_TEXT, "发送文件")
        // 准备文件
        val from = File(StoragePaths.getPath())
        // Any older copy is deleted first. A failed copy is swallowed, so the share still goes
        // ahead with whatever file is at this path.
        val to = File(App.getStorageDir() + "/personal.db")
        if (to.exists()) {
            to.delete()
        }
        try {
            FileUtils.copyFile(from, to)
        } catch (ex: Exception) {
        }

        // A file:// URI is refused from API 24 on, so the file goes out through the app's FileProvider.
        val uri: android.net.Uri = androidx.core.content.FileProvider.getUriForFile(requireContext(), requireContext().packageName + ".fileProvider", to)
        share.type = "*/*"
        share.putExtra(android.content.Intent.EXTRA_STREAM, uri)
        // The read grant lets the receiving app open the content URI.
        share.flags = android.content.Intent.FLAG_ACTIVITY_NEW_TASK or android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION
        requireContext().startActivity(
            android.content.Intent.createChooser(
                share,
                "发送文件"
            )
        )
    }

    private fun onResetClick(v: View?) {
        AlertMessageFragment.Factory.createAlert(requireActivity(), "注意", "当发现数据出现问题，或自定义歌本数据不刷新时，可以使用此功能将数据恢复到以前的版本再自动更新。重置后应用程序会重启。", listOf("重置", "取消")) { btn ->
            run {
                // Index 0 is the first button label. Deleting the database file and restarting the
                // app lets it rebuild. The callback returns true in every case.
                if (btn == 0) {
                    val db = File(DatabasePath.getPath())
                    DebugLogger.log("delete db " + db.delete() + " " + db.exists())

                    DeviceInfo.restartApp(requireContext())
                }

                true
            }
        }
    }

    /**
     * Rebuilds the list from Book.all. Books of another type and books with a negative orderIndex
     * are skipped. When the favourites preference is on, only favourite books are kept.
     */
    fun reloadBooks() {
        val favBooks = Preferences.getBoolean("hymn", PREF_FAV_BOOK, false)
        val books = ArrayList<Book>()
        for (b in Book.all) {
            if (filterType != -1 && b.bookType != filterType) continue
            if (b.orderIndex < 0) continue

            if (favBooks && b.isFavorite) {
                books.add(b)
            } else if (!favBooks) {
                books.add(b)
            }
        }
        // Sorts favourites first, because false sorts before true, then by customOrder, then by
        // orderIndex. Example: a favourite with customOrder 2 comes before a non-favourite with
        // customOrder 0.
        books.sortWith(compareBy({
            !it.isFavorite
        }, {
            it.customOrder
        }, {
            it.orderIndex
        }))

        // A new adapter starts unfiltered, which is why the search keyword is applied again at the
        // end.
        adapter = BookAdapter(requireContext(), books)
        adapter.setMode(mode)
        binding.listView.adapter = adapter
        // Keeps the earlier book if it survived the filters, or else takes the first one. An empty
        // list leaves selectedBook unchanged. Every listed book matches filterType, so selectBook
        // does not reload again here.
        val tmp = selectedBook
        if (tmp != null && books.contains(tmp)) {
            selectBook(selectedBook!!, false)
        } else if (books.size > 0) {
            selectBook(books[0], false)
        }

        val keyword = binding.clearEditText.text.toString().trim()
        if (!TextUtils.isEmpty(keyword)) {
            adapter.getFilter().filter(keyword)
        }
    }

    fun setBookTypeFilter(filter: Int) {
        // 改变背景颜色
        val count: Int = binding.radioGroup.childCount
        if (count > 0) {
            for (j in 0 until count) {
                val v: View = binding.radioGroup.getChildAt(j)
                val button = v as RadioButton
                // Example: filter 0 darkens child 1, and filter -1 darkens child 0.
                if (filter == j - 1) {
                    button.setBackgroundColor(ThemeColors.getDarkerPrimary())
                } else {
                    button.setBackgroundColor(ThemeColors.getPrimaryColor())
                }
            }
        }

        filterType = filter
    }

    fun getCallback(): ((Song) -> Unit)? {
        return callback
    }

    fun setCallback(callback: ((Song) -> Unit)?) {
        this.callback = callback
    }

    /**
     * Finds the index of the checked child and converts it to a filter. Example: checking the
     * third child gives filter 1, then the list is reloaded.
     */
    fun onTypeChecked(group: RadioGroup, checkedId: Int) {
        val count: Int = group.childCount
        if (count > 0) {
            for (j in 0 until count) {
                val v: View = group.getChildAt(j)
                if (checkedId == v.id) {
                    setBookTypeFilter(j - 1)
                    reloadBooks()
                }
            }
        }
    }

    /**
     * Reapplies the theme colours and the same radio highlight rule as setBookTypeFilter, then
     * redraws the rows.
     */
    override fun getStyle() {
        super.getStyle()
        binding.fifthButton.setTextColor(ThemeColors.getPrimaryColor())
        binding.secondButton.setTextColor(ThemeColors.getPrimaryColor())
        binding.fourthButton.setTextColor(ThemeColors.getPrimaryColor())

        val count: Int = binding.radioGroup.childCount
        if (count > 0) {
            for (j in 0 until count) {
                val v: View = binding.radioGroup.getChildAt(j)
                val button = v as RadioButton
                if (filterType == j - 1) {
                    button.setBackgroundColor(ThemeColors.getDarkerPrimary())
                } else {
                    button.setBackgroundColor(ThemeColors.getPrimaryColor())
                }
            }
        }

        if (this::adapter.isInitialized) {
            adapter.notifyDataSetChanged()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNotifyEvent(event: NotifyEvent) {
        // Only catalogue updates rebuild the list. Other events are ignored.
        when (event.type) {
            NotifyEventType.UpdateCatalogue -> reloadBooks()
            else -> {}
        }
    }

    fun onBookClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
        val b = adapter.getItem(position)!!
        // A book with no songs is not selected, and only a toast is shown.
        if (b.songs.isEmpty()) {
            ToastUtils.showShortToast("此歌本不含歌谱，可能正在更新...")
            return
        }

        selectBook(b, true)
        val song = b.songs[0]

        // In mode 0 the first song goes to the callback, and the keyboard is toggled if the search
        // field is visible. In any other mode the song opens in the main activity.
        if (mode == 0) {
            callback?.let {
                it(song)
            }

            if (binding.clearEditText.visibility == View.VISIBLE) {
                ViewUtils.toggleKeyboard()
            }
        } else {
            MainActivity.current.showSongInMain(song)
        }
    }

    fun selectBook(b: Book, fromUser: Boolean) {
        selectedBook = b
        // Before initData2 the book is only remembered.
        if (!this::adapter.isInitialized) {
            return
        }

        // A book outside the current type filter resets the filter to all and reloads. reloadBooks
        // then calls back here with the same book, which no longer fails this check.
        if (filterType != -1 && b != null && b.bookType != filterType) {
            setBookTypeFilter(-1)
            reloadBooks()
            return
        }

        binding.textView.text = if (mode == 0) "选择歌本" else "目录"
        // Refreshes the colours and notifies the adapter so the new selection is redrawn.
        getStyle()

        if (adapter.getSelectedBook() != b) {
            adapter.setSelectedBook(b)
            // Only a selection made by code scrolls the list, placing the row 180 dp from the top.
            // A tapped row is already on screen.
            if (!fromUser) {
                binding.listView.setSelectionFromTop(adapter.indexOfSelected(), DisplayUtils.dpToPx(180f))
            }
        }
    }

    companion object {
        fun newInstance(): BookFragment {
            val fragment = BookFragment()
            return fragment
        }

        /**
         * Boolean key in the "hymn" preferences, read by reloadBooks and written by the checkbox.
         */
        private const val PREF_FAV_BOOK = "ShowFavoriteBooks"
    }
}
