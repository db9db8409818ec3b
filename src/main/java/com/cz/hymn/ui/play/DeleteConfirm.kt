/*
 * Works as the button callback for the playback failure alert: choice 0 deletes the file at the
 * view model's currentFilePath and clears that path, and every choice returns true.
 */
package com.cz.hymn.ui.play

import java.io.File

/*
播放异常删除文件
 */
 class DeleteConfirm: (Int) -> Boolean {
    private val model :PlayViewModel
    constructor(viewModel: PlayViewModel) {
        this.model = viewModel
    }

    fun deleteCurrentFile(which: Int): Boolean {
        if (which == 0) {
            File(model.currentFilePath).delete()
            model.currentFilePath = ""
        }
        return true
    }

    override fun invoke(which:Int): Boolean {
        return deleteCurrentFile(which)
    }
}
