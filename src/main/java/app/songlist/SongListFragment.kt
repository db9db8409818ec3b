/*
 * Shows either the created or the collected song lists of SongHomeViewModel in a three-column
 * grid. The list type is read from the fragment arguments. initContent starts the first load.
 * initData builds a SongListAdapter over the matching view-model list and makes both the footer
 * click and footer attach load more. The loading LiveData refreshes the whole adapter, and the
 * title LiveData replaces the footer text.
 */
package app.songlist

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.cz.hymn.R
import com.cz.hymn.model.entity.SongList
import com.cz.hymn.ui.MainActivity
import com.cz.hymn.ui.play.PlayViewModel
import com.cz.hymn.ui.song.SongHomeViewModel
import app.base.ViewModelFragment
import app.databinding.FragmentSongListBinding

/**
 * 歌单列表Fragment - 显示歌单列表
 * 支持两种类型：我创建的歌单和我收藏的歌单
 */
class SongListFragment : ViewModelFragment<SongHomeViewModel, FragmentSongListBinding>() {
    // 当前列表类型：0=我创建的，1=我收藏的
    private val songListType: Int
        get() = arguments?.getInt("type") ?: 0
    /**
     * Set from onViewCreated before the base class runs, and read only through getPlayViewModel.
     */
    private lateinit var playViewModel: PlayViewModel

    companion object {
        /**
         * 创建新的SongListFragment实例
         */
        fun newInstance(type: Int): SongListFragment {
            val fragment = SongListFragment()
            // Kept in the arguments, so a fragment recreated by the system keeps its type.
            fragment.arguments = bundleOf("type" to type)
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // 获取PlayViewModel
        val playModel = ViewModelProvider(requireActivity()).get(
            PlayViewModel::class.java
        )
        // Assigned before super.onViewCreated, so the field is already set while the base class
        // runs.
        setPlayViewModel(playModel)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_song_list
    }

    override fun initContent() {
        // 设置数据绑定
        binding.setViewModel(viewModel)
        // 加载歌单数据
        viewModel!!.loadSongLists(songListType)
    }

    override fun getViewModelClass(): Class<SongHomeViewModel> {
        return SongHomeViewModel::class.java
    }

    override fun initData() {
        // 根据类型初始化数据
        val adapter: SongListAdapter
        // Only 0 selects the created lists, and any other value selects the collected lists.
        if (songListType == 0) {
            // 我创建的歌单
            adapter = SongListAdapter(
                viewModel!!.createdSongLists,
          OpenSongListAction,

            ) { openListItem ->
                // 播放歌单
                viewModel!!.loadSongListMusic(openListItem, true)
            }
        } else {
            // 我收藏的歌单
            adapter = SongListAdapter(
                viewModel!!.collectedSongLists,
                OpenSongListAction,

            ) { openListItem ->
                // 播放歌单
                viewModel!!.loadSongListMusic(openListItem, true)
            }
        }

        // 设置底部加载更多点击监听
        adapter.setOnFooterClickListener { text ->
            // 加载下一页
            viewModel!!.loadSongLists(songListType)
        }

        // 设置滚动到底部加载更多
        adapter.setOnLoadMoreListener { viewModel!!.loadSongLists(songListType) }

        // 设置网格布局
        binding.recyclerView.layoutManager = GridLayoutManager(context, 3)
        binding.recyclerView.adapter = adapter
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // 观察加载状态变化，刷新列表
        viewModel!!.loadingLiveData.observe(
            this
        ) { b: Boolean? ->
            val adapter =
                binding.recyclerView.adapter as SongListAdapter
            // Every change of the loading value, true or false, rebinds all rows, which also shows
            // the latest footerText.
            adapter.notifyDataSetChanged()
        }
        
        // 观察标题变化，更新底部提示文字
        viewModel!!.titleLiveData.observe(
            this
        ) { text: String ->
            val adapter =
                binding.recyclerView.adapter as SongListAdapter
            // Does not notify the adapter, so the new text appears on the next rebind.
            adapter.footerText = text
        }
    }

    /**
     * 获取PlayViewModel
     */
    fun getPlayViewModel(): PlayViewModel {
        return playViewModel
    }

    /**
     * 设置PlayViewModel
     */
    fun setPlayViewModel(playViewModel: PlayViewModel) {
        this.playViewModel = playViewModel
    }

    /**
     * 获取当前类型列表中的第一个歌单
     */
    fun getFirstSongList(): SongList? {
        // 如果是"我创建的"列表，获取第一个创建的歌单
        if (songListType == 0 && viewModel!!.createdSongLists.size > 0) {
            return viewModel!!.createdSongLists.first()
        }
        
        // 如果是"我收藏的"列表，获取第一个收藏歌单
        if (songListType == 1 && viewModel!!.collectedSongLists.size > 0) {
            return viewModel!!.collectedSongLists.first()
        }
        return null
    }
    /**
     * A single shared object that opens the tapped list through MainActivity.current, used as
     * itemClick for both list types.
     */
    object OpenSongListAction : Function1<SongList,Unit>{
        override fun invoke(p1: SongList) {
            MainActivity.current.showSongList(p1)
        }
    }

}
