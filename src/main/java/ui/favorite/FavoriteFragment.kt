/*
 * Hosts a three-page favorites screen: the user's saved songs grouped into collections, a
 * recommended list and a hottest list, each page shown through a view pager with tabs. Every list
 * adapter holds the view model's own lists, and the LiveData observers only tell the adapters to
 * redraw. Collection edits, favorite toggles and filter changes all go through FavoriteViewModel.
 * Playback is handed to the activity-scoped PlayViewModel, and a preference-backed group name and
 * song id let a later play resume where the last one stopped. playViewModel must be assigned
 * before observeViewModel runs, and initData2 must inflate the page bindings before setupTabs uses
 * them.
 */
package ui.favorite

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.EditText
import android.widget.ListView
import android.widget.RadioGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.adapter.BindingListAdapter
import app.adapter.BindingSpinnerAdapter
import app.adapter.ViewPagerAdapter
import app.base.ViewModelFragment
import app.core.AppSettings
import app.core.ErrorLogger
import app.core.ThemeColors
import app.databinding.FavoriteViewBinding
import app.databinding.FragmentFavoriteBinding
import app.databinding.ViewFavoriteMyBinding
import preference.PreferenceProperty
import app.sync.BookRepository
import app.sync.FavoriteSync
import app.ui.main.PlayState
import app.util.Logger
import app.util.NetworkUtils
import app.util.ToastUtils
import com.cz.hymn.App
import com.cz.hymn.R
import com.cz.hymn.model.entity.FavoriteImage
import com.cz.hymn.model.entity.Hottest
import com.cz.hymn.model.entity.ImageCollection
import com.cz.hymn.model.entity.Music
import com.cz.hymn.model.entity.Recommend
import com.cz.hymn.model.entity.Song
import com.cz.hymn.ui.MainActivity
import com.cz.hymn.ui.favorite.FavoriteViewModel
import com.cz.hymn.ui.play.PlayViewModel
import com.google.android.material.tabs.TabLayout
import events.NotifyEvent
import events.NotifyEventType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ui.alert.AlertFragment
import ui.alert.AlertListFragment
import ui.alert.AlertMessageFragment
import java.util.Date
import java.util.Vector

class FavoriteFragment : ViewModelFragment<FavoriteViewModel, FragmentFavoriteBinding>(), View.OnClickListener {
    /**
     * Called with the song picked from any of the three lists; while it is null, taps on list
     * items do nothing.
     */
    var onSongSelected: ((Song) -> Unit)? = null

    /**
     * Time of the last delete the user confirmed, in epoch milliseconds. It starts at 0, so the
     * first delete always asks for confirmation.
     */
    var lastDeleteTimeMillis = 0L
    lateinit var myBinding: ViewFavoriteMyBinding
    lateinit var dynamicBinding: FavoriteViewBinding
    lateinit var lvHottest: ListView
    lateinit var playViewModel: PlayViewModel
    /**
     * Holds a song passed to showSong before the fragment was attached; onViewCreated forwards it
     * once the view exists.
     */
    private var pendingSong: Song? = null
    var collectionDialog: AlertFragment? = null
    /**
     * Used off the main thread for a full favorites sync and for moving a song into another
     * collection.
     */
    val songRepository = FavoriteSync()
    /**
     * Name of the collection last played from this screen, stored as a preference so that resuming
     * works across restarts.
     */
    private var playingGroupName by PreferenceProperty("FavoritePlayGroup", "")
    /**
     * Id of the last song that played from favorites; playSongs starts from it when the same group
     * is played again.
     */
    private var playingImageId by PreferenceProperty("FavoritePlayImageId", 0)

    private fun onPlayStateChanged(state: PlayState?) {
        // Playback can start from other screens, so the play button label changes only for music
        // this fragment started.
        if (playViewModel.originType != PlayViewModel.OriginType.FavoriteImage) {
            return
        }
        when (state) {
            PlayState.IsPlaying -> {
                myBinding.button2.text = resources.getString(R.string.fragment_favorite_stop)
            }

            PlayState.Stop -> {
                myBinding.button2.text = resources.getString(R.string.fragment_favorite_play)
            }

            else -> {}
        }
    }

    private fun onPlayingMusicChanged(music: Music?) {
        if (playViewModel.originType == PlayViewModel.OriginType.FavoriteImage) {
            music?.song?.let {
                // Saved on every track change so that replaying the same group picks up at this
                // song.
                playingImageId = it.id
            }
        }
    }

    /**
     * Returns -1 when the spinner has no selection, the same value that applyFilter receives for
     * the all-collections item.
     */
    private val selectedCollectionId: Int
        get() {
            val collection = myBinding.spinner.selectedItem as ImageCollection?
            return collection?.id ?: -1
        }

