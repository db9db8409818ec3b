/*
 * Drives the full-screen player. It binds a PlayViewModel to the play layout and turns its
 * LiveData into view updates: time texts, seek and buffer progress, play state, repeat mode and
 * current music. User actions go back to the view model's player. Two child fragments, one for the
 * score image and one for lyrics, sit in a tab pager and are refreshed whenever the current music
 * changes. The toolbar menu opens a share list, an add-to-playlist sheet, an options panel and a
 * sleep timer. The timer lives in two shared fields that a background thread polls until the set
 * minutes pass, then it finishes the host activity.
 */
package app.playlist

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.SeekBar
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.adapter.TabPagerAdapter
import app.base.ViewModelFragment
import app.core.AppSettings
import app.core.OnlineConfig
import app.databinding.FragmentPlayBinding2
import app.ui.main.ImageFragment
import app.ui.main.PlayState
import app.util.DateUtils
import app.util.FileUtils
import app.util.Logger
import app.util.ShareHelper2
import com.cz.hymn.App
import com.cz.hymn.AudioService
import com.cz.hymn.R
import com.cz.hymn.model.entity.Music
import com.cz.hymn.ui.MainActivity
import com.cz.hymn.ui.play.PlayViewModel
import com.google.android.material.tabs.TabLayout
import events.MediaEvent
import events.MediaEventType
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ui.alert.AlertFragment
import ui.alert.AlertListFragment
import java.io.File
import java.util.Date

class PlayFragment : ViewModelFragment<PlayViewModel, FragmentPlayBinding2>() {
    /**
     * Opens the playlist as a bottom sheet on the activity's fragment manager; initData2 wires it
     * to btnShuffle.
     */
    private fun onPlaylistButtonClick(view: View) {
        val bottomSheet = PlayListFragment()
        bottomSheet.show(requireActivity().supportFragmentManager, "playlist")
    }

