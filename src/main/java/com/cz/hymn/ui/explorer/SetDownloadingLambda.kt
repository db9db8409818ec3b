package com.cz.hymn.ui.explorer

/**
 * 将 downloading 状态设为 true。
 */
internal suspend fun setDownloadingLambda(model: ExplorerViewModel) {
    // Any caller may set this; nothing here resets it to false.
    model.downloading.setValue(true)
}
