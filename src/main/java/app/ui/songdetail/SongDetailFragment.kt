package app.ui.songdetail

import android.widget.BaseAdapter
import app.adapter.BindingListAdapter
import app.base.ViewModelFragment
import app.databinding.FragmentHistoryBinding
import app.sync.HistoryRepository
import com.cz.hymn.R
import com.cz.hymn.model.entity.Book
import com.cz.hymn.model.entity.History
import com.cz.hymn.model.entity.Song
import com.cz.hymn.ui.history.HistoryViewModel

/**
 * 浏览记录: the songs shown, newest first (HistoryViewModel); a row opens its song through
 * onSongSelected, the button clears the list. MainActivity.showSongDetail shows it in the side panel.
 */
class SongDetailFragment : ViewModelFragment<HistoryViewModel, FragmentHistoryBinding>() {
    var onSongSelected: ((Song) -> Unit)? = null

    override fun getLayoutId4(): Int = R.layout.fragment_history

    override fun getViewModelClass(): Class<HistoryViewModel> = HistoryViewModel::class.java

    override fun initContent() {
        binding.viewModel = viewModel
    }

    override fun initData2() {
        setTitle("浏览记录")
        // 1 is the data binding variable id of the list item (history)
        val adapter = BindingListAdapter<History>(viewModel.history, R.layout.list_item_history, 1)
        binding.listView.adapter = adapter
        adapter.onClick = { _, item ->
            val song = Book.findByName(item.bookName)?.songs?.firstOrNull {
                it.no == item.no && it.multiTag == item.multiTag && it.isAddendum == item.isAddendum
            }
            if (song != null) onSongSelected?.invoke(song)
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.historyLiveData.observe(viewLifecycleOwner) {
            (binding.listView.adapter as BaseAdapter).notifyDataSetChanged()
        }
    }

    /** Records the song shown; before the view exists only the repository is written. */
    fun setSong(song: Song) {
        if (isAdded) viewModel.recordHistory(song) else HistoryRepository().recordHistory(song)
    }
}
