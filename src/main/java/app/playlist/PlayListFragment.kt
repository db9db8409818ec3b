/*
 * Shows the player's playlist in a bottom-styled dialog whose list adapter wraps the playlist list
 * held by the activity-scoped PlayViewModel, so removals and clears here change the shared
 * playlist. initData builds the adapter, makes item taps play that song, attaches per-item delete
 * handling through DeleteButtonBinder, and wires the toolbar buttons. Observers on the current
 * song and on play-mode changes keep item colors, scroll position and the repeat labels current.
 * playViewModel is a lateinit field, so it must be assigned in onViewCreated before any of this
 * runs.
 */
package app.playlist

import android.os.Bundle
import android.view.View
import android.widget.BaseAdapter
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import app.adapter.BindingListAdapter
import app.base.BaseDialogFragment.DialogStyle
import app.base.StyledViewModelFragment
import app.core.AppSettings
import app.core.ErrorLogger.logException
import app.core.ThemeColors
import app.databinding.PlayListFragmentBinding
import app.databinding.PlayListItemBinding
import app.songlist.ChoseSongsFragment
import app.util.Logger
import com.cz.hymn.R
import com.cz.hymn.model.entity.Music
import com.cz.hymn.ui.play.PlayListViewModel
import com.cz.hymn.ui.play.PlayViewModel

