/*
 * Lists a WebDAV directory into the model's checked items, creating the directory first if absent,
 * then sorts them and builds breadcrumb entries from the path, with the last entry marked current.
 * A failure is logged and clears the loading flag.
 */
package com.cz.hymn.ui.explorer

import app.util.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.comparisons.compareBy
import kotlin.jvm.internal.Ref
import com.thegrizzlylabs.sardineandroid.Sardine

/**
 * 列出 WebDAV 目录内容，并生成路径导航条目。
 */
internal suspend fun listWebdavLambda(
    remote: Sardine,
    dir: String,
    model: ExplorerViewModel,
    path: Ref.ObjectRef<String>,
    loading: Ref.BooleanRef
) {
    try {
        if (!remote.exists(dir)) remote.createDirectory(dir)
        remote.list(dir).forEach {
            Logger.log("${it.name} ${it.path}")
            val type = if (it.isDirectory) "dir" else "file"
            val name = it.name
            val itemPath = model.trimToRelative(it.path)
            model.checkedItems.add(ExplorerViewModel.FileInfo2(name, type, false, itemPath))
        }
        // 第一项是目录自身
        model.checkedItems.removeAt(0)
        // Type keys compare as strings, so "dir" sorts before "file", and ties sort by name.
        model.checkedItems.sortWith(compareBy(::typeSortKey, ::nameSortKey))
        val parts = path.element.split('/')
        // For the path "a/b", "a" links to rootDirName and "b" links to "/a".
        for (i in parts.indices) {
            var s = ""
            for (j in 0 until i) s += "/${parts[j]}"
            if (s.isEmpty()) s = model.rootDirName
            model.webdavDirs.add(ExplorerViewModel.FileInfo2(parts[i], "dir", false, s))
        }
        model.webdavDirs.forEach { m -> m.current = false }
        val last = model.webdavDirs.last()
        last.current = true
        withContext(Dispatchers.Main) { model.downloading.setValue(true) }
    } catch (e: Exception) {
        // The loading flag is reset here only when listing fails.
        loading.element = false
        Logger.error("listWebdav", e)
    }
}
