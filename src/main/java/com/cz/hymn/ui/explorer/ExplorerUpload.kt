/*
 * Uploads the checked local items to a WebDAV server on the calling coroutine's context, switching
 * to the main thread only to set the progress text and the toast. It finishes by reloading the
 * listing for webdavDir, which may differ from the target dir.
 */
package com.cz.hymn.ui.explorer

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.thegrizzlylabs.sardineandroid.Sardine
import app.util.Logger
import java.io.File

/**
 * 资源管理器-上传文件到WEBDAV
 *
 */

    /**
     * Uploads every checked item in currentItems into dir, then refreshes the WebDAV listing; any
     * exception ends the whole batch with a failure toast.
     */
    suspend fun ExplorerViewModel.uploadFiles(remote: Sardine, dir: String) {
        try {
            // The target directory is created first when it does not exist yet, so item uploads
            // have somewhere to land.
            if (!remote.exists(dir)) {
                remote.createDirectory(dir)
            }

            for (item in currentItems) {
                // Cancellation is checked per top-level item, so an item already started still
                // finishes.
                if (item.checked && !uploadCancelled) {
                    // A directory item first gets its remote folder tree through createRemoteDirs
                    // and then its files through uploadRecursive. A plain file goes straight to
                    // uploadRecursive.
                    if (item.type == "dir") {
                        createRemoteDirs(item, dir)
                    }

                    uploadRecursive(remote, File(item.absolutePath), dir)
                }
            }
            // LiveData updates run on the main thread; the completion toast is skipped after a
            // cancel.
            withContext(Dispatchers.Main) {
                uploadProgress.setValue("")
                if (!uploadCancelled) {
                    toastMessage.setValue("上传完成")
                }
            }

            // This refresh is skipped when an exception is thrown.
            loadWebdavDirectory(webdavDir)
        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                // The progress text is cleared on failure too, so no stale progress stays on
                // screen.
                uploadProgress.setValue("")
                toastMessage.setValue("出现异常，上传失败。")
            }
            Logger.d("uploadFiles", e)
        }
    }

