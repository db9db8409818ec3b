/*
 * Shows cloud music for the chosen song in five pager tabs: the first is a view holding its own
 * list and two buttons, and the other four are plain list views. Each tab is backed by one of the
 * view model's music collections. Selecting a tab asks the view model to load that tab's
 * collection, and each LiveData emission only tells the matching adapter to redraw. Clicking an
 * item turns its list into a playlist in the activity-scoped PlayViewModel, starts playback and
 * reports the item's song through onSongSelected. selectSong sets the song that related music,
 * record playback and record ordering key on; calls made before the fragment is added are held and
 * replayed once the view exists.
 */
package app.ui.cloud

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.BaseAdapter
import android.widget.ListView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.adapter.BindingListAdapter as MyListAdapter
import app.adapter.ViewPagerAdapter
import app.base.ViewModelFragment
import app.core.ThemeColors
import app.databinding.FragmentCloudBinding
import app.databinding.ViewCloudCurrentBinding
import app.sync.BookRepository
import app.util.Logger
import app.util.ToastUtils
import com.cz.hymn.R
import com.cz.hymn.model.entity.Book
import com.cz.hymn.model.entity.Music
import com.cz.hymn.model.entity.Song
import com.cz.hymn.ui.MainActivity
import com.cz.hymn.ui.cloud.CloudViewModel
import com.cz.hymn.ui.play.PlayViewModel
import com.google.android.material.tabs.TabLayout
import java.io.File
import java.util.Vector

class CloudFragment : ViewModelFragment<CloudViewModel, FragmentCloudBinding>() {
    
    /**
     * Taken from the activity's ViewModelProvider, so the playlist and playback set here live in
     * the activity scope rather than this fragment's.
     */
    lateinit var playViewModel: PlayViewModel
    /**
     * Inflated in initData without a parent and handed to the pager as the first tab's page.
     */
    lateinit var currentBinding: ViewCloudCurrentBinding
    lateinit var lvHottest: ListView
    lateinit var lvRecommended: ListView
    lateinit var lvRecent: ListView
    lateinit var lvRecord: ListView
    
    /**
     * Last song accepted by selectSong, and null until the first one. Record playback and
     * moveCurrentBookRecordsFirst read it with !!.
     */
    var selectedSong: Song? = null
    /**
     * Holds a song passed to selectSong before the fragment was added; onViewCreated clears it and
     * replays it.
     */
    private var pendingSong: Song? = null
    /**
     * Called with the song of a clicked item, but only when a song is found for it.
     */
    var onSongSelected: ((Song) -> Unit)? = null
    /**
     * Called when the current tab's right button is tapped.
     */
    var onRecordClick: (() -> Unit)? = null
    
    companion object {
        fun newInstance(): CloudFragment {
            return CloudFragment()
        }
    }
    
    override fun getLayoutId(): Int = R.layout.fragment_cloud
    
    override fun getViewModelClass(): Class<CloudViewModel> = CloudViewModel::class.java
    
    /**
     * Tab titles use the text color when idle and the theme's primary color when selected,
     * matching the indicator.
     */
    override fun getStyle() {
        super.getStyle()
        mBinding.tabLayout.setTabTextColors(
            ContextCompat.getColor(requireContext(), R.color.text),
            ThemeColors.primaryColor
        )
        mBinding.tabLayout.setSelectedTabIndicatorColor(ThemeColors.primaryColor)
    }
    
    /**
     * Order matters here: the four list views and the current-tab binding must exist before
     * setupTabs hands them to the pager, and the adapters are then set on those same views.
     */
    override fun initData() {
        currentBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_cloud_current, null, false)
        lvHottest = createListView()
        lvRecommended = createListView()
        lvRecent = createListView()
        lvRecord = createListView()
        
        // 设置TabLayout
        setupTabs()
        
        addDecoratedViews(
            currentBinding.btnRight,
            currentBinding.btnLeft,
            mBinding.button
        )
        
        // 点赞
        val zanClick: (Music) -> Unit = { music -> viewModel.likeMusic(music) }
        // Maps a child view id to a handler taking the row's music item. Only the like icon is
        // wired, and the record list gets no map.
        val clickListeners = mapOf(R.id.imgZan to zanClick)
        
