/*
 * Runs a bottom-sheet dialog that adds the songs it was created with to a song list the user
 * picks, or lets the user create a new list. newInstance stores the songs in the arguments, and
 * songs reads them back lazily. initData fills a list of the view model's song lists and wires the
 * row clicks and buttons. A row click asks the view model to add the songs and dismisses the
 * dialog from its callback. Creating a list goes through the view model, and the playlist-added
 * observer then refreshes the rows.
 */
package app.playlist

import android.view.LayoutInflater
import android.view.View
import android.widget.BaseAdapter
import android.widget.Toast
import androidx.core.os.bundleOf
import app.adapter.BindingListAdapter
import app.base.BaseDialogFragment
import app.base.StyledViewModelFragment
import app.core.ErrorLogger
import app.databinding.FragmentAddToPlayListBinding
import app.databinding.ListItemPlayListAddBinding
import app.databinding.ViewNewSongListBinding
import app.util.Logger
import com.bumptech.glide.Glide
import com.cz.hymn.App
import com.cz.hymn.R
import com.cz.hymn.model.entity.Music
import com.cz.hymn.model.entity.SongList
import com.cz.hymn.ui.play.AddToPlayListViewModel
import java.util.Vector
import ui.alert.AlertFragment

class AddToPlayListFragment : StyledViewModelFragment<AddToPlayListViewModel, FragmentAddToPlayListBinding>(
        style = BaseDialogFragment.DialogStyle.Bottom
) {
    override val layoutResId: Int
        get() = R.layout.fragment_add_to_play_list

    override val viewModelType: Class<AddToPlayListViewModel>
        get() = AddToPlayListViewModel::class.java

    /**
     * Read once from the arguments newInstance fills, which are saved with the fragment, and read
     * by the item click handler; Vector gives synchronized access to the list.
     */
    @Suppress("UNCHECKED_CAST")
    private val songs: MutableList<Music> by lazy { Vector(requireArguments().getSerializable("songs") as List<Music>) }

    companion object {
        fun newInstance(list: List<Music>): AddToPlayListFragment {
            val fragment = AddToPlayListFragment()
            // ArrayList(list) takes a Serializable snapshot of the caller's list, which matches
            // the getSerializable cast in songs, so later changes to the caller's list do not
            // reach the dialog.
            fragment.arguments = bundleOf("songs" to ArrayList(list))
            return fragment
        }
    }

    override fun initViews() {
        binding.viewModel = viewModel
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Every emission of the playlist-added state refreshes the list, including the one that
        // follows createSongList.
        viewModel.getPlaylistAdded().observe(this) {
            onListChanged(it)
        }
    }

    fun onCancelClick(view: View) {
        dismiss()
    }

    fun onCreateClick(view: View) {
        val dialogViewBinding = ViewNewSongListBinding.inflate(LayoutInflater.from(context))
        // The default name fills the string's format argument with the current list count plus
        // one, so with 3 lists the value 4 is inserted.
        dialogViewBinding.nameEditText.setText(
            resources.getString(R.string.view_new_song_list_name).format(viewModel.getSongLists().size + 1)
        )
        AlertFragment.createAlert(
            requireActivity(),
            "新建歌单",
            dialogViewBinding.root,
            listOf("确定", "取消")
        ) { pos ->
            if (pos == 0) {
                // The lambda answers false only for an empty name on the first button, and true in
                // every other case, including the second button.
                if (dialogViewBinding.nameEditText.text.toString().isEmpty()) {
                    Toast.makeText(requireActivity(), "请输入歌单名称", Toast.LENGTH_SHORT).show()
                    return@createAlert false
                }
                viewModel.createSongList(
                    dialogViewBinding.nameEditText.text.toString(),
                    dialogViewBinding.privateCheckBox.isChecked
                )
            }
            true
        }
    }


    /**
     * The added flag is not read. titleText is hidden once any list exists, and nothing here shows
     * it again.
     */
    fun onListChanged(added: Boolean?) {
        val adapter = binding.playListView.adapter as BaseAdapter
        adapter.notifyDataSetChanged()
        if (adapter.count > 0) {
            binding.titleText.visibility = View.GONE
        }
    }

    override fun initData() {
        // The subtitle's format argument is the number of songs being added, for example 3 when
        // three songs were passed to newInstance.
        binding.subtitleText.text = resources.getString(R.string.fragment_add_to_play_list_title).format(songs.size)
        val adapter = BindingListAdapter<SongList>(
            viewModel.getSongLists(),
            R.layout.list_item_play_list_add,
            1
        )
        binding.playListView.adapter = adapter
        adapter.onBind = { binding, item ->
            if (binding is ListItemPlayListAddBinding) {
                // A positive imageId builds the cover URL from App.apiHost. Otherwise the
                // placeholder is set explicitly, so a row without a cover does not keep an image
                // from an earlier bind.
                if (item.imageId > 0){
                    var url = App.apiHost + "/Music/FrontCover/" + item.imageId
                    Glide.with(requireContext()).load(url)
                        .centerCrop()
                        .placeholder(R.drawable.album_unload)
                        .into(binding.imgCover)
                }
                else {
                    binding.imgCover.setImageResource(R.drawable.album_unload)
                }
            }
        }
        adapter.onClick = { _, item ->
            try {
                var isContained = false
                // The duplicate check only runs when exactly one song is being added. For example,
                // if that song's musicId is already in the list's musicList, a toast appears,
                // nothing is added, and the dialog stays open. Several songs always go straight to
                // the view model.
                if (songs.size == 1) {
                    val currentMusicId = songs.first().musicId
                    for (music in item.musicList) {
                        if (music.musicId == currentMusicId) {
                            isContained = true
                            Toast.makeText(
                                requireActivity(),
                                resources.getString(R.string.fragment_add_to_play_list_info),
                                Toast.LENGTH_SHORT
                            ).show()
                            break
                        }
                    }
                }
                if (!isContained) {
                    // dismiss is passed as the completion callback, so the dialog closes only when
                    // the view model calls it back.
                    viewModel.addMusicToSongList(songs, item) { dismiss() }
                }

            } catch (e: Exception) {
                // Any exception here is logged and the dialog stays open.
                ErrorLogger.logException(e, "PlayListFragment listView:", Logger)
            }
        }
        binding.cancelButton.setOnClickListener { onCancelClick(it) }
        // The confirm button opens the new-list prompt; it does not confirm the add.
        binding.confirmButton.setOnClickListener { onCreateClick(it) }
    }
}
