/*
 * Clears progress, toasts completion unless cancelled, and reopens currentDir, or rootDir when
 * null.
 */
package com.cz.hymn.ui.explorer

/**
 * 下载结束后清除进度，未取消时提示下载完成，并刷新当前目录。
 */
internal suspend fun downloadCompleteLambda(model: ExplorerViewModel) {
    model.downloadProgress.setValue("")
    if (!model.cancelled) model.toastMessage.setValue("下载完成")
    model.openDirectory(model.currentDir ?: model.rootDir)
}