        // 当前
        val currentAdapter = MyListAdapter(viewModel.allMusic, R.layout.list_item_music, 1, clickListeners)
        // The current tab plays first and then reports the song, and stays silent when the imageId
        // matches no local song.
        currentAdapter.onItemClick = { adapter: MyListAdapter<Music>, item: Music ->
            playMusicList(item, adapter.items)
            val song = BookRepository().findSongById(item.imageId)
            if (song != null) {
                onSongSelected?.invoke(song)
            }
        }
        currentBinding.listCloud.adapter = currentAdapter
        
        // 近期、热门、动态共用的点击处理
        val cloudItemClick = { adapter: MyListAdapter<Music>, item: Music ->
            val song = BookRepository().findSongById(item.imageId)
            if (song != null) {
                onSongSelected?.invoke(song)
            } else {
                ToastUtils.showLongToast("本地歌本目录尚未更新，请重新打开试试。多次尝试仍不能更新的话，可能是服务端尚未开始更新。")
            }
            playMusicList(item, adapter.items)
        }
        
        // Tab names and collections differ: the recent tab shows favoriteMusic, the hottest tab
        // shows recentMusic and the dynamic tab shows downloadedMusic, matching the load calls in
        // setupTabs.
        val recentAdapter = MyListAdapter(viewModel.favoriteMusic, R.layout.list_item_music, 1, clickListeners)
        recentAdapter.onItemClick = cloudItemClick
        lvRecent.adapter = recentAdapter
        
        val hottestAdapter = MyListAdapter(viewModel.recentMusic, R.layout.list_item_music, 1, clickListeners)
        hottestAdapter.onItemClick = cloudItemClick
        lvHottest.adapter = hottestAdapter
        
        val recommendedAdapter = MyListAdapter(viewModel.downloadedMusic, R.layout.list_item_music_recommended, 1, clickListeners)
        recommendedAdapter.onItemClick = cloudItemClick
        lvRecommended.adapter = recommendedAdapter
        
        // 我的录音
        val recordAdapter = MyListAdapter(viewModel.localMusic, R.layout.list_item_music_record, 1)
        // Records already carry their Song, so no repository lookup is made here.
        recordAdapter.onItemClick = { adapter: MyListAdapter<Music>, item: Music ->
            playMusicList(item, adapter.items)
            val song = item.song
            if (song != null) {
                onSongSelected?.invoke(song)
            }
        }
        lvRecord.adapter = recordAdapter
        
        // 录音按钮
        currentBinding.btnRight.setOnClickListener { onRecordButtonClick(it) }
        
        // 开始播放我的录音
        currentBinding.btnLeft.setOnClickListener { onPlayRecordClick(it) }
    
