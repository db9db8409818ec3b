/*
 * Shows a list of songs in a list view and passes taps on an item to the onItemClick callback. The
 * adapter reads viewModel.sameSongs directly, so each emission of sameSongsLiveData only asks the
 * adapter to redraw. setSong passes a selection to the view model, holding it back until the
 * fragment is added.
 */
package app.same

import android.os.Bundle
import android.view.View
import android.widget.BaseAdapter
import app.adapter.BindingListAdapter
import app.base.ViewModelFragment
import app.core.ErrorLogger
import app.databinding.FragmentSameBinding
import app.util.Logger
import com.cz.hymn.R
import com.cz.hymn.model.entity.Book
import com.cz.hymn.model.entity.Song
import com.cz.hymn.ui.same.SameViewModel

class SameFragment : ViewModelFragment<SameViewModel, FragmentSameBinding>() {


    var index: Int = 0
    var songs: ArrayList<Song> = ArrayList()
    var book: Book? = null
    /**
     * Holds a song passed to setSong before the fragment was added; onViewCreated replays it once.
     */
    private var pendingSong: Song? = null

    var onItemClick: ((Song) -> Unit)? = null

    override fun getLayoutId4(): Int {
        return R.layout.fragment_same
    }

    override fun initContent() {
        binding.viewModel = viewModel
    }

    fun setSong(song: Song) {
        if (!isAdded) {
            pendingSong = song
            return
        }
        viewModel.selectSong(song)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The field is cleared before replaying, so the same song is not replayed twice.
        pendingSong?.let {
            pendingSong = null
            setSong(it)
        }
    }

    override fun initData2() {
        addDecoratedViews(binding.firstButton, binding.secondButton)

        // 1 is the data binding variable id of the list item
        val adapter = BindingListAdapter<Song>(
            viewModel.sameSongs,
            R.layout.list_item_song_same,
            1
        )

        binding.listView.adapter = adapter
        // Exceptions from the caller's callback are logged here instead of escaping the click
        // handler.
        adapter.onClick = { _, item ->

            try {
                onItemClick?.invoke(item)
            } catch (e: Exception) {
                ErrorLogger.logException(e, "lvHistory:", Logger)
            }
        }

    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.sameSongsLiveData.observe(viewLifecycleOwner) {
            refreshList(it)
        }
    }

    /**
     * The list argument is unused, since the adapter already wraps viewModel.sameSongs. The cast
     * requires initData2 to have installed the adapter first.
     */
    private fun refreshList(list: List<Song>) {
        val adapter: BaseAdapter = binding.listView.adapter as BaseAdapter
        adapter.notifyDataSetChanged()
    }

    override fun getViewModelClass(): Class<SameViewModel> {
        return SameViewModel::class.java
    }


    companion object Factory {
        fun newInstance(): SameFragment {
            val fragment = SameFragment()
            return fragment
        }
    }
}
