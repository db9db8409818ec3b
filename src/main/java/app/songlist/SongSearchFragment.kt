/*
 * Hosts the song search screen. It inflates fragment_song_search and binds SongHomeViewModel to it
 * in initContent, and initData does nothing.
 */
package app.songlist

import com.cz.hymn.R
import com.cz.hymn.ui.song.SongHomeViewModel
import app.base.ViewModelFragment
import app.databinding.SongSearchBinding

class SongSearchFragment : ViewModelFragment<SongHomeViewModel,SongSearchBinding>() {
    // set by SongHomeFragment, which hides its frame
    var onClose: (() -> Unit)? = null

    override fun getViewModelClass(): Class<SongHomeViewModel> {
        return SongHomeViewModel::class.java
    }

    override fun observeViewModel() {
        super.observeViewModel()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_song_search
    }

    override fun initContent() {
        // The layout takes all of its data from this view model, since the fragment sets nothing
        // else on the binding.
        binding.setViewModel(viewModel)
    }

    override fun initData() {

    }

    companion object{
        fun newInstance():SongSearchFragment{
            return SongSearchFragment()
        }
    }

}