        // 刷新当前Tab
        mBinding.button.setOnClickListener { onRefreshClick(it) }
    }
    
    override fun initContent() {
        // Exposes the view model to the fragment layout's data binding.
        mBinding.cloudViewModel = viewModel
    }
    
    /**
     * Each emission only triggers a redraw, because the refresh methods ignore the emitted list.
     * favoriteFilter instead clears the tab collections and reloads the selected tab.
     */
    override fun observeViewModel() {
        super.observeViewModel()
        // 监听数据变化
        viewModel.favoriteFilter.observe(viewLifecycleOwner) {
            onCloudFlagChanged(it)
        }
        
        viewModel.allMusicLive.observe(viewLifecycleOwner) {
            refreshCurrent(it)
        }
        
        viewModel.favoriteMusicLive.observe(viewLifecycleOwner) {
            refreshRecent(it)
        }
        
        viewModel.downloadedMusicLive.observe(viewLifecycleOwner) {
            refreshRecommended(it)
        }
        
        viewModel.recentMusicLive.observe(viewLifecycleOwner) {
            refreshHottest(it)
        }
        
        viewModel.localMusicLive.observe(viewLifecycleOwner) {
            refreshRecord(it)
        }
    }
    
    /**
     * playViewModel is set before the super call, so anything that call reaches can already use
     * it. A song queued by selectSong is replayed afterwards, when isAdded is true and the song is
     * applied.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // 使用 Activity 作用域获取 PlayViewModel
        playViewModel = ViewModelProvider(requireActivity()).get(PlayViewModel::class.java)
        super.onViewCreated(view, savedInstanceState)
        
        // 处理待处理的歌曲选择
        pendingSong?.let {
            pendingSong = null
            selectSong(it)
        }
    }
    
    private fun setupTabs() {
        // Titles and views pair by index, and indices 0 to 4 are what the tab listener and
        // loadSelectedTab switch on.
        val titles = mutableListOf("当前", "近期", "动态", "热门", "我的录音")
        // 将所有views放入列表
        val views = mutableListOf(
            currentBinding.root,
            lvRecent,
            lvRecommended,
            lvHottest,
            lvRecord
        )
        
        // 创建ViewPager适配器
        val adapter = ViewPagerAdapter(views, titles)
        mBinding.viewPager.setAdapter(adapter)
        
        // 配置TabLayout
        mBinding.tabLayout.setTabMode(TabLayout.MODE_FIXED)
        mBinding.tabLayout.setupWithViewPager(mBinding.viewPager)
        
        // 设置Tab选择监听器
        mBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Tabs 1 to 4 load their collection each time they are selected. Tab 0 loads nothing
            // and only hides linearLayout, which onTabUnselected shows again on leaving it.
            override fun onTabSelected(tab: TabLayout.Tab) {
                val position = tab.position
                when (position) {
                    0 -> {
                        // 当前
                        mBinding.linearLayout.setVisibility(View.GONE)
                    }
                    1 -> {
                        // 近期
                        viewModel.loadFavoriteMusic()
                    }
                    2 -> {
                        // 动态
                        viewModel.loadDownloadedMusic()
                    }
                    3 -> {
                        // 热门
                        viewModel.loadRecentMusic()
                    }
                    4 -> {
                        // 我的录音
                        viewModel.loadLocalMusic()
                        // the records load asynchronously: refreshRecord reorders them once loaded
                        moveCurrentBookRecordsFirst()
                    }
                }
            }
            
            override fun onTabReselected(tab: TabLayout.Tab) {
            }
            
            override fun onTabUnselected(tab: TabLayout.Tab) {
                if (tab.position == 0) {
                    mBinding.linearLayout.setVisibility(View.VISIBLE)
                }
            }
        })
    }
    
    /**
     * Clears all four tab collections, so the unselected tabs stay empty until they are next
     * selected, then reloads only the selected one. The current tab's allMusic is left as is.
     */
    private fun onCloudFlagChanged(isChecked: Boolean) {
        // 设置复选框状态为传进来的状态
        mBinding.checkBox.setChecked(isChecked)
        viewModel.favoriteMusic.clear()
        viewModel.downloadedMusic.clear()
        viewModel.recentMusic.clear()
        viewModel.localMusic.clear()
        
        // 重新加载当前选中的Tab数据
        loadSelectedTab()
    }
    
    private fun refreshCurrent(musicList: List<Music>?) {
        (currentBinding.listCloud.adapter as BaseAdapter).notifyDataSetChanged()
    }
    
    /**
     * Tab 0 has no case, so refreshing there only redraws. All four list adapters are notified so
     * that collections cleared here or in onCloudFlagChanged are redrawn empty at once.
     */
    private fun loadSelectedTab() {
        val position = mBinding.tabLayout.getSelectedTabPosition()
        // 先清空旧数据再重新加载
        when (position) {
            1 -> {
                // 近期
                viewModel.favoriteMusic.clear()
                viewModel.loadFavoriteMusic()
            }
            2 -> {
                // 动态
                viewModel.downloadedMusic.clear()
                viewModel.loadDownloadedMusic()
            }
            3 -> {
                // 热门
                viewModel.recentMusic.clear()
                viewModel.loadRecentMusic()
            }
            4 -> {
                // 我的录音
                viewModel.localMusic.clear()
                viewModel.loadLocalMusic()
            }
        }
        (lvRecent.adapter as BaseAdapter).notifyDataSetChanged()
        (lvRecommended.adapter as BaseAdapter).notifyDataSetChanged()
        (lvHottest.adapter as BaseAdapter).notifyDataSetChanged()
        (lvRecord.adapter as BaseAdapter).notifyDataSetChanged()
    }
    
    private fun refreshRecent(musicList: List<Music>?) {
        (lvRecent.adapter as BaseAdapter).notifyDataSetChanged()
    }
    
    private fun refreshRecommended(musicList: List<Music>?) {
        (lvRecommended.adapter as BaseAdapter).notifyDataSetChanged()
    }
    
    private fun refreshHottest(musicList: List<Music>?) {
        (lvHottest.adapter as BaseAdapter).notifyDataSetChanged()
    }
    
    private fun refreshRecord(musicList: List<Music>?) {
        // Reorders before notifying, so the list is drawn with the selected book's records first.
        moveCurrentBookRecordsFirst()
        (lvRecord.adapter as BaseAdapter).notifyDataSetChanged()
    }

    private fun moveCurrentBookRecordsFirst() {
                        // 将当前歌本的录音前置
                        try {
                            val lvRecordAdapter = lvRecord.adapter as MyListAdapter<Music>
                            // Walks from the first index up; each matching record moves to the end
                            // of the records already moved, so the ones still to visit keep their
                            // indices and matching records end up in front in their original order.
                            var front = 0
                            // For book ids A,B,A,C,A with A selected: i=0 moves A to 0 and front
                            // becomes 1. At i=2, A is removed and inserted at 1, giving A,A,B,C,A
                            // with front 2. At i=4, A is inserted at 2, giving A,A,A,B,C. The
                            // count never changes, since each removal is paired with one insert.
                            for (i in 0 until lvRecordAdapter.count) {
                                val record = lvRecordAdapter.getItem(i)
                                if (record.bookId == selectedSong!!.bookId) {
                                    lvRecordAdapter.removeAt(i)
                                    lvRecordAdapter.insert(front++, record)
                                }
                            }
                        } catch (e: Exception) {
                            Logger.d("将当前歌本的录音前置", e)
                        }
    }
    
    private fun createListView(): ListView {
        // Divider null drops row separators, and cacheColorHint 0 gives a transparent scroll
        // cache.
        return ListView(requireContext()).apply {
            divider = null
            cacheColorHint = 0
            isFastScrollEnabled = true
        }
    }
    
    private fun onRefreshClick(v: View) {
        loadSelectedTab()
    }
    
    private fun onRecordButtonClick(v: View) {
        onRecordClick?.invoke()
    }
    
    /**
     * Builds a playlist from every song in the selected song's book that has a record file on
     * disk, then plays the selected one. Returns early when the selected song has no record file
     * or its book is not found.
     */
    private fun onPlayRecordClick(v: View) {
        val recordFile = File(selectedSong!!.fullRecordName)
        if (!recordFile.exists()) {
            ToastUtils.showShortToast("没有录音文件")
            return
        }
        
        val musicList = Vector<Music>()
        var playMusic: Music? = null
        
        val book = Book.findById(selectedSong!!.bookId)
        if (book == null) return
        
        for (song in book.songs) {
            val file = File(song.fullRecordName)
            if (!file.exists()) continue
            val tempMusic = Music(
                0,
                song.id,
                song.bookId,
                song.name,
                2,
                "", "", song.name, null, null
            )
            tempMusic.song = song
            // The entry's file path is the song's record file, which the loop has just checked
            // exists.
            tempMusic.filePath = song.fullRecordName
            musicList.add(tempMusic)
            
            // Compared with ==, so the entry is picked by Song equality. If none matches, the
            // playlist is still set but nothing is played.
            if (song == selectedSong) {
                playMusic = tempMusic
            }
        }
        playViewModel.setPlaylist(musicList)
        playMusic?.let { playViewModel.play(it, PlayViewModel.OriginType.Cloud) }
    }
    
    fun selectSong(song: Song) {
        if (!isAdded) {
            // Fragment 尚未初始化完成，保存待处理
            pendingSong = song
            return
        }
        
        // Compared by identity, so an equal but separate Song object still triggers
        // loadRelatedMusic.
        if (selectedSong === song) return
        selectedSong = song
        viewModel.loadRelatedMusic(song)
    }
    
    /**
     * Keeps only items whose imageId resolves to a local song and attaches that song to each kept
     * item in place. A list of three with one unknown id gives a playlist of two. The clicked item
     * is passed to play whether or not it was kept.
     */
    private fun playMusicList(music: Music, musicList: List<Music>) {
        // 创建包含Song信息的Playlist
        val playlist = Vector<Music>()
        val bookRepository = BookRepository()
        
        for (musicItem in musicList) {
            // 确保每个Music都有对应的Song信息
            val song = bookRepository.findSongById(musicItem.imageId)
            if (song != null) {
                musicItem.song = song
                playlist.add(musicItem)
            }
        }
        
        // 设置播放列表并开始播放
        playViewModel.setPlaylist(playlist)
        playViewModel.play(music, PlayViewModel.OriginType.Cloud)
        
        // 显示底部控制面板
        MainActivity.current.showBottomPanel()
    }
}
