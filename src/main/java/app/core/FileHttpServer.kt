/*
 * Serves files under the app root path over HTTP with NanoHTTPD. A GET for a directory returns a
 * flat JSON array of its subdirectories and files, and a GET for a file streams its bytes with a
 * MIME type chosen from the extension. When acceptPost is set, a POST whose Base64 "path" header
 * names a target under the root has its uploaded "file" part copied there, and the outcome is
 * returned as {"msg": ...}. Both paths check the target with isInsideRoot before touching disk.
 * Directory listings are memoized in directoryCache, which a saved upload clears, and transfers
 * are announced as TransferEvent posts on the default EventBus.
 */
package app.core

import android.text.TextUtils
import android.util.Base64
import app.util.FileUtils
import app.util.Logger
import com.cz.hymn.App
import events.TransferEvent
import fi.iki.elonen.NanoHTTPD
import fi.iki.elonen.NanoHTTPD.IHTTPSession
import fi.iki.elonen.NanoHTTPD.Method
import fi.iki.elonen.NanoHTTPD.Response
import java.io.File
import java.io.FileInputStream
import org.greenrobot.eventbus.EventBus
import org.json.JSONArray
import org.json.JSONObject

/**
 *  简单的Http服务，用于文件传输
 */
class FileHttpServer : NanoHTTPD(null, PORT) {

    /**
     * Maps a directory path string to its buildFileTree listing. GET fills it lazily, and each
     * saved upload empties it so later listings include the new file.
     */
    val directoryCache: MutableMap<String, JSONArray> = HashMap()
    /**
     * When true, an upload whose target already exists is answered with a skip message and the
     * file is kept; when false the old file is deleted and replaced.
     */
    var ignoreExist = true //已存在文件忽略传输
    /**
     * While false, every non-GET request is answered with METHOD_NOT_ALLOWED.
     */
    var acceptPost = false //接收POST传输

    init {
        directoryCache.clear()
        val rootPath = App.getRootPath()
        // The root listing is built eagerly with asServer = true, so files sitting directly in the
        // root are left out of it.
        directoryCache[rootPath] = buildFileTree(File(rootPath), true)
    }

    override fun serve(session: IHTTPSession): Response {
        val uri = session.uri
        uri?.let {
            Logger.instance.info("[http server] uri:$it")
        }
        if (session.method == Method.GET) {
            val msg = StringBuilder()
            // "/" maps to the root itself, and any other URI is appended, e.g. root "<root>" and
            // URI "/a/b.mp3" give "<root>/a/b.mp3".
            var url = App.getRootPath()
            if (uri.toString() != "/")
                url += uri
            var file = File(url)
            // Rejects URIs such as "/../x" whose canonical form leaves the root.
            if (!isInsideRoot(url)) {
                return newFixedLengthResponse(Response.Status.NOT_FOUND, "text/plain", "File Not Found")
            }
            var p: JSONArray?
            if (file.isDirectory) {
                // The key is the raw path string, so two spellings of one directory get separate
                // entries.
                if (directoryCache.containsKey(url)) {
                    p = directoryCache[url]
                } else {
                    p = buildFileTree(file, true)
                    directoryCache[url] = p;
                }
                msg.append(p.toString())
            } else {
                try {
                    val enentBus = EventBus.getDefault()
                    // The event is posted before the file is opened, so a Send event also fires
                    // for a file that then fails to open.
                    enentBus.post(TransferEvent("Send", uri, file.absolutePath))
                    val stream: FileInputStream = FileInputStream(file)
                    var mimeType = "application/octet-stream";
                    val fileName = file.name.lowercase()
                    if (fileName.endsWith(".mp3")) {
                        mimeType = "audio/mpeg"
                    } else if (fileName.endsWith(".jpg")) {
                        mimeType = "image/jpeg"
                    } else if (fileName.endsWith(".png")) {
                        mimeType = "image/png"
                    }
                    return newFixedLengthResponse(Response.Status.OK, mimeType, stream, stream.available().toLong())
                } catch (e: Exception) {
                    Logger.instance.warn("[http server] download file")
                    // A missing or unreadable file surfaces as the exception from FileInputStream
                    // and is answered as 404.
                    return newFixedLengthResponse(Response.Status.NOT_FOUND, "text/plain", "File Not Found")
                }
            }
            // Reached only for directories: the listing JSON with NanoHTTPD's default status and
            // MIME type.
            return newFixedLengthResponse(msg.toString())
        } else if (acceptPost) {
            //Post数据接收
            var result = "未知错误" //结果
            var realPath = "";
            var savePath = "";
            val headers = session.headers
            if (headers != null && headers.containsKey("path")) {
                try {
                    // The header holds the target path relative to the root, Base64-encoded UTF-8,
                    // and it is appended directly to the root, so it must start with a separator.
                    // A decode failure or an escape from the root leaves realPath empty.
                    savePath = String(Base64.decode(headers["path"], Base64.DEFAULT), Charsets.UTF_8);
                    realPath = App.getRootPath() + savePath;
                    if (!isInsideRoot(realPath)) realPath = ""
                } catch (e: Exception) {
                    Logger.instance.error("HttpServer Post", e)
                }
            }
            // Without a valid target the body is never parsed and the reply keeps the default
            // unknown-error message.
            if (!TextUtils.isEmpty(realPath)) {
                val files = HashMap<String, String>()
                try {
                    // parseBody stores each uploaded part in a temporary file and maps the part
                    // name to its temp path; the client must send its file under the part name
                    // "file".
                    session.parseBody(files)
                } catch (e: Exception) {
                    Logger.instance.error("HttpServer Post parseBody", e)
                    result = "解析数据异常：" + e.message
                    return jsonResponse(result)
                }
                val rawFile = File(realPath)
                if (rawFile.exists() && ignoreExist) {
                    EventBus.getDefault()
                        .post(TransferEvent("Ignored", savePath, realPath))
                    result = "文件已存在，忽略。"
                } else {
                    val tempPath: String? = files["file"];
                    if (TextUtils.isEmpty(tempPath)) {
                        result = "传输协议有问题，请保持应用版本一致。"
                        return jsonResponse(result)
                    } else {
                        // Parent directories are created first, and when ignoreExist is off an
                        // existing file is deleted before the copy.
                        if (!rawFile.parentFile.exists()) rawFile.parentFile.mkdirs()
                        if (rawFile.exists()) rawFile.delete()
                        try {
                            val tmpFile = File(tempPath)
                            FileUtils.instance.copyFile(tmpFile, rawFile)
                            EventBus.getDefault()
                                .post(TransferEvent("Received", savePath, realPath))
                            // Every cached listing is dropped, not only the parent's, because each
                            // ancestor's flattened tree now holds the new file.
                            directoryCache.clear()
                            result = "ok"
                        } catch (e: Exception) {
                            Logger.instance.error("HttpServer Post copy file", e)
                            result = "保存文件异常：" + e.message
                            return jsonResponse(result);
                        }
                    }
                }
            }
            return jsonResponse(result);
        } else {
            return newFixedLengthResponse(Response.Status.METHOD_NOT_ALLOWED, "text/plain", "未开启数据接收");
        }
    }

