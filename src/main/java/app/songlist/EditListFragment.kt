/*
 * Shows a full-screen dialog for editing a song list's name, singer, description and private flag.
 * newInstance stores the list and shows the dialog. initData then fills the form from that list
 * and wires the buttons. Save copies the form back into the same SongList object and hands it to
 * the save listener. The dialog stays open after saving, and only the back button dismisses it.
 */
package app.songlist

import androidx.fragment.app.FragmentActivity
import com.cz.hymn.R
import com.cz.hymn.model.entity.SongList
import com.cz.hymn.ui.song.SongHomeViewModel
import app.base.BaseDialogFragment.DialogStyle
import app.base.StyledViewModelFragment
import app.databinding.SongListEditBinding
import app.util.ThreadUtils
import app.util.ViewUtils

/**
 * 编辑歌单信息对话框
 * 
 * 功能：
 * 1. 显示并编辑歌单的基本信息（名称、歌手、描述、隐私设置）
 * 2. 支持保存和取消操作
 * 3. 自动显示软键盘便于输入
 * 
 * 使用方式：
 * ```
 * EditListFragment.newInstance(activity, songList).apply {
 *     setOnSaveListener { updatedList ->
 *         // 保存编辑后的歌单信息
 *     }
 * }
 * ```
 */
class EditListFragment : StyledViewModelFragment<SongHomeViewModel, SongListEditBinding>(DialogStyle.FullScreen) {

    /**
     * Assigned only by newInstance before show and not kept in arguments, so a system-recreated
     * dialog finds it uninitialized.
     */
    private lateinit var songList: SongList
    /**
     * When null, saving still writes the form into songList but nothing is notified.
     */
    private var onSaveListener: ((SongList) -> Unit)? = null
    override fun getLayoutId(): Int {
        return R.layout.fragment_list_edit
    }

    override fun getViewModelClass(): Class<SongHomeViewModel> {
        return SongHomeViewModel::class.java
    }

    override fun initViews() {
        binding.viewModel = viewModel
    }

    override fun observeViewModel() {
        super.observeViewModel()
    }

    override fun initData() {
        // 系统重建时没有歌单数据，直接关闭对话框
        if (!::songList.isInitialized) {
            dismiss()
            return
        }
        val b=binding
        
        addTintedViews(b.topBar)
        // 初始化表单数据
        b.edtName.setText(songList.name)
        b.edtSinger.setText(songList.singer)
        b.edtDescription.setText(songList.description)
        b.chkPrivate.isChecked = songList.isPrivate

        // 设置保存按钮点击事件
        b.btnSubmit.setOnClickListener {
            // 从表单中收集数据
            songList.name = b.edtName.text.toString()
            songList.singer = b.edtSinger.text.toString()
            songList.description = b.edtDescription.text.toString()
            songList.isPrivate = b.chkPrivate.isChecked
            
            // 触发保存回调
            onSaveListener?.invoke(songList)
        }

        // 设置取消按钮点击事件
        b.btnBack.setOnClickListener {
            // 关闭对话框，不保存
            dismiss()
        }

        // 显示软键盘并聚焦到名称输入框
        b.edtName.requestFocus()
        // The keyboard request is posted to run 100 ms later instead of running inside initData.
        ThreadUtils.postDelayed(100, Runnable {
            ViewUtils.showKeyboard(this@EditListFragment.requireActivity(), b.edtName)
        })
    }

    /**
     * 设置保存监听器
     * 
     * @param listener 保存歌单的回调函数，每次点击保存按钮时触发
     */
    fun setOnSaveListener(listener: ((SongList) -> Unit)?) {
        // Only the latest listener is kept, and each save click calls whichever listener is set at
        // that moment.
        this.onSaveListener = listener
    }

    /**
     * 获取当前的保存监听器
     * 
     * @return 保存回调函数，如果未设置则返回null
     */
    fun getOnSaveListener(): ((SongList) -> Unit)? {
        return this.onSaveListener
    }



    companion object {
        /**
         * 创建编辑歌单的对话框实例
         * 
         * @param activity 父Activity
         * @param songList 要编辑的歌单对象
         * @return 配置好的EditListFragment实例
         */
        fun newInstance(activity: FragmentActivity, songList: SongList): EditListFragment {
            val fragment = EditListFragment()
            // Must be set before show, because initData dismisses the dialog when songList is
            // still uninitialized.
            fragment.songList = songList
            // Shown before the caller gets the instance back, so the listener is attached
            // afterwards, which still works because it is only read on click.
            fragment.show(activity.supportFragmentManager, "editList")
            return fragment
        }
    }
}
