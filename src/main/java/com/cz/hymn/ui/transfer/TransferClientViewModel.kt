/*
 * Builds and filters file trees and uploads single files over HTTP. fetchRemoteTree downloads a
 * JSON array of FileInfo into localFiles on an OkHttp thread, then posts refreshRemoteFiles to the
 * main thread; refreshLocalFiles instead fills localFiles by scanning App.getRootPath().
 * refreshRemoteFiles lists the top-level entries of localFiles into remoteFiles and publishes
 * them. getCheckedFiles flattens the checked entries of remoteFiles into files under the root,
 * expanding checked folders from localFiles. LiveData is set through value, so refreshRemoteFiles
 * and listRemoteFiles must run on the main thread.
 */
package com.cz.hymn.ui.transfer

import android.text.TextUtils
import android.util.Base64
import androidx.lifecycle.MutableLiveData
import com.cz.base.BaseViewModel
import com.cz.hymn.App
import com.cz.hymn.model.entity.FileInfo
import java.io.BufferedReader
import java.io.DataOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.util.Vector
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import app.util.JsonCodec
import app.util.Logger
import app.util.ThreadUtils

class TransferClientViewModel : BaseViewModel() {

    /**
     * Flat list of every file and folder; Vector methods are synchronized, which matters because
     * fetchRemoteTree refills it on the callback thread.
     */
    private val localFiles: MutableList<FileInfo> = Vector()
    val remoteFiles: MutableList<FileInfo> = Vector()
    /**
     * Holds the remoteFiles list itself, not a copy.
     */
    val remoteFilesData: MutableLiveData<List<FileInfo>> = MutableLiveData()
    val currentPathData: MutableLiveData<String> = MutableLiveData()

    fun getLocalFiles() = localFiles

