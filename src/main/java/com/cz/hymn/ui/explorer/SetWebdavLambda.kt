/*
 * Ensures the remote directory exists, saves the URL, user name and password under the Webdav
 * preference group, then reloads the directory listing. Any failure is logged and clears the
 * loading flag.
 */
package com.cz.hymn.ui.explorer

import app.util.Logger
import app.util.Preferences
import kotlin.jvm.internal.Ref
import com.thegrizzlylabs.sardineandroid.Sardine

/**
 * 保存 WebDAV 设置并重新列出目录。
 */
internal suspend fun setWebdavLambda(
    remote: Sardine,
    dir: String,
    url: String,
    userName: String,
    password: String,
    model: ExplorerViewModel,
    loading: Ref.BooleanRef
) {
    try {
        if (!remote.exists(dir)) remote.createDirectory(dir)
        Preferences.put("Webdav", "Url", url)
        Preferences.put("Webdav", "UserName", userName)
        Preferences.put("Webdav", "Password", password)
        model.loadWebdavDirectory()
    } catch (e: Exception) {
        loading.element = false
        Logger.error("setWebdav", e)
    }
}
