/*
 * Runs a two-page file explorer, one page for local files and one for WebDAV files, shown as
 * ViewPager pages behind a TabLayout. initData2 inflates both panel bindings and then sets up the
 * tabs, the local panel and the WebDAV panel, and every later method reads those lateinit
 * bindings. The lists bind directly to ExplorerViewModel collections, and the LiveData observers
 * only make the adapters redraw or update the path text. The upload and download buttons keep
 * their running state in their own label text, and the progress observers reset that label when
 * the reported path is empty.
 */
package ui.fileexplorer

import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.BaseAdapter
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.BindingListAdapter
import app.adapter.BindingRecyclerAdapter
import app.adapter.ViewPagerAdapter
import app.base.ViewModelFragment
import app.core.ThemeColors
import app.databinding.ExplorerFragmentBinding
import app.databinding.FileExplorerWebBinding
import app.databinding.ViewFileExplorerLocalBinding
import app.util.Logger
import app.util.Preferences
import com.cz.hymn.R
import com.cz.hymn.ui.explorer.ExplorerViewModel
import com.cz.hymn.ui.explorer.ExplorerViewModel.FileInfo2 as FileInfo
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.jetbrains.anko.sdk27.coroutines.onClick
import java.util.Vector

class FileExplorerFragment : ViewModelFragment<ExplorerViewModel, ExplorerFragmentBinding>() {
    private lateinit var localBinding: ViewFileExplorerLocalBinding
    private lateinit var webBinding: FileExplorerWebBinding
    var tabViews: MutableList<View> = Vector()
    var tabTitles: MutableList<String> = Vector()


    companion object {
        fun newInstance() = FileExplorerFragment()
    }

    /**
     * Redraws both the file list and the horizontal path bar from the view model's lists. The
     * Boolean is ignored, so any emission of dirChanged causes a full refresh.
     */
    private fun onLocalFilesChanged(b: Boolean) {
        (localBinding.listFiles.adapter as BaseAdapter).notifyDataSetChanged()
        localBinding.recyclerFiles.adapter!!.notifyDataSetChanged()
    }

    private fun onLocalPathChanged(path: String?) {
        localBinding.tvPath.text = path
        // An empty progress path puts the label back to upload, so the next click on btnCancel
        // starts a new upload instead of cancelling one.
        if (path!!.length == 0) {
            localBinding.btnCancel.text = getString(R.string.view_explorer_local_upload)
        }
    }

    private fun onWebPathChanged(path: String?) {
        webBinding.statusText.setText(path)
        // Same rule as the local panel: an empty path restores the download label on btnCopy, so
        // its next click calls downloadChecked again.
        if (path!!.length == 0) {
            webBinding.btnCopy.text = getString(R.string.view_explorer_web_download)
        }
    }

    /**
     * Called on every emission of downloading, whatever its value, to redraw the web file list and
     * the web path bar.
     */
    private fun onWebFilesChanged(b: Boolean) {
        (webBinding.fileList.adapter as BaseAdapter).notifyDataSetChanged()
        webBinding.webList.adapter!!.notifyDataSetChanged()
    }

    /**
     * Reads both lateinit panel bindings, so it needs initData2 to have run first; otherwise
     * Kotlin throws UninitializedPropertyAccessException.
     */
    override fun applyTheme() {
        super.applyTheme()

        // ✅ Tab 颜色
        binding.tabLayout.setTabTextColors(
            ContextCompat.getColor(requireContext(), R.color.gray),
            ContextCompat.getColor(requireContext(), R.color.text)
        )
        // Unselected tab titles are gray, the selected one uses the text color, and the indicator
        // follows the primary theme color.
        binding.tabLayout.setSelectedTabIndicatorColor(ThemeColors.getPrimaryColor())

        // =========================
        // 本地文件面板
        // =========================

        // 底部背景
        localBinding.root.findViewById<View?>(R.id.bottom)
            ?.setBackgroundColor(ThemeColors.getPrimaryColor())

        // 删除 / 上传按钮
        localBinding.root.findViewById<View?>(R.id.btnDelete)
            ?.let { ThemeColors.applyPrimary(it) }

        // Every lookup uses ?., so a panel layout that lacks one of these ids is skipped instead
        // of failing.
        localBinding.root.findViewById<View?>(R.id.btnUpload)
            ?.let { ThemeColors.applyPrimary(it) }

        // =========================
        // 网盘文件面板
        // =========================

        // 底部背景
        webBinding.root.findViewById<View?>(R.id.bottom)
            ?.setBackgroundColor(ThemeColors.getPrimaryColor())

        // 删除 / 下载 / 设置按钮
        webBinding.root.findViewById<View?>(R.id.btnDelete)
            ?.let { ThemeColors.applyPrimary(it) }

        webBinding.root.findViewById<View?>(R.id.btnDownload)
            ?.let { ThemeColors.applyPrimary(it) }

        webBinding.root.findViewById<View?>(R.id.btnWebdavSetting)
            ?.let { ThemeColors.applyPrimary(it) }

        webBinding.root.findViewById<View?>(R.id.btnWebdavSetting2)
            ?.let { ThemeColors.applyPrimary(it) }
    }

