package app.songlist

import androidx.recyclerview.widget.GridLayoutManager
import app.base.ViewModelFragment
import app.databinding.SongPersonalFragmentBinding
import com.cz.hymn.R
import com.cz.hymn.model.entity.SongList
import com.cz.hymn.ui.song.SongHomeViewModel

/**
 * 我的歌单: the user's own song lists (type 2 of SongHomeViewModel.loadSongLists) in the same grid as
 * the other song-list tabs; a tap opens the list, play plays it.
 */
class MySongListFragment : ViewModelFragment<SongHomeViewModel, SongPersonalFragmentBinding>() {

    override fun getViewModelClass(): Class<SongHomeViewModel> {
        return SongHomeViewModel::class.java
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_song_personal
    }

    /** The first of the user's lists, or null while none is loaded. */
    val songList: SongList?
        get() = viewModel.recommendedSongLists.firstOrNull()

    override fun initContent() {
        binding.setSongHomeViewModel(viewModel)
        // Type 2 fills recommendedSongLists with the user's own lists. songList above reads the
        // same list.
        viewModel.loadSongLists(2)
    }

    override fun initData2() {
        // all of the user's lists come in one answer, so the footer loads nothing more
        val adapter = SongListAdapter(viewModel.recommendedSongLists, SongListFragment.OpenSongListAction) { list ->
            viewModel.loadSongListMusic(list, true)
        }
        adapter.footerText = ""
        // Three columns, like the other song-list tabs.
        binding.recyclerView.layoutManager = GridLayoutManager(context, 3)
        binding.recyclerView.adapter = adapter
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.loadingLiveData.observe(viewLifecycleOwner) {
            // The whole grid is redrawn on every loading change, at both start and end.
            binding.recyclerView.adapter?.notifyDataSetChanged()
        }
    }
}
