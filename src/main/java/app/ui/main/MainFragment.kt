/*
 * Runs the main screen: it hosts the score (ImageFragment) and the words panel (WordsFragment),
 * connects the toolbar buttons to MainActivity panels and local actions, and shows the shared
 * player's progress. Songs flow from MainViewModel.songLiveData into both child fragments.
 * Playing, sharing and copying go through dialogs whose callbacks are the nested classes. In the
 * same-name music dialog, one Ref.ObjectRef holds the chosen song and is shared by
 * SongCheckBinder, SongSelectListener and CopyMp3Action. playViewModel is lateinit and comes from
 * the activity, so createViewModel must run before the code that reads it.
 */
package app.ui.main

import android.Manifest
import android.view.KeyEvent
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import app.adapter.BindingListAdapter
import app.base.ViewModelFragment
import app.core.OnlineConfig
import app.databinding.ListSameMusicBinding
import app.databinding.MainFragmentBinding
import app.search.SearchFragment
import app.sync.BookRepository
import app.util.FileUtils
import app.util.Logger
import app.util.ShareHelper2
import app.util.ToastUtils
import com.cz.hymn.App
import com.cz.hymn.R
import com.cz.hymn.model.entity.Book
import com.cz.hymn.model.entity.Music
import com.cz.hymn.model.entity.Song
import com.cz.hymn.ui.MainActivity
import com.cz.hymn.ui.main.MainViewModel
import com.cz.hymn.ui.play.PlayViewModel
import pub.devrel.easypermissions.EasyPermissions
import ui.alert.AlertListFragment
import ui.alert.AlertMessageFragment
import java.io.File
import java.util.Vector
import kotlin.jvm.internal.Ref

class MainFragment : ViewModelFragment<MainViewModel, MainFragmentBinding>() {

    /** The player shared with the bottom panel (PlayFragment): both take it from the activity. */
    lateinit var playViewModel: PlayViewModel
    /**
     * This instance is created with the fragment, so the child transaction and the callbacks in
     * initData2 use the same object. ShareItemHandler also reads its view for QR images.
     */
    val imageFragment = ImageFragment.newInstance()
    private val wordsFragment = WordsFragment.newInstance()
    /**
     * This fragment is created on the first showSearch call and reused after that.
     */
    private var searchFragment: SearchFragment? = null

    override fun getLayoutId4(): Int = R.layout.fragment_main
    override fun getViewModelClass(): Class<MainViewModel> = MainViewModel::class.java

    override fun createViewModel() {
        super.createViewModel()
        // initContent and observeViewModel read this lateinit field, so it has to be set before
        // either of them runs.
        playViewModel = ViewModelProvider(requireActivity())[PlayViewModel::class.java]
    }

    override fun initContent() {
        binding.setMainViewModel(viewModel)
        binding.setPlayViewModel(playViewModel)
        viewModel.restoreLastSong()
    }

