package com.cz.hymn.ui.explorer

import com.cz.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import t8.b_2
import app.util.Logger
import java.io.File

/**
 * 资源管理器-上传文件到WEBDAV
 *
 */

class ExplorerViewModel : BaseViewModel() {
    /**
     * Uploads every checked item in currentItems into dir, then refreshes the WebDAV listing; any
     * exception ends the whole batch with a failure toast.
     */
    suspend fun uploadFiles(remote: b_2, dir: String) {
        try {
            // The target directory is created first when it does not exist yet, so item uploads
            // have somewhere to land.
            if (!remote.D(dir)) {
                remote.t(dir)
            }

            for (item in currentItems) {
                // Cancellation is checked per top-level item, so an item already started still
                // finishes.
                if (item.checked && !uploadCancelled) {
                    if (item.type == "dir") {
                        createRemoteDirs(item, dir)
                    }

                    uploadRecursive(remote, File(item.absolutePath), dir)
                }
            }
            // LiveData updates run on the main thread; the completion toast is skipped after a
            // cancel.
            withContext(Dispatchers.Main) {
                uploadProgress.q("")
                if (!uploadCancelled) {
                    toastMessage.q("上传完成")
                }
            }

            // This refresh is skipped when an exception is thrown.
            loadWebdavDirectory(webdavDir)
        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                uploadProgress.q("")
                toastMessage.q("出现异常，上传失败。")
            }
            Logger.d("uploadFiles", e)
        }
    }

}