    /**
     * Handles toolbar menu taps. Share and add-to-playlist do nothing while no current music is
     * set. Every item returns false, so the toolbar treats the tap as not consumed.
     */
    private fun onMenuItemClick(it: MenuItem): Boolean {
        when (it.itemId) {
            R.id.mChangeScene -> {
                MainActivity.current.toggleMode()
                MainActivity.current.hideBottomPanel()
            }

            // Switches the options panel between visible and gone on each tap.
            R.id.mOptions -> binding.rootLayout.visibility = if (binding.rootLayout.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            R.id.mShare -> {
                viewModel.currentMusic.value?.let {
                    showShareDialog(it)
                }
            }

            // The add-to-playlist sheet opens, with the current music as a one-item list, only
            // when the login check returns true; otherwise the bottom panel is hidden.
            R.id.mSongList -> if (App.checkLogin(requireContext())) {
                viewModel.currentMusic.value?.let { music ->
                    AddToPlayListFragment.newInstance(arrayListOf(music))
                        .show(requireActivity().supportFragmentManager, "addToPlayList")
                }

            } else {
                MainActivity.current.hideBottomPanel()
            }

            R.id.mTimer -> {
                showTimerDialog()
            }
        }
        return false
    }

    /**
     * Sleep-timer state shared by the dialog and TimerThread. timerMinutes is the length and
     * timerStart is the moment the timer was set. A null timerStart means no timer is set and
     * makes the thread leave its loop.
     */
    private var timerMinutes = 0
    private var timerStart: Date? = null


    /**
     * 启动一个计时器线程。
     * 该线程每分钟检查一次是否已达到设定的开始时间和时长，
     * 如果达到，则结束当前活动。
     */
    private inner class TimerThread : Thread() {
        /**
         * Loops while timerStart is set. With 30 minutes set and 12 minutes elapsed, between is
         * 720000, which is below 1800000, so the thread sleeps another minute. The first check at
         * or past 1800000 finishes the activity. Because each sleep lasts a full minute, a cancel
         * or the deadline is noticed up to a minute late. Any exception, an interrupt included, is
         * swallowed and the loop runs again.
         */
        override fun run() {
            while (timerStart != null) {
                try {
                    Logger.log("set Date:" + DateUtils.formatDefault(timerStart!!))
                    Logger.log("current Date:" + DateUtils.formatDefault(Date()))
                    Logger.log("between:" + DateUtils.millisBetween(Date(), timerStart!!))
                    val between = DateUtils.millisBetween(Date(), timerStart!!)
                    //检查是否已经达到设定的分钟数。DateUtils.millisBetween()，是两个日期间隔的毫秒数
                    if (between < (timerMinutes * 60 * 1000)) {
                        sleep(1000 * 60)  //每1分钟往下走一次
                    } else {
                        // This finishes the host activity, not just this fragment. If the fragment
                        // has been detached, there is no activity to finish and the loop still
                        // ends.
                        activity?.finish()
                        Logger.log("timer finish")
                        break
                    }
                } catch (e: Exception) {
                }
            }
            Logger.log("timer exit")
        }
    }

    /**
     * 返回ViewModel的类。
     */
    override fun getViewModelClass(): Class<PlayViewModel> {
        return PlayViewModel::class.java
    }

    /**
     * 获取布局文件ID。
     */
    override fun getLayoutId4(): Int {
        return R.layout.fragment_play
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun initContent() {
        // 设置Android绑定的视图模型
        binding.viewModel = viewModel
    }

    /**
     * Receives the total-time text (see observeViewModel) and shows it in tvSong. When the text is
     * exactly "00:00", both tvSong and tvDuration become invisible but keep their space in the
     * layout.
     */
    private fun onCurrentTimeChanged(s: String) {
        binding.tvSong.text = s
        binding.tvDuration.visibility = if (s == "00:00") View.INVISIBLE else View.VISIBLE
        binding.tvSong.visibility = if (s == "00:00") View.INVISIBLE else View.VISIBLE
    }

    /**
     * Receives the current-time text and shows it in tvDuration.
     */
    private fun onTitleChanged(s: String) {
        binding.tvDuration.text = s

    }

    /**
     * Shows download progress as a percent in tvCurrentTime, hidden at 100 or more, and mirrors it
     * as the seek bar's secondary progress. For example, 40 gives "40%" and a buffer bar at 40.
     */
    private fun onBufferProgressChanged(integer: Int) {
        binding.tvCurrentTime.text = "$integer%"
        if (integer >= 100) {
            binding.tvCurrentTime.visibility = View.INVISIBLE
        } else {
            binding.tvCurrentTime.visibility = View.VISIBLE
        }
        binding.seekBar.secondaryProgress = integer
    }

    /**
     * Sets the seek bar's main progress. The listener in initData2 does not seek here, because
     * fromUser is false for changes made in code.
     */
    private fun onLyricsProgressChanged(integer: Int) {
        binding.seekBar.progress = integer
    }

    /**
     * Sets btnRepeat's background to the pause icon while downloading or playing and to the play
     * icon when stopped. Any other state, null included, leaves the icon unchanged.
     */
    private fun onPlayStateChanged(it: PlayState?) {
        when (it) {
            PlayState.IsDownloading -> {
                binding.btnRepeat.top
                ContextCompat.getDrawable(requireContext(), R.drawable.svg_pause_circle_fill)?.let {
                    binding.btnRepeat.background = it
                }
            }

            PlayState.IsPlaying -> {
                ContextCompat.getDrawable(requireContext(), R.drawable.svg_pause_circle_fill)?.let {
                    binding.btnRepeat.background = it
                }
            }

            PlayState.Stop -> {
                ContextCompat.getDrawable(requireContext(), R.drawable.svg_play_circle_fill)?.let {
                    binding.btnRepeat.background = it
                }
            }

            else -> {}
        }

    }

    /**
     * Held as fields so the pager, onMusicChanged and the QR share all use the same two instances.
     */
    private val imageFragment = ImageFragment()
    private val lyricsFragment = LrcFragment()
    /**
     * A null music is ignored. The score image is updated only when the music has a song, while
     * the lyrics fragment always receives the whole music.
     */
    private fun onMusicChanged(song: Music?) {
        if (song == null) return
        song.song?.let {
            imageFragment.showSong(it)
        }
        lyricsFragment.showMusic(song)
    }

    /**
     * The flag is not read; the icon is rebuilt from AppSettings.playType.
     */
    private fun onRepeatModeChanged(it: Boolean) {
        updateRepeatIcon()
    }

    /**
     * Each observer uses the fragment itself as lifecycle owner, so LiveData delivers updates only
     * while the fragment is at least started. Note the pairing: current time goes to
     * onTitleChanged and total time goes to onCurrentTimeChanged.
     */
    override fun observeViewModel() {
        super.observeViewModel()
        // 使用LiveData观察器监听当前时间的变化
        viewModel.currentTime.observe(this, this::onTitleChanged)

        // 使用LiveData观察器监听总时间的变化
        viewModel.totalTime.observe(this, this::onCurrentTimeChanged)

        // 使用LiveData观察器监听歌词进度的变化
        viewModel.progress.observe(this, this::onLyricsProgressChanged)

        // 使用LiveData观察器监听下载进度的变化
        viewModel.downloadProgress.observe(this, this::onBufferProgressChanged)

        // 使用LiveData观察器监听播放状态的变化
        viewModel.playState.observe(this, this::onPlayStateChanged)

        // 使用LiveData观察器监听播放模式变化
        viewModel.modeChanged.observe(this, this::onRepeatModeChanged)

        // 使用LiveData观察器监听当前音乐的变化
        viewModel.currentMusic.observe(this, this::onMusicChanged)
    }

    companion object {

        /**
         * 创建一个新的PlayFragment实例。
         *
         * @return 返回一个新的PlayFragment实例。
         */
        fun newInstance() = PlayFragment()
    }


    /**
     * EventBus calls this on the main thread for each posted MediaEvent; types not listed are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMediaEvent(event: MediaEvent) {
        when (event.type) {
            MediaEventType.MediaStop -> {
                // Stops playback in the view model first, then stops the audio service.
                viewModel.stopPlayback(false)
                AudioService.stop(requireContext())
            }

            MediaEventType.MediaPauseResume -> {

                // Pauses when playing and resumes when paused. Only when neither holds does it
                // fall back to togglePlayPause.
                if (viewModel.player.isPlaying()) {
                    viewModel.player.pause()
                } else if (viewModel.player.isPaused()) {
                    viewModel.player.resume()
                } else {
                    viewModel.togglePlayPause()
                }
            }

            MediaEventType.MediaForward -> {
                viewModel.playNext()
            }

            MediaEventType.MediaBack -> {
                viewModel.playPrevious()
            }

            else -> {}
        }
    }


    /**
     * Wires the views once the binding exists. Both the seek bar and the lyrics callback seek the
     * same player.
     */
    override fun initData2() {
        Logger.log("PlayFragment initView")
        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    // Treats progress as a percent of the length in seconds and converts it to
                    // milliseconds, multiplying before dividing to keep precision. For example,
                    // progress 25 on a 200 s track gives 25*200*1000/100 = 50000 ms.
                    val pos = seekBar.progress * viewModel.durationSec * 1000 / 100
                    viewModel.player.seekTo(pos)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }
        }

        )
        binding.btnShuffle.setOnClickListener(this::onPlaylistButtonClick)
        updateRepeatIcon()
        setupViewPager()
        addTintedViews2(
            binding.layoutControls
        )
        // A position chosen in the lyrics view is passed straight to seekTo.
        lyricsFragment.onPositionSelected = {
            val pos = it
            viewModel.player.seekTo(pos)
        }
        setupMenu()
    }

    /**
     * Builds two tabs from string resources: the score image first and the lyrics second.
     */
    private fun setupViewPager() {
        val msgTitle = arrayOf(
            resources.getString(R.string.fragment_play_pu),
            resources.getString(R.string.fragment_play_ci)
        )
        val msgFragment = mutableListOf<Fragment>(imageFragment, lyricsFragment)
        // The adapter uses the activity's fragment manager, not the child fragment manager.
        with(TabPagerAdapter(requireActivity().supportFragmentManager)) {
            setTitles(msgTitle)
            this.updateFragments(binding.viewPager, msgFragment)
            binding.viewPager.adapter = this
        }
        binding.tabLayout.setTabMode(TabLayout.MODE_FIXED)
        // Unselected tabs use lightWhite text and the selected tab uses white. With a transparent
        // indicator, text colour is the only sign of selection.
        binding.tabLayout.setTabTextColors(
            ContextCompat.getColor(requireContext(), R.color.lightWhite), Color.WHITE
        )
        binding.tabLayout.setSelectedTabIndicatorColor(Color.TRANSPARENT)
        binding.tabLayout.setupWithViewPager(binding.viewPager)
    }

    /**
     * 更新播放模式对应的图标。
     */
    private fun updateRepeatIcon() {
        // playType 0 is repeat-all and 1 is repeat-one. Any other value shows the random icon.
        // The icon is drawn on btnShare, which serves as the mode button in this layout.
        val iconResId = when (AppSettings.playType) {
            0 -> R.drawable.svg_repeat
            1 -> R.drawable.svg_repeat_once
            else -> {
                R.drawable.svg_random
            }
        }
        ContextCompat.getDrawable(requireContext(), iconResId)?.let {
            binding.btnShare.background = it
        }
    }

    /**
     * Sets the popup theme after inflating the menu; taps go to onMenuItemClick.
     */
    private fun setupMenu() {
        binding.toolbar.inflateMenu(R.menu.menu_play)
        binding.toolbar.popupTheme = R.style.ThemeOverlay_AppCompat_Dark
        binding.toolbar.setOnMenuItemClickListener(this::onMenuItemClick)
    }

    /**
     * Without a song nothing happens. With a song whose score path is null or empty, a toast is
     * shown and no list appears.
     */
    private fun showShareDialog(music: Music) {
        music.song?.let { song ->
            if (song.songPath.isNullOrEmpty()) {
                Toast.makeText(requireActivity(), "歌谱未下载", Toast.LENGTH_SHORT).show()
                return
            }
            // resolveFilePath may return null; that only drops the send-audio entry.
            val filePath = viewModel.resolveFilePath(music)
            val items = mutableListOf<String>().apply {
                add("发送歌谱")
                // "发送歌曲" is offered only when the audio file is on the device, because that branch
                // copies from filePath.
                filePath?.takeIf { File(it).exists() }?.let {
                    add("发送歌曲")
                }
                add("分享歌曲")
                add("分享歌曲（二维码）")
            }
            // Entries are matched by their text, not by index, so the optional send-audio entry
            // does not shift the other actions. The short-link base is read from online config,
            // with a fallback value.
            AlertListFragment.Factory.createListAlert(requireActivity(), "操作", items) { index, item ->
                val mURL = OnlineConfig.getConfigValue("ShortenUrl", "https://hymn.example/m")
                when (item) {
                    "发送歌谱" -> ShareHelper2.shareContent(
                        song.name,
                        song.songPath!!, null
                    )

                    "发送歌曲" -> {
                        // Builds the shared file name. An addendum song 12 with multiTag "b", name
                        // "X" and a type other than 0 gives "附录12b X 伴奏.mp3".
                        val extra = if (song.isAddendum) "附录" else ""
                        val strip = if (music.type == 0) "" else " 伴奏"
                        val fileName = String.format(
                            "%s%d%s %s%s.mp3",
                            extra,
                            song.no,
                            song.multiTag,
                            song.name,
                            strip
                        )
                        // The audio is copied into a share folder in the app cache, and that
                        // copy's path is shared instead of the source file.
                        val path = App.context.cacheDir.absolutePath + File.separator + "share" + File.separator + fileName
                        FileUtils.copyReplacing(filePath, path)
                        ShareHelper2.shareContent(
                            song.name, null, path
                        )
                    }

                    "分享歌曲" -> viewModel.loadTextAsync(music.musicId, song.id) { text: String? ->
                        val extra = if (song.isAddendum) "附录 " else ""
                        // Both share-song paths load text for the music and song asynchronously
                        // and append it to the short-link base. The title reads like "附录 第12首 X"
                        // for an addendum song.
                        val title = StringBuilder().apply {
                            append(extra)
                            append("第${song.no}首 ")
                            append(song.name)
                        }.toString()
                        ShareHelper2.shareText(
                            requireActivity(),
                            "${song.bookName}\n$title\n$mURL/$text"
                        )
                    }

                    "分享歌曲（二维码）" -> viewModel.loadTextAsync(music.musicId, song.id) { text: String? ->
                        val extra = if (song.isAddendum) "附录 " else ""
                        val title = StringBuilder().apply {
                            append(extra)
                            append("第${song.no}首 ")
                            append(song.name)
                        }.toString()
                        val header = "${song.bookName}\n$title\n"
                        // The QR caption depends on music.type: 0 selects the song caption and any
                        // other value the accompaniment caption.
                        val footer = if (music.type == 0) {
                            "识别二维码播放歌曲"
                        } else {
                            "识别二维码播放伴奏"
                        }
                        // Renders the score image view, so imageFragment must already have a
                        // created view or requireView throws.
                        ShareHelper2.shareViewAsImage(
                            imageFragment.requireView(),
                            header, "$mURL/$text", footer
                        )
                    }
                }
            }
        }
    }

    /**
     * Shows the timer dialog. Button 0 sets and starts a timer, button 1 cancels it and button 2
     * only closes the dialog.
     */
    private fun showTimerDialog() {
        val dialogView = LayoutInflater.from(context).inflate(R.layout.timer, null)
        val edtMinute = dialogView.findViewById<EditText>(R.id.edtMinute)
        AlertFragment.Factory.createAlert(
            requireActivity(), "定时", dialogView, listOf("确定", "取消定时", "关闭")
        ) { index: Int ->
            when (index) {
                0 -> {
                    try {
                        // Non-numeric input throws here, and the catch shows a toast and returns
                        // false instead of true. A valid value replaces both shared fields and
                        // starts another TimerThread.
                        timerMinutes = edtMinute.text.toString().toInt()
                        timerStart = Date()
                        TimerThread().start()
                    } catch (e: Exception) {
                        Toast.makeText(context, "输入有误.", Toast.LENGTH_SHORT).show()
                        return@createAlert false
                    }
                }

                1 -> {
                    // 取消定时
                    timerMinutes = 0
                    timerStart = null
                }
            }
            true
        }
        // Before the dialog appears, a running timer prefills the minutes left. For example, 30
        // set and 12 elapsed gives 30 - 720000/60000 = 18; a result of 0 or less leaves the field
        // empty.
        if (timerStart != null) {
            val timerEnd = timerMinutes - DateUtils.millisBetween(Date(), timerStart!!) / (60 * 1000)
            if (timerEnd > 0) {
                edtMinute.setText(timerEnd.toString())
            }
        }

    }

    /**
     * Only logs, then lets the base class build the view.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Logger.log("PlayFragment onCreateView")
        return super.onCreateView(inflater, container, savedInstanceState)
    }
}