    override fun initData2() {
        // The score fills the middle; the words panel sits at the right and starts hidden.
        childFragmentManager.beginTransaction()
            .add(R.id.frameLayout, imageFragment)
            .add(R.id.rightLayout, wordsFragment)
            .hide(wordsFragment)
            .commitNow()
        // A fling on the score steps to the previous or next song through MainViewModel, and a tap
        // shows or hides the button bars.
        imageFragment.flingBackCallback = { viewModel.playPrevious() }
        imageFragment.flingNextCallback = { viewModel.playNext() }
        imageFragment.clickCallback = { toggleButtons() }

        val b = binding
        // currentBook is null when no song is loaded or no book matches its bookId, and the button
        // then does nothing.
        b.buttonOne.setOnClickListener { currentBook()?.let { MainActivity.current.showBookDetail(it) } }
        b.buttonNine.setOnClickListener { showNumberPad() }
        b.linearLayoutThree.setOnClickListener { showNumberPad() }
        b.buttonTwo.setOnClickListener { currentBook()?.let { MainActivity.current.showBookEditor(it) } }
        b.buttonThree.setOnClickListener { viewModel.currentSong?.let { MainActivity.current.showSongOptions(it) } }
        b.buttonFourteen.setOnClickListener { viewModel.currentSong?.let { MainActivity.current.showPlayList(it) } }
        b.buttonFive.setOnClickListener { viewModel.currentSong?.let { MainActivity.current.showSongInfo(it) } }
        b.buttonSeven.setOnClickListener { MainActivity.current.showSongDetail() }
        b.buttonFifteen.setOnClickListener { showSearch() }
        b.imageButtonTwo.setOnClickListener { MainActivity.current.toggleDrawer() }
        b.imageButtonThree.setOnClickListener { MainActivity.current.toggleMode() }
        b.iconButtonOne.setOnClickListener { MainActivity.current.showBottomPanel() }
        b.rightImageButton.setOnClickListener { toggleWords() }
        b.toggleButton.setOnClickListener { toggleButtons() }
        b.buttonEight.setOnClickListener { showInfo() }
        b.buttonEighteen.setOnClickListener { imageFragment.pauseZoom() }
        b.buttonNineteen.setOnClickListener { imageFragment.resumeZoom() }
        b.buttonSix.setOnClickListener { imageFragment.resetZoom() }
        b.buttonEleven.setOnClickListener { imageFragment.bindActivity(requireActivity()) }
        b.buttonTwelve.setOnClickListener { resetFavorites() }
        b.buttonSeventeen.setOnClickListener { viewModel.stopRecording() }
        b.buttonThirteen.setOnClickListener { reloadImage() }
        b.buttonFour.setOnClickListener { deleteImage() }
        b.buttonSixteen.setOnClickListener { viewModel.currentSong?.let { showShareDialog(it) } }
        b.buttonTen.setOnClickListener { viewModel.currentSong?.let { playCurrent(it) } }
        // The stop-recording button and the words header start hidden. The loadingFlag observer
        // and toggleWords show them later.
        b.buttonSeventeen.visibility = View.GONE
        b.relativeLayoutFour.visibility = View.GONE
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // These observers are tied to viewLifecycleOwner, so they stop when the view is destroyed.
        // Each song goes to both child fragments, and ImageFragment holds it if the fragment is
        // not yet added.
        viewModel.songLiveData.observe(viewLifecycleOwner) { song ->
            imageFragment.showSong(song)
            wordsFragment.setSong(song)
        }
        // loadingFlag is true while the recorder runs: only the stop button shows then.
        viewModel.loadingFlag.observe(viewLifecycleOwner) { recording ->
            binding.buttonTwelve.visibility = if (recording) View.GONE else View.VISIBLE
            binding.buttonSeventeen.visibility = if (recording) View.VISIBLE else View.GONE
        }
        // These values come from the PlayViewModel shared at activity scope, so the header shows
        // whatever the bottom panel is playing.
        playViewModel.progress.observe(viewLifecycleOwner) { binding.progressBar.progress = it }
        playViewModel.currentTime.observe(viewLifecycleOwner) { binding.titleText.text = it }
        playViewModel.totalTime.observe(viewLifecycleOwner) { binding.subtitleText.text = it }
    }

    /** MainActivity hands over a song chosen on another panel: it is shown here. */
    fun addSongToPlaylist(song: Song) {
        viewModel.playSong(song)
    }

    /** The cloud panel's 录音 button: records the current song (the microphone permission is asked first). */
    fun resetFavorites() {
        if (viewModel.currentSong == null) return
        if (!EasyPermissions.hasPermissions(requireContext(), Manifest.permission.RECORD_AUDIO)) {
            // It returns right after the request, without recording. The request code is 1.
            EasyPermissions.requestPermissions(this, "录音需要使用麦克风。", 1, Manifest.permission.RECORD_AUDIO)
            return
        }
        viewModel.startRecording()
    }

    /** Back closes the words panel first, then a zoomed score returns to the width. */
    override fun onKey(keyCode: Int, event: KeyEvent?): Boolean {
        // Keys other than Back return false, so they are left for other handlers.
        if (keyCode != KeyEvent.KEYCODE_BACK) return false
        if (!wordsFragment.isHidden) {
            toggleWords()
            return true
        }
        if (imageFragment.isZoomed()) {
            imageFragment.resetZoom()
            return true
        }
        return false
    }

