/*
 * Backs a file explorer over a local root folder and a WebDAV copy of it under rootDirName.
 * openDirectory lists one local folder into currentItems, rebuilds the pathDirs breadcrumbs from
 * root to that folder and signals dirChanged; goToParent, reload and deleteCheckedItems all end by
 * calling it. Remote work uses a Sardine client built from the stored Webdav preferences.
 * loadWebdavDirectory fills checkedItems and webdavDirs, startUpload pushes the open local folder
 * up, downloadChecked fetches the checked remote entries and downloadWeb deletes them. The
 * cancelled and uploadCancelled flags are reset when a transfer starts and are checked between
 * files.
 */
package com.cz.hymn.ui.explorer

import androidx.lifecycle.MutableLiveData
import com.cz.base.BaseViewModel
import com.cz.hymn.App
import com.cz.hymn.ui.explorer.ExplorerViewModel.FileInfo2 as FileInfo
import androidx.lifecycle.viewModelScope
import com.thegrizzlylabs.sardineandroid.Sardine
import com.thegrizzlylabs.sardineandroid.impl.OkHttpSardine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import app.livedata.SingleLiveEvent
import app.util.Logger
import app.util.Preferences
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Vector
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref

class ExplorerViewModel : BaseViewModel() {

    /**
     * Entries of the folder last opened, refilled by openDirectory; a Vector, whose methods are
     * synchronized, because IO coroutines and the main thread both touch these lists.
     */
    val currentItems: MutableList<FileInfo> = Vector()

    /**
     * Breadcrumb chain from rootDir down to the open folder: rootDir first, and the open folder
     * last with current set.
     */
    val pathDirs: MutableList<FileInfo> = Vector()
    val dirChanged = MutableLiveData<Boolean>()

    /**
     * Name of the top folder on the server; remote URLs are built under it, and trimToRelative and
     * trimAfterRoot cut paths at its first occurrence.
     */
    val rootDirName = "诗歌本"
    /**
     * Shared root entry: goToParent compares it by value, and openDirectory compares its path to
     * stop climbing.
     */
    val rootDir = FileInfo("根目录", "dir", false, App.settings.rootPath)

    /**
     * Set by each openDirectory call; init opens rootDir, so it is non-null after construction.
     */
    var currentDir: FileInfo? = null
    /**
     * Remote folder last passed to loadWebdavDirectory, null for the remote root; downloadWeb
     * reloads it after deleting.
     */
    var webdavDir: FileInfo? = null

    val remoteItems: MutableList<FileInfo> = Vector()
    /**
     * Remote breadcrumb, one entry per path segment, each holding the cumulative relative path.
     */
    val webdavDirs: MutableList<FileInfo> = Vector()
    /**
     * Every entry of the remote listing; downloadChecked and downloadWeb act only on entries whose
     * checked flag is set.
     */
    val checkedItems: MutableList<FileInfo> = Vector()

    val downloading = MutableLiveData<Boolean>()
    /**
     * Reset when downloadChecked starts and checked before each file, so setting it stops after
     * the current file.
     */
    var cancelled = false
    var uploadCancelled = false

    /**
     * One-shot status texts, always set on the Main dispatcher; an empty string is sent after a
     * failed upload.
     */
    val uploadProgress = SingleLiveEvent<String>()
    val downloadProgress = SingleLiveEvent<String>()

    init {
        openDirectory(rootDir)
    }

    /**
     * Deletes children before the folder, because File.delete fails on a non-empty directory; if
     * listFiles returns null, only the entry itself is tried.
     */
    private fun deleteRecursive(file: File) {
        if (!file.exists()) return
        if (file.isDirectory) {
            val files = file.listFiles()
            if (files != null) for (f in files) deleteRecursive(f)
        }
        file.delete()
    }

