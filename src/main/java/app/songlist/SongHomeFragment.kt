/*
 * The home screen for song lists: a three-tab pager of song-list pages, a slide-in content frame
 * that holds a song list's detail or a SongSearchFragment, and a mini player bar. It shares the
 * activity-scoped PlayViewModel, which initContent and observeViewModel both read. The play button
 * either pauses, resumes, or asks SongHomeViewModel to load the current tab's first song list.
 * When that view model then publishes a music, onSongSelected hands the loaded music list and the
 * song to the player. LiveData from PlayViewModel drive the title, time, progress bar and play
 * icon, and the back key closes an open frame first.
 */
package app.songlist

import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.animation.AnimationUtils
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.adapter.TabPagerAdapter as MyFragmentPagerAdapter
import app.base.ViewModelFragment
import app.databinding.SongHomeFragmentBinding
import app.playlist.PlayListFragment
import app.ui.main.PlayState
import com.bumptech.glide.Glide
import com.cz.hymn.App
import com.cz.hymn.R
import com.cz.hymn.model.entity.Music
import com.cz.hymn.model.entity.SongList
import com.cz.hymn.ui.MainActivity
import com.cz.hymn.ui.play.PlayViewModel
import com.cz.hymn.ui.song.SongHomeViewModel
import com.google.android.material.tabs.TabLayout

class SongHomeFragment : ViewModelFragment<SongHomeViewModel, SongHomeFragmentBinding>() {
    companion object {
        fun create() = SongHomeFragment()
    }

    /**
     * Each is created on first use and then reused, so its onClose is wired only once.
     */
    private var favoritesFragment: SongSearchFragment? = null
    private var songListFragment: SongListDetailFragment? = null
    lateinit var playViewModel: PlayViewModel

    override fun onRightButtonClicked() {
        MainActivity.current.showSettings()
    }

    override val viewModelType: Class<SongHomeViewModel>
        get() = SongHomeViewModel::class.java