    /**
     * Looks up the book of the current song by its bookId. It returns null if there is no current
     * song.
     */
    private fun currentBook(): Book? = viewModel.currentSong?.let { Book.findById(it.bookId) }

    private fun showNumberPad() {
        val book = currentBook() ?: return
        // The song picked in the dialog is played through MainViewModel.playSong.
        BookDialog.newInstance(requireActivity(), book) { viewModel.playSong(it) }
    }

    private fun showSearch() {
        if (searchFragment == null) {
            searchFragment = SearchFragment.create().apply {
                backAction = { MainActivity.current.hideContent() }
                onSongSelected = { addSongToPlaylist(it) }
            }
        }
        // The same SearchFragment is shown on every call, so its state persists between searches.
        MainActivity.current.showFragment(searchFragment!!)
    }

    private fun toggleWords() {
        val t = childFragmentManager.beginTransaction()
        // commitNow applies the change at once, so isHidden already has the new state when the
        // header visibility is set from it.
        if (wordsFragment.isHidden) t.show(wordsFragment) else t.hide(wordsFragment)
        t.commitNow()
        binding.relativeLayoutFour.visibility = if (wordsFragment.isHidden) View.GONE else View.VISIBLE
    }

    private fun toggleButtons() {
        // Both bars take the opposite of linearLayoutTwo's visibility, so they always show or hide
        // together.
        val v = if (binding.linearLayoutTwo.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        binding.linearLayoutTwo.visibility = v
        binding.linearLayoutOne.visibility = v
    }

    private fun showInfo() {
        val song = viewModel.currentSong ?: return
        val text = viewModel.titleText.value
        // A null or empty title text shows the placeholder "暂无说明" instead.
        AlertMessageFragment.createAlert(requireActivity(), song.name, if (text.isNullOrEmpty()) "暂无说明" else text)
    }

    /** The score is fetched again from the backend: the stored file is dropped first. */
    private fun reloadImage() {
        val song = viewModel.currentSong ?: return
        // The result of delete is ignored. songPath is cleared either way, so showSong has no
        // stored path to use.
        song.songPath?.let { File(it).delete() }
        song.songPath = null
        imageFragment.showSong(song)
    }

    private fun deleteImage() {
        val song = viewModel.currentSong ?: return
        val path = song.songPath
        // The local file is checked before the confirm dialog, so the user is never asked to
        // delete a score that is not there.
        if (path.isNullOrEmpty() || !File(path).exists()) {
            ToastUtils.showShortToast("本机没有此歌谱。")
            return
        }
        AlertMessageFragment.createAlert(requireActivity(), "提示", "删除本机的歌谱“${song.name}”？", listOf("删除", "取消")) {
            // Index 0 is the "删除" button. Any other choice closes the dialog without deleting.
            if (it == 0) {
                File(path).delete()
                song.songPath = null
                // The repository is refreshed after songPath is cleared, so it sees the song
                // without a score file.
                BookRepository().refreshSongFiles(song)
            }
            true
        }
    }

    /**
     * Plays the song's own music with the book's other songs as the list; a song without music
     * offers the same-name songs that have some (play it, or copy it into this song's folder).
     */
    private fun playCurrent(song: Song) {
        if (song.isMP3Exists) {
            val playlist: MutableList<Music> = Vector()
            for (s in viewModel.getBookSongs()) {
                // Book songs without music are skipped. For example, with songs A (music), B
                // (none) and C (music) and C current, the playlist is [A, C] and playback starts
                // at C.
                if (!s.isMP3Exists) continue
                playlist.add(Music(s.gId, s.id, s.bookId, s.name, 0).apply {
                    this.song = s
                    this.filePath = s.searchMP3Path()
                })
            }
            playViewModel.setPlaylist(playlist)
            playlist.firstOrNull { it.song == song }?.let { playViewModel.play(it, PlayViewModel.OriginType.Main) }
            MainActivity.current.showBottomPanel()
            return
        }
        // This is reached only when the song has no music of its own. Only same-name songs whose
        // music exists are offered.
        val same = BookRepository().getSameNameSongs(song).filter { it.isMP3Exists }.toMutableList()
        if (same.isEmpty()) {
            ToastUtils.showShortToast("此歌曲没有音乐。")
            return
        }
        // The holder is shared by the binder, the click listener and the dialog action. It starts
        // on the first candidate, so a choice always exists.
        val selected = Ref.ObjectRef<Song>()
        selected.element = same[0]
        val adapter = BindingListAdapter(same, R.layout.list_same_music, 1)
        adapter.onBind = SongCheckBinder(selected)
        adapter.onClick = SongSelectListener(selected, adapter)
        AlertListFragment.createAdapterAlert(requireActivity(), "同名歌曲的音乐", adapter, listOf("播放", "复制到本歌", "关闭"),
            CopyMp3Action(selected, song, this))
    }

    private fun showShareDialog(song: Song) {
        val items = mutableListOf<String>()
        if (!song.songPath.isNullOrEmpty()) items.add("发送歌谱")
        if (song.searchMP3Path() != null) items.add("发送歌曲")
        if (song.searchMidPath() != null) items.add("发送伴奏")
        // An option appears only when its file or id exists. For example, a song with a score, no
        // local files, gId 7 and bId 0 offers "发送歌谱", "分享歌曲" and "分享歌曲（二维码）".
        if (song.gId > 0) items.addAll(listOf("分享歌曲", "分享歌曲（二维码）"))
        if (song.bId > 0) items.addAll(listOf("分享伴奏", "分享伴奏（二维码）"))
        AlertListFragment.createListAlert(requireActivity(), "分享", items, true, ShareItemHandler(song, this))
    }

    class SongCheckBinder(private val selected: Ref.ObjectRef<Song>) : (ViewDataBinding, Song) -> Unit {
        override fun invoke(binding: ViewDataBinding, song: Song) {
            if (binding is ListSameMusicBinding) {
                // Only the row whose song equals the held selection is checked. Bindings of other
                // types are left alone.
                binding.radioButton.isChecked = song == selected.element
            }
        }
    }

    class SongSelectListener(private val selected: Ref.ObjectRef<Song>, private val adapter: BindingListAdapter<Song>) : (BindingListAdapter<Song>, Song) -> Unit {
        override fun invoke(viewHolder: BindingListAdapter<Song>, song: Song) {
            selected.element = song
            // Every row is rebound, so the old selection's radio button clears and the new one
            // checks.
            adapter.notifyDataSetChanged()
        }
    }

    class ShareItemHandler(private val song: Song, private val fragment: MainFragment) : (Int, String) -> Unit {
        override fun invoke(_dialog: Int, item: String) {
            // The base of the short link comes from the online config, with a built-in default.
            val shortenUrl = OnlineConfig.getConfigValue("ShortenUrl", "https://music.example/m")
            when (item) {
                "分享歌曲（二维码）" -> (fragment.viewModel as MainViewModel).fetchImage(song.gId, song.id) { rid ->
                    val songName = "${if (song.isAddendum) "附录 " else ""}第${song.no}首 ${song.name}"
                    ShareHelper2.shareViewAsImage(
                        fragment.imageFragment.requireView(),
                        "${song.bookName}\n${songName}\n",
                        "${shortenUrl}/$rid",
                        "识别二维码播放歌曲"
                    )
                }
                "分享歌曲" -> (fragment.viewModel as MainViewModel).fetchImage(song.gId, song.id) { rid ->
                    val songName = "${if (song.isAddendum) "附录 " else ""}第${song.no}首 ${song.name}"
                    ShareHelper2.shareText(
                        fragment.requireActivity(),
                        "${song.bookName}\n${songName}\n${shortenUrl}/$rid"
                    )
                }
                "分享伴奏（二维码）" -> (fragment.viewModel as MainViewModel).fetchImage(song.bId, song.id) { rid ->
                    val songName = "${if (song.isAddendum) "附录 " else ""}第${song.no}首 ${song.name} 伴奏"
                    ShareHelper2.shareViewAsImage(
                        fragment.imageFragment.requireView(),
                        "${song.bookName}\n${songName}\n",
                        "${shortenUrl}/$rid",
                        "识别二维码播放伴奏"
                    )
                }
                "分享伴奏" -> (fragment.viewModel as MainViewModel).fetchImage(song.bId, song.id) { rid ->
                    val songName = "${if (song.isAddendum) "附录 " else ""}第${song.no}首 ${song.name} 伴奏"
                    ShareHelper2.shareText(
                        fragment.requireActivity(),
                        "${song.bookName}\n${songName}\n${shortenUrl}/$rid"
                    )
                }
                "发送歌谱" -> ShareHelper2.shareContent(
                    song.name,
                    song.songPath!!,
                    null
                )
                "发送歌曲" -> {
                    val mp3Path = song.searchMP3Path()
                    if (mp3Path != null) {
                        // For example, song 5, not in the addendum, with multiTag "b" and name "A"
                        // gives "5b A.mp3".
                        val fileName = String.format(
                            "%s%d%s %s.mp3",
                            if (song.isAddendum) "附录" else "",
                            song.no,
                            song.multiTag,
                            song.name
                        )
                        // The copy goes under the app cache's share folder, so the shared file
                        // carries a readable name.
                        val outputPath = "${App.instance.cacheDir.absolutePath}" +
                                "${File.separator}share${File.separator}${fileName}"
                        FileUtils.copyReplacing(mp3Path, outputPath)
                        ShareHelper2.shareContent(song.name, null, outputPath)
                    }
                }
                "发送伴奏" -> {
                    // Accompaniment uses searchMidPath but follows the same naming and copy steps
                    // as the song, with " 伴奏" added to the name.
                    val mp3Path = song.searchMidPath()
                    if (mp3Path != null) {
                        val fileName = String.format(
                            "%s%d%s %s 伴奏.mp3",
                            if (song.isAddendum) "附录" else "",
                            song.no,
                            song.multiTag,
                            song.name
                        )
                        val outputPath = "${App.instance.cacheDir.absolutePath}" +
                                "${File.separator}share${File.separator}${fileName}"
                        FileUtils.copyReplacing(mp3Path, outputPath)
                        ShareHelper2.shareContent(song.name, null, outputPath)
                    }
                }
            }
        }
    }

    class CopyMp3Action(private val selected: Ref.ObjectRef<Song>, private val song: Song, private val fragment: MainFragment) :
        (Int) -> Boolean {

        /**
         * Position 0 is "播放" and 1 is "复制到本歌". Any other position, or a null selection, does
         * nothing and returns true.
         */
        override fun invoke(position: Int): Boolean {
            val element = selected.element
            if (element != null) {
                when (position) {
                    0 -> {
                        val playlist: MutableList<Music> = Vector()
                        // The Music item takes the chosen song's gId but this song's id, bookId
                        // and name, so playback appears under the current song while using the
                        // other song's file.
                        playlist.add(Music(element.gId, song.id, song.bookId, song.name, 0, musicName = song.name).apply {

                            this.song = this@CopyMp3Action.song
                            // The selected song's file: its stored path while that file exists, else the one found by its music id.
                            this.filePath = element.searchMP3Path()
                        })
                        fragment.playViewModel.setPlaylist(playlist)
                        fragment.playViewModel.play(playlist[0], PlayViewModel.OriginType.Main)
                    }
                    1 -> {
                        // This is the only path that returns false, when the chosen song has no
                        // downloaded music.
                        if (element.searchMP3Path().isNullOrEmpty()) {
                            ToastUtils.showShortToast("歌曲尚未下载过来，无法复制。")
                            return false
                        }
                        try {
                            // The destination folder and file are built from the fragment's
                            // current song. The folder is created before the copy.
                            val dir = File(fragment.viewModel.currentSong!!.getDestMP3Path(App.storageDirectory))
                            if (!dir.exists())
                                dir.mkdirs()
                            // The source is the file found by the check above.
                            val oldMP3Path = element.searchMP3Path()
                            val newMP3Path = fragment.viewModel.currentSong!!.getDestMP3FileName(App.storageDirectory)
                            FileUtils.copyReplacing(oldMP3Path!!, newMP3Path)
                            // mp3Path is updated only if the copy did not throw. A failure is only
                            // logged, and the method still returns true.
                            fragment.viewModel.currentSong!!.mp3Path = newMP3Path
                        } catch (e: Exception) {
                            Logger.e("Copy file:" + e.message)
                        }

                    }
                }
            }
            return true
        }
    }
}