    /**
     * dirChanged and downloading only trigger adapter redraws, while uploadProgress and
     * downloadProgress carry the path text that is shown.
     */
    override fun observeViewModel() {
        super.observeViewModel()
        // Like the path observers, this one is tied to the view lifecycle.
        viewModel.dirChanged.observe(viewLifecycleOwner) { b: Boolean ->
            onLocalFilesChanged(
                b
            )
        }
        viewModel.uploadProgress.observe(viewLifecycleOwner) { path: String? ->
            onLocalPathChanged(
                path
            )
        }
        viewModel.downloadProgress.observe(viewLifecycleOwner) { path: String? ->
            onWebPathChanged(
                path
            )
        }
        // Also tied to the view lifecycle, just like dirChanged.
        viewModel.downloading.observe(viewLifecycleOwner) { b: Boolean ->
            onWebFilesChanged(
                b
            )
        }
    }

    /**
     * Binds the local path bar to viewModel.pathDirs and the file list to viewModel.currentItems,
     * then wires the delete button and the upload toggle.
     */
    private fun setupLocalPanel() {
        // 本地路径导航
        val pathAdapter =
            BindingRecyclerAdapter<FileInfo>(viewModel.pathDirs, R.layout.list_item_folder, 1)
        pathAdapter.onItemClick = { item: FileInfo ->
            viewModel.openDirectory(
                item
            )
        }
        // A horizontal layout makes pathDirs read left to right as a path, and tapping an entry
        // reopens that directory.
        val layoutManager = LinearLayoutManager(requireContext())
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        localBinding.recyclerFiles.layoutManager = layoutManager
        localBinding.recyclerFiles.adapter = pathAdapter


        // 文件列表
        val fileAdapter =
            BindingListAdapter<FileInfo>(viewModel.currentItems, R.layout.list_item_explorer, 1)
        // Every click first clears checked on all items in currentItems. A "dir" item then opens,
        // while any other type only ends up with nothing checked. Exceptions are logged at debug
        // level and not rethrown.
        fileAdapter.onClick = { _, item ->
            try {
                for (i in viewModel.currentItems) i.checked = false
                if (item.type == "dir") {
                    viewModel.openDirectory(item)
                }
            } catch (e: Exception) {
                Logger.debug("TransferView itemClick", e)
            }
        }
        localBinding.listFiles.adapter = fileAdapter


        // btnOk deletes whatever items are checked in the view model.
        localBinding.btnOk.onClick { viewModel.deleteCheckedItems() }
        // The label is the state. If it reads upload, the upload starts and the label becomes
        // stop. Otherwise the label goes back to upload and uploadCancelled is set for the view
        // model to act on.
        localBinding.btnCancel.onClick {
            if (localBinding.btnCancel.text == getString(R.string.view_explorer_local_upload)) {
                viewModel.startUpload()
                localBinding.btnCancel.text = getString(R.string.view_explorer_local_stop_upload)
            } else {
                localBinding.btnCancel.text = getString(R.string.view_explorer_local_upload)
                viewModel.uploadCancelled = true
            }
        }
    }

    /**
     * The page views and titles are matched by position, so the local root goes with the first
     * title and the web root with the second.
     */
    private fun setupTabs() {
        val navData = mutableListOf("本地", "网盘")

        val views = mutableListOf(localBinding.root, webBinding.root)

        binding.viewPager.adapter = ViewPagerAdapter(views, navData)
        // 让TabLayout显示所有的Tab，而不是只显示一部分
        binding.tabLayout.tabMode = TabLayout.MODE_FIXED
        // setupWithViewPager builds one tab per adapter page and keeps the selection in sync both
        // ways.
        binding.tabLayout.setupWithViewPager(binding.viewPager)
    }

