/*
 * Posts a fixed download-failure message to the model's toast value.
 */
package com.cz.hymn.ui.explorer

/**
 * 下载失败时的提示。
 */
internal suspend fun downloadErrorToast(model: ExplorerViewModel) {
    model.toastMessage.setValue("出现异常，下载失败。")
}
