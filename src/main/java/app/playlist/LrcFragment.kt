/*
 * Shows the lyrics of the playing music and keeps the current line highlighted and centered.
 * showMusic loads at once when the fragment is resumed, and otherwise keeps the music in
 * pendingMusic until onResume. onResume also starts a coroutine that reads the player position
 * every 50 ms and passes it to the view model, until onPause or deactivate clears active. The view
 * model's currentIndex drives the scrolling. A tap on a line reports that line's time through
 * onPositionSelected.
 */
package app.playlist

import android.os.Bundle
import android.view.View
import android.widget.BaseAdapter
import androidx.lifecycle.ViewModelProvider
import app.adapter.BindingListAdapter
import app.base.ViewModelFragment
import app.core.ErrorLogger
import app.databinding.LrcFragmentBinding
import app.util.Logger
import com.cz.hymn.R
import com.cz.hymn.model.entity.Music
import com.cz.hymn.ui.play.LrcViewModel
import com.cz.hymn.ui.play.PlayViewModel
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LrcFragment : ViewModelFragment<LrcViewModel, LrcFragmentBinding>() {
    override val layoutResId: Int
        get() = R.layout.fragment_lrc

    override val viewModelType: Class<LrcViewModel>
        get() = LrcViewModel::class.java

    /**
     * Shared between the main thread and the polling coroutine. The loop checks this flag once per
     * pass, so a stop takes effect within about one 50 ms delay.
     */
    private var active = false

    /**
     * Holds only the most recent music requested while the fragment was not resumed; a later call
     * replaces it.
     */
    private var pendingMusic: Music? = null

    companion object {
        fun newInstance() = LrcFragment()
    }

    fun showMusic(music: Music) {
        if (isAdded && isResumed) {
            pendingMusic = null
            viewModel.loadMusic(music)
        } else {
            Logger.log("LrcFragment is not added")
            pendingMusic = music
        }
    }

    lateinit var playViewModel: PlayViewModel

    /**
     * Each call launches a separate GlobalScope loop that is not tied to the lifecycle and ends
     * only when active is false. playViewModel must already be set, which onViewCreated does
     * before onResume runs.
     */
    fun startLrcUpdates() {
        active = true
        GlobalScope.launch {
            while (active) {
                if (playViewModel.player.isPlaying()) {
                    val mediaPlayer = playViewModel.player.mediaPlayer
                    // The position is still read while the fragment is detached, but it is not
                    // passed to the view model.
                    if (isAdded) {
                        viewModel.updateCurrentLine(mediaPlayer.currentPosition)
                    }
                }
                delay(50)
            }
        }
    }

    override fun onPause() {
        Logger.log("LrcFragment onPause")
        super.onPause()
        active = false
    }

    override fun onResume() {
        Logger.log("LrcFragment onResume")
        super.onResume()
        // showMusic clears pendingMusic when it can load, and otherwise stores it again.
        pendingMusic?.let { showMusic(it) }
        startLrcUpdates()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Logger.log("LrcFragment onViewCreated")
        // The activity scope gives this fragment the same PlayViewModel and player as other users
        // of that activity.
        playViewModel = ViewModelProvider(requireActivity()).get(PlayViewModel::class.java)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun initData2() {
        Logger.log("LrcFragment initView")
        val adapter = BindingListAdapter(viewModel.lyricItems, R.layout.list_item_lrc, 1)
        binding.listView.adapter = adapter
        adapter.onClick = { _, item ->
            try {
                // The line's time is truncated to an Int. A line whose time is 0 or below never
                // triggers a seek.
                val position = item.time.toInt()
                if (position > 0) {
                    onPositionSelected?.invoke(position)
                }
            } catch (e: Exception) {
                ErrorLogger.logException(e, "LrcFragment listView:", Logger)
            }
        }
    }

    /**
     * Set by the host. While it is null, taps on lyric lines do nothing.
     */
    var onPositionSelected: ((Int) -> Unit)? = null

    override fun initContent() {
        binding.viewModel = viewModel
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.loadedState.observe(this) {
            onLyricsChanged(it)
        }
        viewModel.currentIndex.observe(this) {
            onPositionChanged(it)
        }
    }

    fun onPositionChanged(index: Int) {
        val adapter = binding.listView.adapter as BaseAdapter
        adapter.notifyDataSetChanged()
        // The offset is half the list height, so the current line's top lands mid-list; with a
        // height of 800 it sits 400 px down.
        binding.listView.smoothScrollToPositionFromTop(index, binding.listView.height / 2)
    }

    fun onLyricsChanged(loaded: Boolean?) {
        val adapter = binding.listView.adapter as BaseAdapter
        adapter.notifyDataSetChanged()
    }

    /**
     * Stops the polling loop without waiting for onPause.
     */
    fun deactivate() {
        active = false
    }
}
