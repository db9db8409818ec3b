package app.songlist

import android.graphics.BitmapFactory
import android.net.Uri
import android.view.View
import android.widget.BaseAdapter
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import app.adapter.BindingListAdapter
import app.base.ViewModelFragment
import app.databinding.FragmentListDetailBinding
import com.bumptech.glide.Glide
import com.cz.hymn.App
import com.cz.hymn.R
import com.cz.hymn.model.entity.Music
import com.cz.hymn.model.entity.SongList
import com.cz.hymn.ui.play.PlayViewModel
import com.cz.hymn.ui.song.SongHomeViewModel
import java.io.File
import java.util.Vector

/**
 * A song list's detail over the song home: cover, name, singer and description, its musics (a tap
 * plays one, a long press likes it, 播放 plays the first, 列表 chooses some to delete from the list or
 * to queue), the cover chosen and uploaded, the list edited and saved.
 */
class SongListDetailFragment : ViewModelFragment<SongHomeViewModel, FragmentListDetailBinding>() {

    var onClose: (() -> Unit)? = null
    private var songList: SongList? = null
    /**
     * The same list object goes to the adapter, so it is refilled in place rather than replaced.
     */
    private val musics: MutableList<Music> = Vector()

    /**
     * Registered at construction, since activity-result launchers must exist before the fragment
     * is created. A cancelled pick gives null and uploads nothing.
     */
    private val pickCover = registerForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
        uri?.let { uploadCover(it) }
    }

    override fun getViewModelClass(): Class<SongHomeViewModel> {
        return SongHomeViewModel::class.java
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_list_detail
    }

    /** Shows the list: at once when the view stands, else when it is created. */
    fun bindSongList(list: SongList) {
        songList = list
        // Before the view exists the list is only stored; initData2 shows it later.
        if (view != null) showSongList(list)
    }

    fun hide() {
        onClose?.invoke()
    }

    override fun initContent() {
        binding.setViewModel(viewModel)
    }

    override fun initData2() {
        // the bar's back button (btnMenu, id btnBack) runs backAction
        backAction = { hide() }
        binding.btnSort.setOnClickListener { musics.firstOrNull()?.let { viewModel.setCurrentMusic(it) } }
        binding.btnSearch.setOnClickListener { editSongList() }
        // Any image type may be chosen as the cover.
        binding.btnBack.setOnClickListener { pickCover.launch("image/*") }
        binding.btnPlayAll.setOnClickListener { choseMusics() }
        val adapter = BindingListAdapter(musics, R.layout.list_item_music_my, 1)
        adapter.onClick = { _, music -> viewModel.setCurrentMusic(music) }
        adapter.onLongClick = { _, music -> viewModel.likeMusic(music) }
        binding.listView.adapter = adapter
        songList?.let { showSongList(it) }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.musicListLiveData.observe(viewLifecycleOwner) { list ->
            musics.clear()
            // Cleared and refilled in place so the adapter keeps the same list it was given.
            musics.addAll(list)
            (binding.listView.adapter as BaseAdapter).notifyDataSetChanged()
            // For example, 12 musics shows "12首".
            binding.tvCount.text = "${list.size}首"
        }
        viewModel.imageIdLiveData.observe(viewLifecycleOwner) { imageId -> showCover(imageId) }
    }

    private fun showSongList(list: SongList) {
        viewModel.setSongList(list)
        binding.tvIcon.visibility = if (list.isPrivate) View.VISIBLE else View.GONE
    }

    private fun showCover(imageId: Int) {
        // covers are served by the API host like the other cover loads
        if (imageId > 0) {
            // An id of 0 or less means no cover and shows the placeholder.
            Glide.with(requireContext()).load(App.apiHost + "/Music/FrontCover/" + imageId)
                .centerCrop().placeholder(R.drawable.album_unload).into(binding.imgCover)
        } else {
            binding.imgCover.setImageResource(R.drawable.album_unload)
        }
    }

    private fun uploadCover(uri: Uri) {
        // A fixed name in cacheDir, so each pick overwrites the previous cover file.
        val file = File(requireContext().cacheDir, "cover.jpg")
        // If the stream cannot be opened, nothing is shown or uploaded.
        requireContext().contentResolver.openInputStream(uri)?.use { input ->
            file.outputStream().use { input.copyTo(it) }
        } ?: return
        // The local file is shown at once, before the upload finishes.
        binding.imgCover.setImageBitmap(BitmapFactory.decodeFile(file.path))
        viewModel.uploadSongImage(file)
    }

    /** 列表: the list's musics to choose; the chosen are deleted from the list or added to the play queue. */
    private fun choseMusics() {
        // A copy, so later refills of musics do not change what the chooser shows.
        val chooser = ChoseSongsFragment.create(requireActivity(), musics.toList(), showDelete = true)
        chooser.onDelete = { songs -> viewModel.addMusics(songs, true) }
        // The activity-scoped PlayViewModel, so queued songs reach the player shared by all
        // fragments.
        chooser.onAddToPlaylist = { songs -> ViewModelProvider(requireActivity()).get(PlayViewModel::class.java).playlist.addAll(songs) }
    }

    private fun editSongList() {
        // Nothing happens while no list is current.
        val list = viewModel.currentSongList ?: return
        val editor = EditListFragment.newInstance(requireActivity(), list)
        editor.setOnSaveListener { edited ->
            viewModel.updateSongList(edited) { saved ->
                if (saved) {
                    // The lock icon changes and the editor closes only after a successful save. On
                    // failure the editor stays open with the edits.
                    binding.tvIcon.visibility = if (edited.isPrivate) View.VISIBLE else View.GONE
                    editor.dismiss()
                }
            }
        }
    }
}