    //打开文件夹
    fun openDirectory(dir: FileInfo) {
        currentDir = dir

        currentItems.clear()

        pathDirs.clear()

        val dirFile = File(dir.absolutePath)
        // listFiles returns null for a non-directory or an I/O error, which leaves currentItems
        // empty.
        val files = dirFile.listFiles()
        if (files != null) {
            for (f in files) {
                val fi: FileInfo = if (f.isDirectory) {
                    FileInfo(f.name, "dir", false, f.absolutePath)
                } else {
                    FileInfo(f.name, "file", false, f.absolutePath)
                }
                // The .nomedia marker is never shown.
                if (fi.name != ".nomedia")
                    currentItems.add(fi)
            }
        }

        // directories ("dir") before files, then by name
        currentItems.sortWith(compareBy<FileInfo>({ it.type }, { it.name }))

        // Climbs from the opened folder, inserting each level at the front, until rootDir's path
        // is reached; e.g. root/A/B gives [B], then [A, B], and prepending rootDir yields [root,
        // A, B].
        var f: File? = dirFile
        while (f != null) {
            if (f.absolutePath == rootDir.absolutePath) break
            pathDirs.add(0, FileInfo(f.name, "dir", false, f.absolutePath))
            f = f.parentFile
        }
        pathDirs.add(0, rootDir)

        // rootDir is a shared instance, so its flag is cleared here too before only the last entry
        // is marked.
        for (d in pathDirs) d.current = false
        pathDirs.last().current = true

        // LiveData.setValue must run on the main thread, so openDirectory and its callers must run
        // there.
        dirChanged.setValue(true)

    }


    //返回上级目录
    fun goToParent(): Boolean {
        // Returns false when nothing is open, at rootDir, or when there is no parent; returns true
        // after opening the parent.
        val directory = currentDir ?: return false
        if (directory == rootDir) return false
        File(directory.absolutePath).parentFile?.let { parent ->
            if (parent.absolutePath == rootDir.absolutePath) {
                // Reuses the rootDir instance, so the equality check above matches on the next
                // call.
                openDirectory(rootDir)
            } else {
                openDirectory(FileInfo(parent.name, "dir", false, parent.absolutePath))
            }
            return true
        }
        return false
    }

    //重新载入当前目录
    fun reload() {
        currentDir?.let {
            openDirectory(it)
        }
    }

    suspend fun testConnection(url: String, userName: String, password: String): Boolean {
        // Appends the root folder with or without a slash: both 'base' and 'base/' give
        // 'base/诗歌本'.
        val url2 = if (url.endsWith("/")) "$url$rootDirName" else "$url/$rootDirName"
        val sardine = OkHttpSardine()
        sardine.setCredentials(userName, password, false)

        // Mutable box that the async body can set; it starts as true.
        val result = Ref.BooleanRef().apply { element = true }
        // The body runs on GlobalScope but is awaited at once, so the caller suspends until the
        // check finishes; result is only read after await returns. On success the settings are
        // saved and the folder listed.
        GlobalScope.async {
            setWebdavLambda(sardine, url2, url, userName, password, this@ExplorerViewModel, result)
        }.await()
        return result.element
    }

    /**
     * Lists a remote folder by its path relative to the server URL, with null meaning the root
     * folder; returns false if the listing throws.
     */
    suspend fun loadWebdavDirectory(dir: FileInfo? = null): Boolean {
        webdavDir = dir

        val url = Preferences.getString("Webdav", "Url", "")
        // Turns backslashes into slashes so the path fits a URL, e.g. 诗歌本\A becomes 诗歌本/A.
        var p = dir?.absolutePath?.replace('\\', '/', true) ?: rootDirName
        val url2 = if (url.endsWith("/")) "$url$p" else "$url/$p"

        val sardine = createWebdavClient()

        var result = true
        // Both lists are cleared before the listing starts, so observers can see them empty, or
        // only partly filled after a failure.
        checkedItems.clear()
        webdavDirs.clear()

        GlobalScope.async {
            try {
                val resources = sardine.list(url2)
                // the first entry of a listing is the directory itself
                resources.removeAt(0)
                for (item in resources) {
                    checkedItems.add(
                        FileInfo(item.name, if (item.isDirectory) "dir" else "file", false, trimToRelative(item.path))
                    )
                }
                var dirPath = ""
                // Builds the breadcrumb cumulatively: 诗歌本/A/B gives 诗歌本, 诗歌本/A and 诗歌本/A/B, and
                // empty segments from extra slashes are skipped.
                for (name in p.split('/')) {
                    if (name.isEmpty()) continue
                    dirPath = if (dirPath.isEmpty()) name else "$dirPath/$name"
                    webdavDirs.add(FileInfo(name, "dir", false, dirPath))
                }
            } catch (e: Exception) {
                result = false
                Logger.error("loadWebdavDirectory", e)
            }
        }.await()
        // the fragment refreshes both web lists when downloading is posted
        if (result) withContext(Dispatchers.Main) { setDownloadingLambda(this@ExplorerViewModel) }
        return result
    }

    // path starting at the root directory name
    fun trimToRelative(path: String): String {
        // E.g. /dav/诗歌本/A/x.txt gives 诗歌本/A/x.txt.
        val i = path.indexOf(rootDirName)
        return path.substring(i)
    }