    /**
     * Compares canonical forms so ".." segments resolve before the check. The trailing separator
     * in the prefix stops a sibling such as "<root>x" from matching "<root>", and any I/O error
     * counts as outside.
     */
    private fun isInsideRoot(path: String): Boolean {
        return try {
            val base = File(App.getRootPath()).canonicalFile
            val target = File(path).canonicalFile
            val prefix = if (base.path.endsWith(File.separator)) base.path else base.path + File.separator
            target == base || target.path.startsWith(prefix)
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Every result, errors included, goes out with status 200, so clients must read "msg", where
     * "ok" marks success. If building the JSON fails, the body is empty.
     */
    fun jsonResponse(msg: String): Response {
        var responseString = ""
        try {
            val jsonObject = JSONObject()
            jsonObject.put("msg", msg)
            responseString = jsonObject.toString()
        } catch (e: Exception) {
            Logger.instance.error("ResponseString", e)
        }
        return newFixedLengthResponse(Response.Status.OK, "application/json", responseString);
    }

    /**
     * Custom NanoHTTPD status values pairing a numeric code with a description, usable wherever a
     * Response.IStatus is expected.
     */
    enum class RequestErrorCode(@JvmField val requestStatus: Int, @JvmField val description: String) : Response.IStatus {
        REQUEST_ERROR(500, "请求失败"),
        REQUEST_ERROR_API(501, "无效的请求界面"),
        REQUEST_ERROR_CMD(502, "无效命令"),
        ;

        override fun getRequestStatus(): Int = this.requestStatus

        override fun getDescription(): String = this.description

    }

    companion object {

        const val PORT = 1218

        /**
         * Code 201 gives the "exists, not overwritten" message; every other code gives "ok".
         */
        fun messageFor(code: Int): String {
            if (code == 201) return "文件已存在，未选择覆盖。"
            else return "ok"
        }

        /**
         * Recursive walk producing one flat array, where each directory entry is followed by all
         * its descendants before the loop continues. Paths become relative by removing the root
         * path string and using forward slashes, e.g. "<root>/a/b.mp3" becomes "/a/b.mp3". With
         * asServer, files whose parent is the root are skipped, while root-level directories still
         * appear. A non-directory argument yields an empty array.
         */
        fun buildFileTree(file: File, asServer: Boolean): JSONArray {
            var jsonObj: JSONObject?;
            var filePath = App.getRootPath()
            var jsonArray = JSONArray()
            if (file.isDirectory) {
                val files = file.listFiles()
                for (item in files) {
                    if (item.isDirectory) {
                        try {
                            jsonObj = JSONObject()
                            jsonObj.put("name", item.name)
                            jsonObj.put(
                                "path",
                                item.absolutePath.replace(filePath, "").replace("\\", "/")
                            )
                            jsonObj.put("type", "dir")
                            jsonArray.put(jsonObj)
                            var arr2 = buildFileTree(item, asServer)
                            if (arr2.length() > 0) {
                                for (i in 0 until arr2.length()) {
                                    jsonArray.put(arr2.getJSONObject(i))
                                }
                            }
                        } catch (e: Exception) {
                            Logger.instance.error("HttpServer listFiles", e)
                        }
                    } else {
                        try {
                            if (asServer && item.parentFile.absolutePath == filePath)
                                continue
                            jsonObj = JSONObject()
                            jsonObj.put("name", item.name)
                            jsonObj.put(
                                "path",
                                item.absolutePath.replace(filePath, "").replace("\\", "/")
                            )
                            jsonObj.put("type", "file")
                            jsonArray.put(jsonObj)
                        } catch (e: Exception) {
                            Logger.instance.error("HttpServer listFiles", e)
                        }
                    }
                }
            }
            return jsonArray
        }
    }
}
