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
 * The history panel: the songs shown on the main screen, newest first; a row shows its song
 * again, the toolbar button clears the list.
 */
class SongDetailFragment : ViewModelFragment<HistoryViewModel, FragmentHistoryBinding>() {

    var onSongSelected: ((Song) -> Unit)? = null

    override fun getLayoutId4(): Int = R.layout.fragment_history
    override fun getViewModelClass(): Class<HistoryViewModel> = HistoryViewModel::class.java

    override fun initContent() {
        binding.setViewModel(viewModel)
        setTitle("浏览历史")
    }

    override fun initData2() {
        val adapter = BindingListAdapter(viewModel.history, R.layout.list_item_history, 1)
        adapter.onClick = { _, item -> findSong(item)?.let { onSongSelected?.invoke(it) } }
        binding.listView.adapter = adapter
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.historyLiveData.observe(viewLifecycleOwner) {
            (binding.listView.adapter as BaseAdapter).notifyDataSetChanged()
        }
    }

    /** Records a song shown on the main screen; before the panel exists it goes straight to the store the list is read from. */
    fun setSong(song: Song) {
        if (isAdded) viewModel.recordHistory(song) else HistoryRepository().recordHistory(song)
    }

    private fun findSong(item: History): Song? = Book.findByName(item.bookName)?.songs?.firstOrNull {
        it.no == item.no && it.multiTag == item.multiTag && it.isAddendum == item.isAddendum
    }
}
