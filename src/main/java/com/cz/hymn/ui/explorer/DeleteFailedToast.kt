/*
 * Posts a fixed deletion-failure message to the model's toast value.
 */
package com.cz.hymn.ui.explorer

/**
 * 删除失败时的提示。
 */
internal suspend fun deleteFailedToast(model: ExplorerViewModel) {
    model.toastMessage.setValue("出现异常，删除失败。")
}