    /**
     * A checked folder contributes every file in localFiles under its path. With ignoreExists,
     * files already at rootPath + path are skipped. Any exception ends the scan and returns what
     * was gathered so far.
     */
    fun getCheckedFiles(ignoreExists: Boolean): List<FileInfo> {
        val checkedFiles: MutableList<FileInfo> = Vector()
        try {
            val rootPath = App.getRootPath()
            for (file in remoteFiles) {
                if (!file.checked) continue
                if (file.type == "file") {
                    // Paths that resolve outside the root, such as through .., are dropped.
                    if (!isInsideRoot(rootPath, file.path)) continue
                    if (ignoreExists ) {
                        //判断文件是否存在
                        val localFile = File(rootPath + file.path)
                        if (localFile.exists()) continue
                    }
                    checkedFiles.add(file)
                } else {
                    //选中的目录：加入其下所有文件
                    for (localfile in localFiles) {
                        // The trailing slash keeps folder /a from matching /ab/x.
                        val path = if (file.path.endsWith("/")) file.path else "${file.path}/"
                        if (!localfile.path.startsWith(path)) continue
                        if (localfile.type == "file") {
                            if (!isInsideRoot(rootPath, localfile.path)) continue
                            if (ignoreExists ) {
                                //判断文件是否存在
                                val localFile = File(rootPath + localfile.path)
                                if (localFile.exists()) continue
                            }
                            checkedFiles.add(localfile)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Logger.logError("TransferView download click", e)
        }
        return checkedFiles
    }

    /**
     * Canonicalizes both paths, then accepts the root itself or anything under root plus
     * separator. With root /sd/h, /../x becomes /sd/x and fails, and /sd/h2/y fails because the
     * prefix is /sd/h/. canonicalFile can throw IOException, which getCheckedFiles catches.
     */
    private fun isInsideRoot(rootPath: String, relativePath: String): Boolean {
        val base = File(rootPath).canonicalFile
        val target = File(rootPath + relativePath).canonicalFile
        val prefix = if (base.path.endsWith(File.separator)) base.path else base.path + File.separator
        return target.path == base.path || target.path.startsWith(prefix)
    }

    /**
     * Walks depth first, adding each folder before its contents, with paths made root-relative and
     * forward-slashed: root /sd/h and /sd/h/a/b.txt give /a/b.txt. A non-folder yields an empty
     * list; an entry that throws is logged and skipped.
     */
    fun listLocalFiles(file: File): List<FileInfo> {
        val rootPath = App.getRootPath()
        val list: MutableList<FileInfo> = Vector()
        if (file.isDirectory) {
            file.listFiles()?.forEach { it1 ->
                if (it1.isDirectory) {
                    try {
                        val name = it1.name
                        val path = it1.absolutePath.replace(rootPath, "").replace("\\", "/")
                        list.add(FileInfo(name, "dir", false, path))
                        listLocalFiles(it1).forEach { it2 -> list.add(it2) }
                    } catch (e: Exception) {
                        Logger.logError("listFiles", e)
                    }
                } else {
                    try {
                        val name = it1.name
                        val path = it1.absolutePath.replace(rootPath, "").replace("\\", "/")
                        list.add(FileInfo(name, "file", false, path))
                    } catch (e: Exception) {
                        Logger.logError("listFiles", e)
                    }
                }
            }
        }
        return list
    }

    fun refreshLocalFiles() {
        localFiles.clear()
        val files = listLocalFiles(File(App.getRootPath()))
        for (file in files) {
            localFiles.add(file)
        }
    }

    fun refreshRemoteFiles() {
        try {
            for (file in localFiles) {
                // Empty names get a fixed label so no listed entry shows a blank name.
                file.name = normalizeName(file.name)
            }
            remoteFiles.clear()
            // The root listing holds only folders, since listRemoteFiles skips files at /.
            val files = listRemoteFiles("/")
            for (file in files) {
                remoteFiles.add(file)
            }
            remoteFilesData.value = remoteFiles
        } catch (e: Exception) {
            Logger.logError("connect", e)
        }
    }

    /**
     * Blocking multipart POST of one file, so it must run off the main thread. The relative path
     * travels Base64-encoded in a path header, NO_WRAP keeping it on one line, and the part is
     * always named file.db. The file is streamed in 1 KB chunks; response lines are joined without
     * line breaks and returned. Errors propagate to the caller.
     */
    fun uploadFile(urlString: String?, relativePath: String, fullName: String?): String {
        val fileUrl = URL(urlString)
        val conn = fileUrl.openConnection() as HttpURLConnection
        conn.doInput = true
        conn.doOutput = true
        conn.useCaches = false
        conn.connectTimeout = 3000
        conn.setRequestProperty("path", Base64.encodeToString(relativePath.toByteArray(), Base64.NO_WRAP))
        conn.requestMethod = "POST"
        conn.setRequestProperty("Connection", "Keep-Alive")
        conn.setRequestProperty("Charset", "UTF-8")
        val BOUNDARY = "*******************8d75663c148ba9d*******************"
        conn.setRequestProperty("Content-Type", "multipart/form-data;boundary=$BOUNDARY")
        val ds = DataOutputStream(conn.outputStream)
        ds.writeBytes("--$BOUNDARY\r\n")
        ds.writeBytes("Content-Disposition: form-data; " + "name=\"file\";filename=\"" + "file.db" + "\"" + "\r\n")
        ds.writeBytes("Content-Type: " + "application/octet-stream" + "\r\n")
        ds.writeBytes("\r\n")
        val fStream = FileInputStream(fullName)
        val buffer = ByteArray(1024)
        var length = -1
        while (fStream.read(buffer).also { length = it } != -1) {
            ds.write(buffer, 0, length)
        }
        ds.writeBytes("\r\n")
        ds.writeBytes("--$BOUNDARY--\r\n")
        fStream.close()
        ds.flush()
        val inStream = conn.inputStream
        val bufferedReader = BufferedReader(InputStreamReader(inStream))
        val buffer2 = StringBuffer()
        var str: String? = null
        while (bufferedReader.readLine().also { str = it } != null) {
            buffer2.append(str)
        }
        val result = buffer2.toString()
        ds.close()
        inStream.close()
        conn.disconnect()
        return result
    }

    fun normalizeName(name: String): String {
        // Only the empty string is replaced.
        return if (name.lowercase() == "") "根目录" else name
    }

    /**
     * The callback runs on an OkHttp thread, so toast updates are posted to the main thread.
     */
    fun fetchRemoteTree(url: String) {
        val client = OkHttpClient()
        val b = client.newBuilder()
        val c = b.build()
        val request = Request.Builder().get().url(url).build()
        val call = c.newCall(request)
        call.enqueue(object : Callback {
            @Throws(IOException::class)
            override fun onResponse(call: Call, response: Response) {
                // The response body is read once here. A missing or unparsable body shows the
                // failure message.
                val files = try {
                    val json = response.body!!.string()
                    JsonCodec.fromJson(json, Array<FileInfo>::class.java).toMutableList()
                } catch (e: Exception) {
                    Logger.logError("connect", e)
                    ThreadUtils.postToMain {
                        toastMessage.value = "连接失败"
                    }
                    return
                }

                // localFiles is replaced only after parsing succeeds, so a failed response keeps
                // the previous tree.
                localFiles.clear()
                files.forEach{
                    localFiles.add(it)
                }
                ThreadUtils.postToMain {
                    refreshRemoteFiles()
                }
            }

            override fun onFailure(call: Call, e: IOException) {
                ThreadUtils.postToMain {
                    toastMessage.value = "连接失败"
                }
            }
        })
    }

    /**
     * Keeps only direct children of path: with /a, /a/b.txt leaves b.txt and is kept, /a/c/d.txt
     * leaves c/d.txt and is dropped, and /a/ leaves nothing and is dropped. Regex.escape makes the
     * prefix match literally.
     */
    fun listRemoteFiles(path: String): List<FileInfo> {
        var currentPath = path
        if (!currentPath.endsWith("/")) { currentPath += "/" }
        val list: MutableList<FileInfo> = Vector()
        try {
            for (file in localFiles) {
                if (currentPath == "/" && file.type == "file") continue
                if (!file.path.startsWith(currentPath)) continue
                var shortRelativePath = file.path
                shortRelativePath = Regex(Regex.escape(currentPath)).replaceFirst(shortRelativePath, "")
                if (shortRelativePath.startsWith("/")) shortRelativePath = shortRelativePath.substring(1)
                if (shortRelativePath.contains("/")) continue
                if (TextUtils.isEmpty(shortRelativePath)) continue
                list.add(file)
            }
        } catch (e: Exception) {
            Logger.logError("TransferView filter", e)
        }
        currentPathData.value = currentPath
        return list
    }

    /**
     * URLEncoder turns spaces into +, and a literal + is already %2B, so the swap affects only
     * spaces: a b+c becomes a%20b%2Bc. Returns an empty string if encoding fails.
     */
    fun urlEncode(s: String): String {
        var result = ""
        try {
            result = URLEncoder.encode(s, "UTF-8").replace("+", "%20")
        } catch (e: Exception) {
        }
        return result
    }
}
