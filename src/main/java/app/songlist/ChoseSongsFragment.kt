/*
 * A full-screen dialog where the user ticks songs from a given list, then passes the ticked ones
 * to a delete or add-to-playlist callback, or opens a dialog that adds them to a song list. create
 * stores the list and button flags before showing the fragment, and initData reads them once the
 * view is bound. The ticked state lives on the Music objects themselves, so the caller's list
 * shares it, and checkedSongs scans those objects again on every read.
 */
package app.songlist

import android.view.View
import android.widget.BaseAdapter
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import app.adapter.BindingListAdapter
import app.base.BaseDialogFragment.DialogStyle
import app.base.StyledViewModelFragment
import app.databinding.ChoseSongsBinding
import app.playlist.AddToPlayListFragment
import com.cz.hymn.App
import com.cz.hymn.R
import com.cz.hymn.model.entity.Music
import com.cz.hymn.ui.MainActivity
import com.cz.hymn.ui.song.ChoseSongsViewModel
import java.util.Vector

class ChoseSongsFragment : StyledViewModelFragment<ChoseSongsViewModel, ChoseSongsBinding>(DialogStyle.FullScreen) {
    companion object {
        /**
         * The fields are set before show() because initData reads them later. musicList is
         * lateinit, so a fragment built any other way throws when initData reads it.
         */
        fun create(activity: FragmentActivity, musicList: List<Music>, showDelete: Boolean, showAddToPlayList: Boolean = true): ChoseSongsFragment {
            val fragment = ChoseSongsFragment()
            fragment.musicList = musicList
            fragment.showDelete = showDelete
            fragment.showAddToPlayList = showAddToPlayList
            fragment.show(activity.supportFragmentManager, "choseSong")
            return fragment
        }
    }

    var onDelete: ((List<Music>) -> Unit)? = null
    var onAddToPlaylist: ((List<Music>) -> Unit)? = null
    var onAddToSongList: ((List<Music>) -> Unit)? = null

    /**
     * Built fresh on each read by keeping only the ticked songs, in list order. For example, songs
     * A, B and C with only C ticked give [C], and nothing ticked gives an empty list.
     */
    val checkedSongs: List<Music>
        get() {
            val list = Vector<Music>()
            for (m in musicList) {
                if (m.isChecked) {
                    list.add(m)
                }
            }
            return list
        }

    private var showDelete = false
    private var showAddToPlayList = true

    private lateinit var musicList: List<Music>

    fun onCancelClick(view: View) {
        dismiss()
    }

    /**
     * The adapter is notified after the flags change so that the rows redraw their check state.
     */
    fun onSelectAllClick(view: View) {
        for (m in musicList) {
            m.isChecked = true
        }
        (binding.listView.adapter as BaseAdapter).notifyDataSetChanged()
    }

    fun onDeleteClick(view: View) {
        // The ifEmpty lambda returns from onDeleteClick, so with nothing ticked a toast appears
        // and the dialog stays open. If onDelete is null, the dialog is only dismissed.
        val songs = checkedSongs.ifEmpty {
            Toast.makeText(requireActivity(), R.string.fragment_chose_songs_info1, Toast.LENGTH_SHORT).show()
            return
        }
        onDelete?.invoke(songs)
        dismiss()
    }

    fun onAddToPlaylistClick(view: View) {
        val songs = checkedSongs.ifEmpty {
            Toast.makeText(requireActivity(), R.string.fragment_chose_songs_info1, Toast.LENGTH_SHORT).show()
            return
        }
        onAddToPlaylist?.invoke(songs)
        dismiss()
    }

    fun onAddToSongListClick(view: View) {
        checkedSongs.ifEmpty {
            Toast.makeText(requireActivity(), R.string.fragment_chose_songs_info1, Toast.LENGTH_SHORT).show()
            return
        }
        // checkedSongs is scanned again here and gives a new list of the same ticked songs. When
        // checkLogin is false, the bottom panel is hidden instead, and the dialog still closes.
        if (App.settings.checkLogin(requireContext())) {
            AddToPlayListFragment.newInstance(checkedSongs).show(requireActivity().supportFragmentManager, "addToPlayList")
        } else {
            MainActivity.current.hideBottomPanel()
        }
        dismiss()
    }

    override fun initData() {
        addThemedViews(binding.deleteButton, binding.addToPlaylistButton, binding.addToSongListButton, binding.rightButton)
        addTintedViews(binding.topLayout)
        binding.deleteButton.visibility = if (showDelete) View.VISIBLE else View.GONE
        binding.addToPlaylistButton.visibility = if (showAddToPlayList) View.VISIBLE else View.GONE

        // Clears ticks left on the shared Music objects by an earlier use, so each opening starts
        // with nothing selected.
        for (m in musicList) {
            m.isChecked = false
        }

        val adapter = BindingListAdapter(musicList.toMutableList(), R.layout.list_item_music_chose, 1)
        binding.listView.adapter = adapter

        binding.backButton.setOnClickListener(this::onCancelClick)
        binding.rightButton.setOnClickListener(this::onSelectAllClick)
        binding.deleteButton.setOnClickListener(this::onDeleteClick)
        binding.addToPlaylistButton.setOnClickListener(this::onAddToPlaylistClick)
        binding.addToSongListButton.setOnClickListener(this::onAddToSongListClick)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_chose_songs
    }

    override fun initViews() {
        binding.viewModel = viewModel
    }

    override fun getViewModelClass(): Class<ChoseSongsViewModel> {
        return ChoseSongsViewModel::class.java
    }

    override fun observeViewModel() {
        super.observeViewModel()
    }
}