class PlayListFragment :
    StyledViewModelFragment<PlayListViewModel, PlayListFragmentBinding>(DialogStyle.Bottom) {

    companion object {
        fun newInstance() = PlayListFragment()
    }

    /**
     * Shared with the player screen because it comes from the activity's ViewModelProvider, not
     * the fragment's.
     */
    private lateinit var playViewModel: PlayViewModel

    /**
     * 增加歌曲
     */
    private fun openPlayList(@Suppress("UNUSED_PARAMETER") view: View) {
        ChoseSongsFragment.create(
            requireActivity(),
            playViewModel.playlist,
            showDelete = false,
            showAddToPlayList = false
        )
    }

    /**
     * 清空歌曲列表
     */
    private fun onClearClick(
        listAdapter: BindingListAdapter<Music>,
        @Suppress("UNUSED_PARAMETER") view: View
    ) {
        // The list is emptied first, then playback is stopped, and only then is the adapter told
        // that its backing list changed.
        playViewModel.playlist.clear()
        playViewModel.stopPlayback(false)
        listAdapter.notifyDataSetChanged()
    }

    private fun onCloseClick(@Suppress("UNUSED_PARAMETER") view: View) {
        dismiss()
    }

    private fun onCurrentMusicChanged(music: Music?) {
        // Recolors every row: the row equal to the current song gets the primary color, and all
        // others get the text color. A null song leaves every row in the text color.
        playViewModel.playlist.forEach {
            it.color = if (it == music) {
                ThemeColors.getPrimaryColor()
            } else {
                ThemeColors.getTextColor()
            }
        }
        (binding.listView.adapter as BaseAdapter).notifyDataSetChanged()
        val index = playViewModel.playlist.indexOf(music)

        // Scrolls only when the current song's row lies outside the visible range, so a visible
        // row does not make the list jump.
        if (index < binding.listView.firstVisiblePosition || index > binding.listView.lastVisiblePosition)
            binding.listView.setSelection(playViewModel.playlist.indexOf(music))
    }

    override fun initData() {
        val playlist = playViewModel.playlist
        // 1 is the data binding variable id of the list item
        val listAdapter = BindingListAdapter<Music>(playlist, R.layout.list_item_play_list, 1)
        listAdapter.onCreate = DeleteButtonBinder(listAdapter, this)
        // Tapping a row plays that song with the view model's current origin type. Exceptions are
        // logged and not rethrown, so a failed play does not crash the dialog.
        listAdapter.onClick = { _, item ->
            try {
                playViewModel.play(
                    item,
                    playViewModel.originType
                )
            } catch (e: Exception) {
                logException(e, tag = "PlayListFragment listView:", logger = Logger)
            }
        }

        binding.listView.adapter = listAdapter

        binding.btnMore.setOnClickListener(::onRepeatModeClick)
        binding.messageText.setOnClickListener(::onRepeatLabelClick)
        binding.btnShuffle.setOnClickListener(::openPlayList)
        binding.btnAdd.setOnClickListener { onClearClick(listAdapter, it) }
        binding.btnClear.setOnClickListener(::onCloseClick)

        updateRepeatLabels()
    }

    /**
     * Binds the delete button of each list item created by the adapter.
     */
    private class DeleteButtonBinder(
        private val listAdapter: BindingListAdapter<Music>,
        private val fragment: PlayListFragment
    ) : (ViewDataBinding) -> Unit {

        /**
         * Acts as the adapter's onCreate hook and gets each item binding the adapter creates. Only
         * PlayListItemBinding rows get a delete listener.
         */
        override fun invoke(binding: ViewDataBinding) {
            bindDeleteButton(binding)
        }

        private fun bindDeleteButton(binding: ViewDataBinding) {
            if (binding is PlayListItemBinding) {
                binding.btnMore.setOnClickListener { view ->
                    handleDeleteClick(binding, listAdapter, fragment, view)
                }
            }
        }

        companion object {
            private fun handleDeleteClick(
                binding: ViewDataBinding,
                listAdapter: BindingListAdapter<Music>,
                fragment: PlayListFragment,
                @Suppress("UNUSED_PARAMETER") view: View
            ) {
                // The row's position comes from the root view's tag. A missing tag makes the click
                // do nothing.
                val position = (binding as PlayListItemBinding).root.tag as Int?
                if (position != null) {
                    val index = position
                    val selected = listAdapter.getItem(index)
                    val vm = fragment.playViewModel
                    vm.playlist.remove(selected)
                    // Playback moves on only when the removed song was the current one and was
                    // playing. After the removal, the same index holds the song that came after
                    // it. Example: with 3 songs and index 2 playing, the size drops to 2, so 2 >=
                    // 2 and the first song plays. An emptied list plays nothing.
                    if (selected == vm.currentMusic.value && vm.player.isPlaying) {
                        if (vm.playlist.isNotEmpty()) {
                            vm.play(
                                if (index >= vm.playlist.size) vm.playlist.first() else vm.playlist[index],
                                vm.originType
                            )
                        }
                    }
                    listAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    private fun onRepeatModeClick(@Suppress("UNUSED_PARAMETER") view: View) {
        playViewModel.switchPlayMode()
    }

    private fun onRepeatLabelClick(@Suppress("UNUSED_PARAMETER") view: View) {
        playViewModel.switchPlayMode()
    }

    private fun onRepeatStateChanged(@Suppress("UNUSED_PARAMETER") repeat: Boolean?) {
        updateRepeatLabels()
    }

    private fun updateRepeatLabels() {
        val mode = AppSettings.playType
        // Mode 0 shows the repeat icon, 1 the repeat-once icon, and any other value the random
        // icon.
        binding.btnMore.text = getString(
            when (mode) {
                0 -> R.string.icon_repeat
                1 -> R.string.icon_repeat_once
                else -> R.string.icon_random
            }
        )
        // Repeat and random labels append the playlist size. For example, mode 0 with 5 songs
        // gives the play_repeat text followed by "(5)". Repeat-once shows no count.
        binding.messageText.text = when (AppSettings.playType) {
            0 -> "${this.getString(R.string.play_repeat)}(${playViewModel.playlist.size})"
            1 -> this.getString(R.string.play_repeat_once)
            else -> "${this.getString(R.string.play_random)}(${playViewModel.playlist.size})"
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Assigned before super.onViewCreated, so anything the superclass runs from there already
        // finds this field set.
        playViewModel =
            ViewModelProvider(requireActivity()).get(PlayViewModel::class.java)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun getLayoutId() = R.layout.fragment_play_list

    override fun initViews() {
        binding.viewModel = viewModel
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Both observers are tied to this fragment's lifecycle, so they stop once it is destroyed.
        playViewModel.currentMusic.observe(this, ::onCurrentMusicChanged)
        playViewModel.modeChanged.observe(this, ::onRepeatStateChanged)
    }

    override fun getViewModelClass() = PlayListViewModel::class.java
}