    private val searchText: String get() = myBinding.editText.text.toString()

    /**
     * Checked button to stored order: rbOrder2 gives 1, rbOrder3 gives 2, any other gives 0. The
     * list is then reloaded so the new order is used.
     */
    private fun onOrderChanged(group: RadioGroup, checkedId: Int) {
        val order =
            when (checkedId) {
                R.id.rbOrder2 -> 1
                R.id.rbOrder3 -> 2
                else -> 0
            }
        AppSettings.favoriteOrder = order
        refreshList()
    }

    override fun getViewModelClass(): Class<FavoriteViewModel> {
        return FavoriteViewModel::class.java
    }

    override fun getLayoutId4(): Int {
        return R.layout.fragment_favorite
    }

    /**
     * Tints the tab text and indicator with the theme's primary colour; the text colour is read
     * from the context, so this needs an attached fragment.
     */
    override fun getStyle() {
        super.getStyle()
        binding.tabLayout.setTabTextColors(
            ContextCompat.getColor(requireContext(), R.color.text), ThemeColors.primaryColor
        )
        binding.tabLayout.setSelectedTabIndicatorColor(ThemeColors.primaryColor)
    }

    /**
     * Before attachment the view model call is postponed by storing the song; a second early call
     * replaces the first.
     */
    fun showSong(song: Song) {
        if (isAdded) {
            viewModel.selectSong(song)
        }
        else {
            pendingSong = song
        }
    }