    /**
     * Prefills the connection fields from the "Webdav" preference section, with empty strings and
     * false as defaults. editSearch holds the user name and editName holds the password.
     */
    private fun setupWebdavSettings() {
        webBinding.editPath.setText(Preferences.getString("Webdav", "Url", ""))
        webBinding.editSearch.setText(Preferences.getString("Webdav", "UserName", ""))
        webBinding.editName.setText(Preferences.getString("Webdav", "Password", ""))
        webBinding.checkHidden.setChecked(Preferences.getBoolean("Webdav", "UploadOverWrite", false))
        webBinding.checkAll.setChecked(Preferences.getBoolean("Webdav", "DownloadOverWrite", false))

        // The field values are read at click time, not when setup runs. On success the settings
        // toolbar is hidden; on failure a toast is shown only while the fragment still has an
        // activity.
        webBinding.btnMove.onClick {
            val url = webBinding.editPath.text.toString()
            val user = webBinding.editSearch.text.toString()
            val pass = webBinding.editName.text.toString()

            // testConnection does its work on GlobalScope; the result comes back to the main thread.
            GlobalScope.launch(Dispatchers.Main) {
            val connected = viewModel.testConnection(url, user, pass)

            if (connected) {
                webBinding.toolbarLayout.visibility = View.GONE
            } else {
                activity?.let { Toast.makeText(it, "参数错误，无法访问。", Toast.LENGTH_SHORT).show() }
            }
            }
        }
        webBinding.checkHidden.onClick {
            // Each checkbox click writes its new state to Preferences at once, with no save step.
            Preferences.putBoolean("Webdav", "UploadOverWrite", webBinding.checkHidden.isChecked())
        }
        webBinding.checkAll.onClick {
            Preferences.putBoolean("Webdav", "DownloadOverWrite", webBinding.checkAll.isChecked())
        }

        // Tries to load the stored directory at startup. Only a true result hides the settings
        // toolbar, and that view change is switched to the main thread.
        GlobalScope.launch {
            if (viewModel.loadWebdavDirectory()) {           // ✅ 成功才执行
                withContext(Dispatchers.Main) {
                    webBinding.toolbarLayout.visibility = View.GONE
                }
            }
        }

        val webAdapter =
            BindingRecyclerAdapter<FileInfo>(viewModel.webdavDirs, R.layout.list_item_folder, 1)
        // The load result is not used here, so any list update has to arrive through the view
        // model's own lists and observers.
        webAdapter.onItemClick = { item: FileInfo ->
            GlobalScope.launch {
                viewModel.loadWebdavDirectory(item)
            }
        }
        val linearLayoutManager = LinearLayoutManager(requireContext())
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        webBinding.webList.layoutManager = linearLayoutManager
        webBinding.webList.adapter = webAdapter

        val fileAdapter =
            BindingListAdapter<FileInfo>(viewModel.checkedItems, R.layout.list_item_explorer, 1)
        // Clears checked on every item in checkedItems, which is also this adapter's data. A "dir"
        // item then loads that WebDAV directory in the background.
        fileAdapter.onClick = { _, item ->
            try {
                for (i in viewModel.checkedItems) {
                    i.checked = false
                }
                if (item.type == "dir") {
                    GlobalScope.launch {
                        viewModel.loadWebdavDirectory(item)
                    }

                }
            } catch (e: Exception) {
                Logger.debug("TransferView itemClick", e)
            }
        }
        webBinding.fileList.adapter = fileAdapter


        // btnCreate calls downloadWeb, while btnCopy below toggles downloading of the checked
        // items.
        webBinding.btnCreate.onClick { viewModel.downloadWeb() }
        // Toggles like the upload button: the download label starts downloadChecked, and any other
        // label restores it and sets cancelled.
        webBinding.btnCopy.onClick {
            if (webBinding.btnCopy.text == getString(R.string.view_explorer_web_download)) {
                viewModel.downloadChecked()
                webBinding.btnCopy.text = getString(R.string.view_explorer_web_stop_download)
            } else {
                webBinding.btnCopy.text = getString(R.string.view_explorer_web_download)
                viewModel.cancelled = true
            }
        }

        // 设置按钮 → 显示设置布局
        webBinding.btnDelete.onClick {
            // btnDelete on this panel only shows the settings toolbar again, so the connection can
            // be edited.
            webBinding.toolbarLayout.visibility = View.VISIBLE
        }
    }

    /**
     * The bindings are inflated with no parent, because setupTabs hands their roots to the
     * ViewPager. Inflation must come before the three setup calls, which all read the bindings.
     */
    override fun initData2() {

        localBinding = DataBindingUtil.inflate(
            LayoutInflater.from(
                context
            ), R.layout.view_file_explorer_local, null, false
        )
        webBinding = DataBindingUtil.inflate(
            LayoutInflater.from(
                context
            ), R.layout.view_file_explorer_web, null, false
        )


        setupTabs()
        setupLocalPanel()
        setupWebdavSettings()

    }

    override fun getViewModelClass(): Class<ExplorerViewModel> {
        return ExplorerViewModel::class.java
    }

    /**
     * Reloads only while the fragment is attached to an activity and skips the call otherwise.
     */
    fun reloadIfAdded() {
        if (isAdded) {
            viewModel.reload()
        }
    }

    override fun getLayoutId4(): Int {
        return R.layout.fragment_explorer
    }

    override fun initContent() {
        // Gives the fragment layout's data binding the view model.
        binding.setVm(viewModel)
    }

    override fun onKey(keyCode: Int, event: KeyEvent?): Boolean {
        return when (keyCode) {
            // Back returns whatever goToParent reports. Every other key returns false and is not
            // handled here.
            KeyEvent.KEYCODE_BACK -> viewModel.goToParent()

            else -> false
        }
    }
}
