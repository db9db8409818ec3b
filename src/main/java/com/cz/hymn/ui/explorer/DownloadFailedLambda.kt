/*
 * Clears the progress text, then posts a download-failure toast message.
 */
package com.cz.hymn.ui.explorer

/**
 * 下载失败时清除进度并提示。
 */
internal suspend fun downloadFailedLambda(model: ExplorerViewModel) {
    model.downloadProgress.setValue("")
    model.toastMessage.setValue("出现异常，下载失败。")
}