    // path after the root directory name
    private fun trimAfterRoot(path: String): String {
        // E.g. /dav/诗歌本/A/x.txt gives /A/x.txt.
        val i = path.indexOf(rootDirName)
        return path.substring(i + rootDirName.length)
    }


    //开始上传
    fun startUpload() {
        val url = Preferences.getString("Webdav", "Url", "")
        val url2 = if (url.endsWith("/")) "$url$rootDirName" else "$url/$rootDirName"

        val sardine = createWebdavClient()
        uploadCancelled = false
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // Remote parent folders are created first, before any file is put.
                currentDir?.let { createRemoteDirs(it, url2) }
                uploadFiles(sardine, url2)
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    // Clears the progress text, then shows the failure toast.
                    uploadProgress.value = ""
                    toastMessage.value = "出现异常，上传失败。"
                }
                Logger.error("webdav upload", e)
            }
        }
    }

    /**
     * Mirrors a local file or folder to webdavRoot plus its path relative to the local root. A
     * folder is created if absent, then its children are handled one by one, skipping .nomedia and
     * .db-journal files and stopping once uploadCancelled is set.
     */
    suspend fun uploadRecursive(sardine: Sardine, c: File, webdavRoot: String) {
        val overWrite = Preferences.getBoolean("Webdav", "UploadOverWrite", false)
        if (c.isDirectory) {
            // E.g. root /sdcard/H and folder /sdcard/H/A give /A.
            val rel = c.absolutePath.replace(App.settings.rootPath, "")
            val remoteDir = webdavRoot + rel
            if (!sardine.exists(remoteDir)) {
                sardine.createDirectory(remoteDir)
            }
            val files = c.listFiles() ?: return
            for (f in files) {
                if (uploadCancelled) break
                if (f.name == ".nomedia") continue
                if (f.name.endsWith(".db-journal")) continue
                uploadRecursive(sardine, f, webdavRoot)
            }
        } else {
            try {
                val rel = c.absolutePath.replace(App.settings.rootPath, "")
                withContext(Dispatchers.Main) {
                    uploadProgress.value = "正在上传 ${c.name}"
                }
                val remotePath = webdavRoot + rel
                // An existing remote file is kept unless UploadOverWrite is set; if it is set, the
                // file is deleted and put again.
                if (!sardine.exists(remotePath)) {
                    sardine.put(remotePath, c, c.extension)
                    Logger.info("webdav upload $rel")
                } else if (overWrite) {
                    sardine.delete(remotePath)
                    Logger.info("webdav delete $rel")
                    sardine.put(remotePath, c, c.extension)
                    Logger.info("webdav upload $rel")
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    uploadProgress.value = "上传失败"
                }
                Logger.error("webdav upload", e)
            }
        }
    }

    /**
     * Creates each level of the folder's path on the server, shortest first, so every parent
     * exists before its child; e.g. rel /A/B splits into '', A, B and yields webdavRoot,
     * webdavRoot/A and webdavRoot/A/B.
     */
    fun createRemoteDirs(dir: FileInfo, webdavRoot: String) {
        val dirs = Vector<String>()
        val rel = dir.absolutePath.replace(App.settings.rootPath, "")
        val relArray = rel.split('/')
        for (i in relArray.indices) {
            var path = ""
            for (j in 0..i) {
                if (relArray[j].isNotEmpty()) {
                    path += "/" + relArray[j]
                }
            }
            dirs.add(webdavRoot + path)
        }

        // These are blocking network calls; startUpload runs them on the IO dispatcher.
        val sardine = createWebdavClient()
        for (d in dirs) {
            if (!sardine.exists(d)) {
                sardine.createDirectory(d)
            }
        }
    }

    /**
     * Downloads each checked remote entry, folders recursively, into the local root; each URL is
     * the server URL plus the entry's relative path.
     */
    fun downloadChecked() {
        val url = Preferences.getString("Webdav", "Url", "")

        val sardine = createWebdavClient()

        cancelled = false
        viewModelScope.launch(Dispatchers.IO) {
            try {
                for (f in checkedItems) {
                    if (f.checked) {
                        if (cancelled) break
                        downloadRecursive(sardine, f, "$url/${f.absolutePath}")
                    }
                }
                // Runs on Main after the loop, including when the loop was left by cancelling.
                withContext(Dispatchers.Main) {
                    downloadCompleteLambda(this@ExplorerViewModel)
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    downloadFailedLambda(this@ExplorerViewModel)
                }
                Logger.error("download", e)
            }
        }
    }

    /**
     * For a folder, lists it and recurses with the child URL made from the parent URL plus the
     * child's name. For a file, writes it under the local root at the path that follows the root
     * folder name, skipping existing files unless DownloadOverWrite is set.
     */
    private suspend fun downloadRecursive(sardine: OkHttpSardine, fi: FileInfo, url: String) {
        val overWrite = Preferences.getBoolean("Webdav", "DownloadOverWrite", false)
        if (fi.type == "dir") {
            val files = sardine.list(url)
            // the first entry of a listing is the directory itself
            files.removeAt(0)
            for (f in files) {
                if (cancelled) return
                Logger.info("${f.name} ${f.path}")
                val fi2 = FileInfo(f.name, if (f.isDirectory) "dir" else "file", false, trimToRelative(f.path))
                val url2 = "$url/${f.name}"
                downloadRecursive(sardine, fi2, url2)
            }
        } else {
            try {
                val rel = trimAfterRoot(fi.absolutePath)
                val f = File(App.settings.rootPath + "/" + rel)
                // Rejects any path that resolves outside the root, such as a name holding '../',
                // before anything is fetched.
                if (!isInsideRoot(f)) {
                    throw IOException("Invalid download path: $rel")
                }
                val stream = sardine.get(url)
                // use closes the stream even when the file is skipped; parent folders are made
                // before writing.
                stream.use {
                    f.parentFile?.mkdirs()
                    if (overWrite || !f.exists()) {
                        withContext(Dispatchers.Main) {
                            downloadProgress.value = "正在下载 ${f.name}"
                        }
                        FileOutputStream(f).use { output ->
                            val buffer = ByteArray(1024 * 4)
                            // Copies in 4 KiB chunks until read returns -1.
                            while (true) {
                                val n = stream.read(buffer)
                                if (n < 0) break
                                output.write(buffer, 0, n)
                            }
                            output.flush()
                        }
                    }
                }

            } catch (e: java.lang.Exception) {
                withContext(Dispatchers.Main) {
                    downloadProgress.value = "下载失败"
                }
                Logger.error("download", e)
            }

        }
    }

    // whether the local file lies below the root directory
    private fun isInsideRoot(file: File): Boolean {
        // Canonical paths resolve '..' and links; the trailing separator stops a sibling such as
        // root2 from matching the prefix root.
        val basePath = File(App.settings.rootPath + "/").canonicalPath
        val prefix = if (basePath.endsWith(File.separator)) basePath else basePath + File.separator
        return file.canonicalPath.startsWith(prefix)
    }

    /**
     * Deletes every checked remote entry on the server, then reloads the remote folder last
     * loaded.
     */
    fun downloadWeb() {
        val url = Preferences.getString("Webdav", "Url", "")

        val sardine = createWebdavClient()

        viewModelScope.launch(Dispatchers.IO) {
            try {
                for (f in checkedItems) {
                    if (f.checked) {
                        sardine.delete("$url/${f.absolutePath}")
                    }
                }
                // This is a suspend call that switches to Main by itself for its final callback.
                loadWebdavDirectory(webdavDir)
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    downloadProgress.value = "删除失败"
                }
                Logger.error("downloadWeb", e)
            }
        }
    }


    /**
     * Builds a new client on each call from the stored credentials, with a 10-second connect
     * timeout; other timeouts keep OkHttp's defaults.
     */
    private fun createWebdavClient(): OkHttpSardine {
        val userName = Preferences.getString("Webdav", "UserName", "")
        val password = Preferences.getString("Webdav", "Password", "")

        val b = OkHttpClient().newBuilder()
            .connectTimeout(10, TimeUnit.SECONDS)
        val sardine = OkHttpSardine(b.build())
        sardine.setCredentials(userName, password, false)
        return sardine
    }

    //删除选中文件
    fun deleteCheckedItems() {
        // Iterates a reversed copy; the list is then rebuilt by openDirectory rather than edited
        // here.
        for (f in currentItems.reversed()) {
            if (f.checked) {
                deleteRecursive(File(f.absolutePath))
            }
        }
        currentDir?.let {
            openDirectory(it)
        }
    }

    // bindings read the fields directly
    data class FileInfo2(@JvmField var name: String, @JvmField val type: String, @JvmField var checked: Boolean, val absolutePath: String) {
        /**
         * Declared outside the constructor, so data-class equals and hashCode ignore it.
         */
        @JvmField var current: Boolean = false
    }

}
