/*
 * Lets the user choose the app's storage root from a bottom dialog that lists the primary
 * app-specific external directory, a public external directory and, when present, a second
 * app-specific directory. Each row carries its path in its tags, and tapping it runs selectPath.
 * That method checks the write permission, creates the directory and offers to copy, move or just
 * switch. Copy and move walk the current root on an IO coroutine, showing each file name in
 * titleView, then setRootAndRescan stores the new root and resets the book database. A path chosen
 * without permission waits in pendingPath and is retried from the permission callbacks.
 */
package app.storage

import android.Manifest
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import app.base.BaseDialogFragment
import app.base.BaseDialogFragment.DialogStyle
import app.core.AppSettings
import app.databinding.RootFragmentBinding
import app.databinding.ViewSettingsPathBinding
import storage.StorageUtils
import app.sync.BookRepository
import app.util.DeviceInfo
import app.util.FileUtils
import app.util.Logger
import com.cz.hymn.App
import com.cz.hymn.R
import java.io.File
import java.util.Vector
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions

class RootPathFragment : BaseDialogFragment<RootFragmentBinding>(DialogStyle.Bottom),
    EasyPermissions.PermissionCallbacks {

    /**
     * Only callbacks carrying this code react in onPermissionsDenied and onPermissionsGranted.
     */
    val requestCode: Int = 10001
    private val writePermission = Manifest.permission.WRITE_EXTERNAL_STORAGE
    /**
     * Path tapped while the permission was missing, kept so it can be retried once permission is
     * granted.
     */
    private var pendingPath: String? = null
    /**
     * Rows in the order they were added; updateCheckedStates re-syncs their check marks with
     * AppSettings.root.
     */
    private val pathViews = Vector<ViewSettingsPathBinding>()

    override fun getLayoutId3(): Int = R.layout.fragment_root

    override fun initViews() {
    }

    override fun initData() {
        // One entry per storage volume, and an entry can be null when its volume is unavailable,
        // so the element type is nullable.
        val dirs: Array<out File?> = requireContext().getExternalFilesDirs("诗歌本")
        if (dirs.isNotEmpty()) {
            addPathOption(
                resources.getString(R.string.fragment_root_path1),
                resources.getString(R.string.fragment_root_remark1),
                dirs[0]!!.absolutePath
            )
        } else {
            Toast.makeText(requireActivity(), R.string.fragment_root_error1, Toast.LENGTH_SHORT)
                .show()
        }

        addPathOption(
            resources.getString(R.string.fragment_root_path3),
            resources.getString(
                if (Build.VERSION.SDK_INT >= 30)
                    R.string.fragment_root_remark3
                else
                    R.string.fragment_root_remark2
            ),
            Environment.getExternalStoragePublicDirectory("诗歌本").absolutePath
        )

        // A second volume is listed only when it exists and its directory is non-null.
        if (dirs.size > 1 && dirs[1] != null) {
            addPathOption(
                resources.getString(R.string.fragment_root_path2),
                resources.getString(R.string.fragment_root_remark1),
                dirs[1]!!.absolutePath
            )
        }

        // Logs the current root and every non-null candidate directory.
        Logger.instance.log(AppSettings.root)
        for (dir in dirs) {
            if (dir == null) continue
            Logger.instance.log(dir.absolutePath)
        }
    }

    /**
     * 向列表添加一个可选择的存储路径项。
     */
    private fun addPathOption(title: String, remark: String, path: String) {
        // With attachToRoot set to true, each row is appended to bottomLayout at once, so the
        // order of addPathOption calls is the display order.
        val itemBinding = DataBindingUtil.inflate<ViewSettingsPathBinding>(
            LayoutInflater.from(context),
            R.layout.view_settings_path,
            binding.bottomLayout,
            true
        )

        itemBinding?.let {
            pathViews.add(it)
            // The root's tag is read by updateCheckedStates and the button's tag by the click
            // listener below.
            it.root.tag = path
            it.tvName.text = title
            it.tvPath.text = remark
            // A row starts checked only when its path string equals the current root exactly.
            it.btnSelect.isChecked = (path == AppSettings.root)
            it.btnSelect.tag = path

            it.btnSelect.setOnClickListener { view ->
                val selectedPath = view.tag as String?
                if (selectedPath != null) {
                    selectPath(selectedPath)
                }
            }
        }
    }

    /**
     * rootPath stays fixed while path descends, and each file's destination swaps rootPath for
     * selectedRoot. For example, root /a/x, file /a/x/b/c.txt and target /s/y give /s/y/b/c.txt.
     * Destinations that already exist are skipped, so a rerun does not copy them again. A
     * directory whose listFiles returns null is skipped with its whole subtree.
     */
    private suspend fun copyRecursively(rootPath: String, path: String, selectedRoot: String) {
        val f = File(path)
        if (f.isDirectory) {
            val fs = f.listFiles() ?: return
            for (file in fs) {
                copyRecursively(rootPath, file.absolutePath, selectedRoot)
            }
        } else {
            // The caller runs on Dispatchers.IO, so the label update switches to Main, and only
            // while the fragment still has a context.
            if (context != null) {
                withContext(Dispatchers.Main) {
                    binding.titleView.visibility = View.VISIBLE
                    binding.titleView.text = String.format(
                        getString(R.string.fragment_root_is_copying),
                        f.name
                    )
                }
            }
            val toPath = path.replace(rootPath, selectedRoot)
            if (!StorageUtils.exists(toPath)) {
                FileUtils.instance.copyFile(path, toPath)
                Logger.instance.log("copy file $path to $toPath")
            }
        }
    }

    /**
     * Stores the new root, resets the book database, then reports login on a separate coroutine
     * after a 500 ms delay.
     */
    private fun setRootAndRescan(selectedRoot: String) {
        AppSettings.root = selectedRoot
        val bookRepository = BookRepository()
        bookRepository.resetDatabase()
        GlobalScope.launch {
            delay(500L)
            DeviceInfo.instance.reportLogin(App.settings.loginNamePref)
        }
    }

    /**
     * Same walk and path mapping as copyRecursively, but files are moved, and the log line names
     * only the target root.
     */
    private suspend fun moveRecursively(rootPath: String, path: String, selectedRoot: String) {
        val f = File(path)
        if (f.isDirectory) {
            val fs = f.listFiles() ?: return
            for (file in fs) {
                moveRecursively(rootPath, file.absolutePath, selectedRoot)
            }
        } else {
            if (context != null) {
                withContext(Dispatchers.Main) {
                    binding.titleView.visibility = View.VISIBLE
                    binding.titleView.text = String.format(
                        getString(R.string.fragment_root_is_moving),
                        f.name
                    )
                }
            }
            val toPath = path.replace(rootPath, selectedRoot)
            if (!StorageUtils.exists(toPath)) {
                FileUtils.instance.moveFile(path, toPath)
                Logger.instance.log("move file $path to $selectedRoot")
            }
        }
    }

    /**
     * AppSettings.root is read when the coroutine starts, as both the walk's root and its first
     * path. The root switches only if the whole walk finishes without an exception; otherwise a
     * failure message is shown and the old root stays.
     */
    private fun onCopyConfirmed(selectedRoot: String, di: DialogInterface, whichButton: Int) {
        GlobalScope.launch(Dispatchers.IO) {
            try {
                copyRecursively(AppSettings.root, AppSettings.root, selectedRoot)
                setRootAndRescan(selectedRoot)
            } catch (e: Exception) {
                App.settings.showMessage("复制失败")
            }
        }
    }

    private fun onMoveConfirmed(selectedRoot: String, di: DialogInterface, whichButton: Int) {
        // The button is disabled before the move starts, so it cannot be started a second time
        // from this dialog.
        binding.button.isEnabled = false
        GlobalScope.launch(Dispatchers.IO) {
            try {
                moveRecursively(AppSettings.root, AppSettings.root, selectedRoot)
                setRootAndRescan(selectedRoot)
            } catch (e: Exception) {
                App.settings.showMessage("移动失败")
            }
        }
    }

    /**
     * Switches the root without transferring any files.
     */
    private fun onSortConfirmed(selectedRoot: String, di: DialogInterface, whichButton: Int) {
        setRootAndRescan(selectedRoot)
    }

    /**
     * Used when a tap did not switch the root, so that the check marks again show only the current
     * root.
     */
    private fun updateCheckedStates() {
        for (pathBinding in pathViews) {
            pathBinding.btnSelect.isChecked = (pathBinding.root.tag == AppSettings.root)
        }
    }

    private fun selectPath(selectedRoot: String) {
        // Tapping the row of the current root does nothing.
        if (selectedRoot == AppSettings.root) return

        // 应用自身目录下的路径无需存储权限
        val hasPermission = selectedRoot.contains(requireContext().packageName) ||
                EasyPermissions.hasPermissions(requireContext(), writePermission)

        // Requests the permission, keeps the path for a later retry and resets the check marks,
        // since the root has not changed yet.
        if (!hasPermission) {
            EasyPermissions.requestPermissions(
                this, getString(R.string.fragment_root_rationale1), requestCode, writePermission
            )
            pendingPath = selectedRoot
            updateCheckedStates()
            return
        }

        // The directory is created first so that canWrite and canRead below test the real target.
        val f = File(selectedRoot)
        if (!f.exists()) {
            f.mkdirs()
        }

        if (f.canWrite()) {
            val builder = AlertDialog.Builder(requireContext())
                .setMessage(R.string.fragment_root_message)
                .setPositiveButton(R.string.fragment_root_copy) { di, which ->
                    onCopyConfirmed(selectedRoot, di, which)
                }
                .setNeutralButton(R.string.fragment_root_no_sort) { di, which ->
                    onSortConfirmed(selectedRoot, di, which)
                }

            // Move is offered only when the current root is writable too.
            if (File(AppSettings.root).canWrite()) {
                builder.setNegativeButton(R.string.fragment_root_move) { di, which ->
                    onMoveConfirmed(selectedRoot, di, which)
                }
            }
            builder.create().show()
        } else if (f.canRead()) {
            Toast.makeText(requireActivity(), R.string.fragment_root_only_read, Toast.LENGTH_SHORT)
                .show()
            updateCheckedStates()
        } else {
            Toast.makeText(requireActivity(), R.string.fragment_root_can_not_read, Toast.LENGTH_SHORT)
                .show()
            updateCheckedStates()
        }
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        // Only a permanent denial leads to the system-settings dialog; otherwise nothing happens
        // and pendingPath is kept.
        if (requestCode == this.requestCode && EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            AppSettingsDialog.Builder(this)
                .setTitle(R.string.fragment_root_title)
                .setRationale(R.string.fragment_root_rationale2)
                .setPositiveButton(R.string.fragment_root_go)
                .build()
                .show()
        }
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        if (requestCode == this.requestCode) {
            // Retries the waiting path, which now passes the permission check in selectPath.
            pendingPath?.let { selectPath(it) }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 从系统设置页返回后重试待处理的路径
        if (requestCode == AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE &&
            EasyPermissions.hasPermissions(requireContext(), writePermission)
        ) {
            // Cleared before the retry; selectPath stores it again if the permission is still
            // missing.
            pendingPath?.let {
                pendingPath = null
                selectPath(it)
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Hands the result to EasyPermissions, which calls back onPermissionsGranted or
        // onPermissionsDenied on this fragment.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    companion object {
        fun createFragment(): RootPathFragment {
            return RootPathFragment()
        }
    }
}