    override val layoutResId: Int
        get() = R.layout.fragment_song_home

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Obtained from the activity's ViewModelProvider, so every fragment asking the same
        // activity gets one shared instance. It is set before the super call because it is
        // lateinit and would throw if read earlier.
        playViewModel = ViewModelProvider(requireActivity()).get(PlayViewModel::class.java)
        super.onViewCreated(view, savedInstanceState)
    }

    fun hideFrame() {
        // Runs only when the frame is visible, so repeated calls do nothing.
        if (mBinding.contentLayout.visibility == View.VISIBLE) {
            mBinding.contentLayout.animation = AnimationUtils.loadAnimation(requireContext(), R.anim.left_out)
            mBinding.contentLayout.visibility = View.GONE
        }
    }

    fun showFrame(fragment: Fragment) {
        mBinding.contentLayout.animation = AnimationUtils.loadAnimation(requireContext(), R.anim.left_in)
        mBinding.contentLayout.visibility = View.VISIBLE

        showFragment(fragment, R.id.homeFrameLayout)
    }

    /**
     * The one reused detail fragment is rebound to each new song list before it is shown.
     */
    fun showSongList(songList: SongList) {
        if (songListFragment == null) {
            val fragment = SongListDetailFragment()
            fragment.onClose = this::onFrameClosed
            songListFragment = fragment
        }
        songListFragment?.let { fragment ->
            fragment.bindSongList(songList)
            showFrame(fragment)
        }
    }

    fun showFavorites() {
        if (favoritesFragment == null) {
            val fragment = SongSearchFragment()
            fragment.onClose = { onFrameClosed() }
            favoritesFragment = fragment
        }
        favoritesFragment?.let {
            showFrame(it)
        }
    }

    private fun onFrameClosed() {
        hideFrame()
    }

    override fun initContent() {
        mBinding.songHomeViewModel = viewModel
        mBinding.playViewModel = playViewModel
    }

    fun isSongMode(): Boolean {
        return playViewModel.originType == PlayViewModel.OriginType.Song
    }

    /**
     * In Song origin the choice has three cases: if playing, capturePausedState; if
     * pausedForResume is set, resumeIfPaused; otherwise the current tab's first list is loaded. In
     * any other origin the list is always loaded.
     */
    private fun doPlay() {
        if (isSongMode()) {
            if (mBinding.playViewModel!!.player.isPlaying()) {
                mBinding.playViewModel!!.capturePausedState()
            } else if (mBinding.playViewModel!!.pausedForResume) {
                mBinding.playViewModel!!.resumeIfPaused()
            } else {
                showCurrentSongList()
            }
        } else {
            showCurrentSongList()
        }
    }

    fun showCurrentSongList() {
        // Works as a toggle: if the frame already shows the detail fragment, it is hidden and
        // nothing is loaded.
        if (mBinding.contentLayout.visibility == View.VISIBLE && songListFragment?.isVisible == true) {
            songListFragment?.hide()
            return
        }
        val adapter = mBinding.viewPager.adapter as MyFragmentPagerAdapter
        val index = mBinding.tabLayout.selectedTabPosition
        // Tabs 0 and 1 are SongListFragment pages and give their first song list. Any other index
        // reads the MySongListFragment at position 2. A null result loads nothing.
        val songList = when (index) {
            0, 1 -> (adapter.getItem(index) as SongListFragment).getFirstSongList()
            else -> (adapter.getItem(2) as MySongListFragment).songList
        }
        songList?.let {
            viewModel.loadSongListMusic(it, true)
        }
    }

    override fun initData2() {
        addTintedViews2(mBinding.rootLayout, mBinding.tabLayout)
        mBinding.coverImage.setImageResource(R.drawable.album_unload2)
        mBinding.backButton.setOnClickListener(this::onSideMenuClick)
        mBinding.rootLayout.setOnClickListener(this::onPlayLayoutClick)
        mBinding.previousButton.setOnClickListener { doPlay() }
        mBinding.nextButton.setOnClickListener(this::onPlaylistClick)

        // The titles line up by index with the fragments below, and each SongListFragment is given
        // its own tab index.
        val titles = arrayOf("歌单", "分享的歌单", "我的歌单")
        val fragments = mutableListOf<Fragment>(
            SongListFragment.newInstance(0),
            SongListFragment.newInstance(1),
            MySongListFragment()
        )
        val adapter = MyFragmentPagerAdapter(requireActivity().supportFragmentManager).apply {
            setTitles(titles)
            updateFragments(mBinding.viewPager, fragments)
        }

        mBinding.viewPager.adapter = adapter
        //TabLayout必须与ViewPager关联在一起使用
        mBinding.tabLayout.tabMode = TabLayout.MODE_FIXED
        mBinding.tabLayout.setTabTextColors(
            ContextCompat.getColor(
                requireContext(),
                R.color.lightWhite
            ), Color.WHITE
        )
        mBinding.tabLayout.setSelectedTabIndicatorColor(Color.TRANSPARENT)
        // setupWithViewPager builds the tabs from the adapter's page titles, so it depends on
        // setTitles above.
        mBinding.tabLayout.setupWithViewPager(mBinding.viewPager)
    }

    override fun onKey(keyCode: Int, event: KeyEvent?): Boolean {
        // Back is consumed only while the content frame is visible. Returning false leaves the key
        // to the caller.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mBinding.contentLayout.visibility == View.VISIBLE) {
                hideFrame()
                return true
            }
        }

        return false
    }

    private fun onSideMenuClick(view: View) {
        MainActivity.current.toggleDrawer()
    }

    private fun onPlayLayoutClick(view: View) {
        MainActivity.current.showBottomPanel()
    }

    private fun onPlaylistClick(view: View) {
        val fragment = PlayListFragment()
        fragment.show(requireActivity().supportFragmentManager, "playlist")
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // currentTime feeds the title text and totalTime feeds the time label.
        playViewModel.currentTime.observe(this, this::onTitleChanged)
        playViewModel.totalTime.observe(this, this::onTimeTextChanged)
        playViewModel.progress.observe(this, this::onProgressChanged)
        playViewModel.downloadProgress.observe(this, this::onBufferProgressChanged)
        playViewModel.playState.observe(this, this::onPlayStateChanged)
        viewModel.songListLiveData.observe(this, this::onSongListChanged)
        viewModel.musicLiveData.observe(this, this::onSongSelected)
    }

    /**
     * Plays only when SongHomeViewModel already holds a loaded music list. That list becomes the
     * playlist, and the Song origin makes isSongMode true for the play button and icon.
     */
    private fun onSongSelected(music: Music) {
        viewModel.musicListLiveData.value?.let { musicList ->
            playViewModel.setPlaylist(musicList)
            playViewModel.play(music, PlayViewModel.OriginType.Song)
        }
    }

    private fun onPlayStateChanged(state: PlayState?) {
        // State changes are ignored unless playback started with Song origin. Downloading and
        // playing both show the pause icon, Stop shows the play icon, and any other state leaves
        // the icon unchanged.
        if (!isSongMode()) {
            return
        }
        when (state) {
            PlayState.IsDownloading -> {
                ContextCompat.getDrawable(requireContext(), R.drawable.svg_pause_circle)?.let {
                    mBinding.previousButton.background = it
                }
            }
            PlayState.IsPlaying -> {
                ContextCompat.getDrawable(requireContext(), R.drawable.svg_pause_circle)?.let {
                    mBinding.previousButton.background = it
                }
            }
            PlayState.Stop -> {
                ContextCompat.getDrawable(requireContext(), R.drawable.svg_play_circle)?.let {
                    mBinding.previousButton.background = it
                }
            }
            else -> {}
        }
    }

    private fun onSongListChanged(songList: SongList) {
        // A positive imageId is appended to the API host and "/Music/FrontCover/", so id 42
        // becomes host + "/Music/FrontCover/42". Zero or a negative id shows the default cover.
        if (songList.imageId > 0) {
            val url = App.settings.getApiHost() + "/Music/FrontCover/" + songList.imageId
            Glide.with(requireContext()).load(url).centerCrop()
                .placeholder(R.drawable.album_unload).into(mBinding.coverImage)
        } else {
            mBinding.coverImage.setImageResource(R.drawable.album_unload)
        }
    }

    private fun onTitleChanged(title: String) {
        mBinding.titleText.text = title
    }

    private fun onTimeTextChanged(time: String) {
        mBinding.timeText.text = time
        // A total time of "00:00" is taken to mean nothing is loaded, so both the title and time
        // labels are hidden.
        if (time == "00:00") {
            mBinding.titleText.visibility = View.GONE
            mBinding.timeText.visibility = View.GONE
        } else {
            mBinding.titleText.visibility = View.VISIBLE
            mBinding.timeText.visibility = View.VISIBLE
        }
    }

    private fun onProgressChanged(progress: Int) {
        mBinding.progressBar.progress = progress
    }

    /**
     * Download progress goes to secondaryProgress, which is drawn behind the playback progress in
     * the same bar.
     */
    private fun onBufferProgressChanged(progress: Int) {
        mBinding.progressBar.secondaryProgress = progress
    }
}