    /**
     * Serves both create and edit. A null ic leaves the fields empty and later gives id 0; a
     * non-null ic fills the fields and keeps its id, so the save updates it. The callback returns
     * false only when the name is empty and true in every other case.
     */
    private fun showCollectionDialog(ic: ImageCollection?) {
        val view = LayoutInflater.from(context).inflate(R.layout.favorite_collection, null)
        val edtName = view.findViewById<EditText>(R.id.edtName)
        val edtRemark = view.findViewById<EditText>(R.id.edtRemark)
        if (ic != null) {
            edtName.setText(ic.name)
            edtRemark.setText(ic.remark)
        }

        collectionDialog = AlertFragment.createAlert(
            requireActivity(), "类别", view, listOf("确定", "关闭")
        ) { which ->
            if (which == 0) {
                view.isEnabled = false
                val name = edtName.text.toString()
                val remark = edtRemark.text.toString()
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.show("请输入名称")
                    return@createAlert false
                }
                // The owner is the current login name; the edit form never changes it.
                val collection = ImageCollection(
                    ic?.id ?: 0, name, remark, App.settings.loginName2
                )
                viewModel.saveCollection(collection)
                return@createAlert true
            } else {
                return@createAlert true
            }
        }
    }

    /**
     * Registers every observer with this fragment as the lifecycle owner. The last two read
     * playViewModel, which onViewCreated sets before calling super.
     */
    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.getCollectionsLiveData().observe(this, ::onFavoriteListChanged)
        viewModel.getFavoriteImagesLiveData().observe(this, ::onImageListChanged)
        viewModel.getRecommendsLiveData().observe(this, ::onRecommendedChanged)
        viewModel.getHottestLiveData().observe(this, ::onHottestChanged)
        viewModel.favoriteButtonTextLiveData.observe(this, ::setAddFavoriteText)
        viewModel.recommendLoadedLiveData.observe(this, ::setRefreshButtonEnabled)
        playViewModel.currentMusic.observe(this, ::onPlayingMusicChanged)
        playViewModel.playState.observe(this, ::onPlayStateChanged)
    }

    /**
     * All collection changes need a login; checkLogin handles the not-logged-in case itself and
     * this returns early.
     */
    private fun onAddCollection() {
        if (!App.settings.checkLogin(requireContext())) {
            return
        }
        showCollectionDialog(null)
    }

    private fun confirmDeleteCollection() {
        if (!App.settings.checkLogin(requireContext())) {
            return
        }
        val collection = myBinding.spinner.selectedItem as ImageCollection
        val msg =
            String.format("将删除“%s”及其下所有收藏，是否确定要删除？", collection.name)
        // Both buttons close the dialog; only index 0 (删除) deletes the collection and the
        // favorites under it.
        AlertMessageFragment.createAlert(
            requireActivity(), "提示", msg, listOf("删除", "取消")
        ) { which: Int ->
            if (which == 0) {
                viewModel.deleteCollection(collection)
            }
            true
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btnDelete -> {
                confirmDeleteCollection()
            }

            R.id.btnModify -> {
                onModifyCollection()
            }

            R.id.btnAdd -> {
                onAddCollection()
            }

            R.id.btnAddFavorite -> {
                val collection = myBinding.spinner.selectedItem as ImageCollection
                // With no song selected the button does nothing.
                val song = viewModel.selectedSong ?: return
                // 全部 (-1) only filters the list; a song added while it is chosen goes to 待分类.
                viewModel.toggleFavorite(song, collection.takeIf { it.id != -1 })
            }

            R.id.btnPlay -> {
                // Acts as a play/pause toggle: a running player is paused, and otherwise a new
                // playlist is built from the visible list.
                if (playViewModel.player.isPlaying()) {
                    playViewModel.player.pause()
                }
                else {
                    playSongs()
                }
            }

            // A manual refresh needs both a login and a network connection. The view model reloads
            // right away while the favorites sync runs on GlobalScope, outside this fragment's
            // lifecycle.
            R.id.btnRefresh -> {
                if (!App.settings.checkLogin(requireContext())) {
                    return
                }
                if (!NetworkUtils.isConnected()) {
                    ToastUtils.show("请先联网")
                    return
                }
                viewModel.reload()
                GlobalScope.launch {
                    songRepository.syncFavoriteImages(0, "")
                }
            }

            R.id.btnRefreshRecommended -> {
                // The recommends list is cleared first, so the reload fills an empty list.
                viewModel.recommends.clear()
                viewModel.loadRecommends()
            }

            else -> {}
        }
    }

    /**
     * EventBus delivers this on the main thread, so refreshList can touch the adapters directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNotifyEvent(event: NotifyEvent) {
        if (event.type == NotifyEventType.RefreshFavorite) {
            refreshList()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Comes from the activity, so this fragment and the player screens share one
        // PlayViewModel; it must be set before super runs observeViewModel.
        playViewModel = ViewModelProvider(requireActivity())[PlayViewModel::class.java]
        super.onViewCreated(view, savedInstanceState)
        if (pendingSong != null) {
            showSong(pendingSong!!)
        }
    }

    override fun initContent() {
        binding.viewModel = viewModel
        viewModel.reload()
    }

    override fun initData2() {
        // Pages are inflated without a parent because the pager adapter attaches them; setupTabs
        // needs all three in place.
        myBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context), R.layout.view_favorite_my, null, false
        )
        dynamicBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context), R.layout.view_favorite_dynamic, null, false
        )
        lvHottest = ListView(requireContext())

        setupTabs()

        addDecoratedViews(
            myBinding.button2,
            myBinding.button1,
            dynamicBinding.btnFavorite
        )
        myBinding.button1.setOnClickListener(this)
        myBinding.editText.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence, start: Int, count: Int, after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    // Every keystroke reapplies the filter with both the current collection and
                    // the full search text.
                    viewModel.applyFilter(selectedCollectionId, searchText)
                }

                override fun afterTextChanged(s: Editable) {
                }
            })
        myBinding.button2.setOnClickListener(this)
        myBinding.imageButton1.setOnClickListener(this)
        myBinding.imageButton2.setOnClickListener(this)
        myBinding.imageButton3.setOnClickListener(this)
        myBinding.imageButton4.setOnClickListener(this)
        // Built on the view model's collections list itself, so onFavoriteListChanged only has to
        // call notifyDataSetChanged.
        myBinding.spinner.adapter = BindingSpinnerAdapter(
            requireContext(), viewModel.getCollections(), R.layout.list_item_collection, 1,
            R.layout.spinner_dropdown, 1
        )
        myBinding.spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // The filter is applied before the bounds check, so it runs even for a position
                // outside the list. imageButton2 and imageButton3 are enabled only for ids above
                // 0, so ids such as 0 or -1 disable them.
                viewModel.applyFilter(selectedCollectionId, searchText)
                if (position < 0 || position >= viewModel.getCollections().size) {
                    return
                }
                val collection = viewModel.getCollections()[position]
                myBinding.imageButton2.isEnabled = collection.id > 0
                myBinding.imageButton3.isEnabled = collection.id > 0
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
        dynamicBinding.btnFavorite.setOnClickListener(this)
        val radioGroup = myBinding.radioGroup
        // Reverse of onOrderChanged: 0 checks rbOrder1, 2 checks rbOrder3, and 1 or any unknown
        // value checks rbOrder2.
        val checkedId = when (AppSettings.favoriteOrder) {
            0 -> R.id.rbOrder1
            2 -> R.id.rbOrder3
            else -> R.id.rbOrder2
        }
        // The listener is attached after check(), so restoring the saved order does not trigger
        // onOrderChanged and a reload.
        radioGroup.check(checkedId)
        radioGroup.setOnCheckedChangeListener(::onOrderChanged)

        // Sixty-second grace period after a confirmed delete. If the user confirms at t, a delete
        // at t+30000 runs with no prompt and one at t+61000 prompts again. Deletes made without a
        // prompt do not extend the window; only a confirmed one resets it.
        val deleteSong: (Song) -> Unit = { song: Song ->
            val now = Date().time
            if (now - lastDeleteTimeMillis > 60000) {
                AlertMessageFragment.createAlert(
                    requireActivity(), "注意", "是否确定删除？开启删除后一分钟内不再确认。",
                    listOf("删除", "取消")
                ) { which ->
                    if (which == 0) {
                        lastDeleteTimeMillis = Date().time
                        viewModel.toggleFavorite(song, null)
                    }
                    true
                }
            }
            else {
                viewModel.toggleFavorite(song, null)
            }
        }
        // Rows bind viewModel.songs, and a tap on a row's R.id.imgDelete view calls deleteSong
        // with that row's song.
        val listAdapter = BindingListAdapter<Song>(
            viewModel.songs, R.layout.list_item_favorite_image, 1,
            mapOf<Int, (Song) -> Unit>(R.id.imgDelete to deleteSong)
        )
        myBinding.listView.adapter = listAdapter
        listAdapter.onClick = { _, item ->
            onSongSelected?.invoke(item)
        }
        // Long-press menu: index 0 plays from this song, index 1 moves it to another collection.
        listAdapter.onLongClick = { _, song ->
            AlertListFragment.createListAlert(
                requireActivity(),
                "操作",
                mutableListOf("开始播放", "更改类别")
            ) { which, _ ->
                if (which == 0) {
                    if (!song.isMP3Exists) {
                        ToastUtils.show("歌曲不存在")
                    }
                    else {
                        playSongs(song)
                    }
                }
                else if (which == 1) {
                    // Only collections with positive ids are offered as targets, so the
                    // all-collections item and any id-0 item are left out.
                    val items = ArrayList<String>()
                    viewModel.getCollections().forEach {
                        if (it.id > 0) {
                            items.add(it.name)
                        }
                    }
                    if (items.size == 0) {
                        ToastUtils.showLong("请先建立分组")
                        return@createListAlert
                    }
                    AlertListFragment.createListAlert(
                        requireActivity(),
                        song.name, items
                    ) { inner_which, _ ->
                        GlobalScope.launch {
                            // items holds only collections with positive ids, assumed to start at index 2
                            val collection = viewModel.getCollections()[inner_which + 2]
                            // A song with no favorite record, or one already in the chosen
                            // collection, is left as it is. Otherwise the repository is updated
                            // first, then the in-memory record, so the refilter shows the move.
                            val image = viewModel.findFavoriteImage(song) ?: return@launch
                            if (image.collectionId == collection.id) {
                                return@launch
                            }
                            songRepository.addFavorite(song, collection.id)
                            image.collectionId = collection.id
                            // The filter feeds adapters bound to views, so it runs back on the
                            // main thread.
                            withContext(Dispatchers.Main) {
                                viewModel.applyFilter(selectedCollectionId, searchText)
                            }
                        }
                    }
                }
            }
        }

        val recommendAdapter = BindingListAdapter(
            viewModel.recommends, R.layout.list_item_favorite_recommended, 1
        )
        // A new BookRepository is created on each tap and the song is looked up by the item's
        // imageId. A missing song does nothing, and exceptions are logged rather than thrown to
        // the UI.
        recommendAdapter.onClick = { _, item: Recommend ->
            try {
                val repository = BookRepository()
                val song = repository.findSongById(item.imageId)
                song?.let { onSongSelected?.invoke(it) }
            }
            catch (ex: Exception) {
                ErrorLogger.logException(ex, "lvRecommended:", Logger.debugLogger)
            }
        }
        dynamicBinding.lvFavorite.adapter = recommendAdapter
        val hottestAdapter = BindingListAdapter(viewModel.hottests, R.layout.list_item_favorite_hottest, 1)
        // Same as the recommended list, except the song id comes from item.id.
        hottestAdapter.onClick = { _, item: Hottest ->
            try {
                val repository = BookRepository()
                val song = repository.findSongById(item.id)
                song?.let { onSongSelected?.invoke(it) }
            }
            catch (ex: Exception) {
                ErrorLogger.logException(ex, "lvHottest:", Logger.debugLogger)
            }
        }
        lvHottest.adapter = hottestAdapter
    }

    /**
     * Titles and views are listed in the same order, so tab positions 0, 1 and 2 match the pages.
     * Only the dynamic and hottest pages load data when their tab is selected; the first page
     * relies on the view model's reload.
     */
    private fun setupTabs() {
        val titles = mutableListOf("我的收藏", "动态", "热门")
        val views = mutableListOf(myBinding.root, dynamicBinding.root, lvHottest)
        binding.viewPager.adapter = ViewPagerAdapter(views, titles)
        binding.tabLayout.tabMode = TabLayout.MODE_FIXED
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                when (tab.position) {
                    1 -> viewModel.loadRecommends()
                    2 -> viewModel.loadHottests()
                }
            }
            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })

    }

    private fun onModifyCollection() {
        if (!App.settings.checkLogin(requireContext())) {
            return
        }
        val collection = myBinding.spinner.selectedItem as ImageCollection
        showCollectionDialog(collection)
    }

    /**
     * Builds the playlist from viewModel.songs in the filtered, sorted order shown, skipping songs
     * whose MP3 is missing. When song is given and has a file, playback starts from it.
     */
    private fun playSongs(song: Song? = null) {
        val playlist: MutableList<Music> = Vector()
        var selectedMusic: Music? = null
        for (song2 in viewModel.songs) {
            if (song2.isMP3Exists) {
                val music =
                    Music(song2.gId, song2.id, song2.bookId, song2.name, 0, "", "", song2.name)
                music.song = song2
                music.filePath = song2.mp3Path ?: song2.searchMP3Path()
                playlist.add(music)
                if (song2 == song) {
                    selectedMusic = music
                }
            }
        }
        // If every song lacks an MP3, nothing is sent to the player.
        if (playlist.size == 0) {
            Toast.makeText(context, "无歌曲,无法播放.", Toast.LENGTH_SHORT).show()
            return
        }
        val imageCollection = myBinding.spinner.selectedItem as ImageCollection
        // Resumes only when no song was chosen and the group name matches the last played one.
        // Example: the last run stopped on id 7 in "A"; pressing play on "A" starts at id 7 if it
        // still has a file, otherwise at playlist[0].
        if (selectedMusic == null && imageCollection.name == playingGroupName) {
            for (m in playlist) {
                if (m.song!!.id == playingImageId) {
                    ToastUtils.showLong("正从上次退出时那首开始播放，您也可以长按某一首开始播放。")
                    selectedMusic = m
                    break
                }
            }
        }
        // Recorded before playback so the next call can compare against this group.
        playingGroupName = imageCollection.name
        playViewModel.setPlaylist(playlist)
        // The FavoriteImage origin is what lets onPlayStateChanged and onPlayingMusicChanged react
        // to this playback.
        playViewModel.play(
            selectedMusic ?: playlist[0],
            PlayViewModel.OriginType.FavoriteImage
        )
        MainActivity.current.showBottomPanel()
    }

    /**
     * Reloads the favorites from storage, then reapplies the current collection and search text so
     * the visible list matches the controls.
     */
    fun refreshList() {
        viewModel.loadFavoriteImages()
        viewModel.applyFilter(selectedCollectionId, searchText)
    }

    /**
     * The list argument is not used because the adapter already holds the view model's collection
     * list.
     */
    private fun onFavoriteListChanged(list: List<ImageCollection>) {
        (myBinding.spinner.adapter as BaseAdapter).notifyDataSetChanged()
    }

    private fun onImageListChanged(list: List<FavoriteImage>) {
        (myBinding.listView.adapter as BaseAdapter).notifyDataSetChanged()
    }

    private fun onRecommendedChanged(list: List<Recommend>) {
        (dynamicBinding.lvFavorite.adapter as BaseAdapter).notifyDataSetChanged()
    }

    private fun onHottestChanged(list: List<Hottest>) {
        (lvHottest.adapter as BaseAdapter).notifyDataSetChanged()
    }

    /**
     * Label comes from the view model, which decides the text for the selected song.
     */
    private fun setAddFavoriteText(text: String) {
        myBinding.button1.text = text
    }

    /**
     * Disables the recommend refresh button while the view model reports that recommends are not
     * loaded.
     */
    private fun setRefreshButtonEnabled(enabled: Boolean) {
        dynamicBinding.btnFavorite.isEnabled = enabled
    }

    /**
     * Makes the same toggleFavorite call with no collection as the list's delete action.
     */
    fun addSongToFavorites(song: Song) {
        viewModel.toggleFavorite(song, null)
    }

    companion object {
        fun createInstance(): FavoriteFragment {
            return FavoriteFragment()
        }
    }
}
