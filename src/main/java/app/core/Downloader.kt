/*
 * Downloads a URL into a local file and reports the outcome through three optional callbacks set
 * on the instance. With no progress callback, download uses the Retrofit service historyApi.
 * Otherwise it opens an HttpURLConnection carrying appid, timestamp and token headers, so bytes
 * can be counted as they arrive. Every path copies the stream in 4 KiB chunks, records a transfer
 * rate (or zero on failure) for the URL in DownloadHostManager, and calls completeListener only
 * when the byte count matches the reported length. Paths downloaded with isCache go into the
 * shared cachedFiles list, which deleteCachedFiles later walks. Listeners must be assigned before
 * a download starts.
 */
package app.core

import api.ApiClient
import api.ApiClient2
import app.util.DateUtils
import app.util.Logger
import app.util.TokenHelper
import com.cz.hymn.App
import okhttp3.ResponseBody
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.security.SecureRandom
import java.util.Date
import java.util.UUID
import java.util.Vector
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext

class Downloader : ApiClient2() {
    /**
     * The route depends only on whether progressListener is set, so assigning one switches the
     * download to the connection path.
     */
    fun download(url: String, fullName: String,isCache:Boolean=false) {
        if (this.progressListener == null)
            downloadViaRetrofit(url, fullName,isCache)
        else
            downloadViaConnection(url, fullName,isCache)
    }

    private fun downloadViaRetrofit(url: String, fullName: String,isCache:Boolean) {
        // Taken before enqueueing, so the measured span includes request setup and waiting time,
        // not just the byte copy.
        val startTime = Date()
        var downloadService= historyApi
        val file = downloadService.downloadFile(url)
        // On Android, Retrofit delivers these callbacks on the main thread, so the body copy is
        // moved into doAsync and results are posted back with uiThread.
        file.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                Logger.info("onResponse threadId:" + Thread.currentThread())
                // A non-2xx status reports the HTTP reason phrase and leaves the recorded host
                // speed untouched.
                if (!response.isSuccessful) {
                    errorListener?.invoke(response.message())
                    return
                }

                doAsync {
                    try {
                        // A null body throws here, and the catch below turns that into an error
                        // report and a speed of zero.
                        val body = response.body()!!
                        val contentLength = body.contentLength()
                        val stream = body.byteStream()
                        val file = File(fullName)
                        // Missing parent directories are created, and an existing file at fullName
                        // is truncated by FileOutputStream.
                        file.parentFile?.mkdirs()
                        val fos = FileOutputStream(file)
                        var totalCount=0
                        // use closes the stream even when read or write throws.
                        fos.use {
                            val bytes = ByteArray(1024 * 4)
                            while (true) {
                                val count = stream.read(bytes)
                                if (count < 0)
                                    break
                                fos.write(bytes, 0, count)
                                totalCount+=count
                            }
                            fos.flush()
                        }
                        // Record the observed download speed for this host
                        try {
                            val endTime = Date()
                            val timeSpan = endTime.time - startTime.time
                            // Example: 2,048,000 bytes in 2,000 ms gives 2048000 / 2048 = 1000,
                            // i.e. bytes per millisecond scaled to KiB per second. A zero span
                            // means start and end fell in the same millisecond, and then nothing
                            // is recorded.
                            if (timeSpan > 0) {
                                DownloadHostManager.setHostSpeed(url, totalCount / (timeSpan * 1.024));
                            }
                        } catch (ex: Exception) {

                        }
                        // The size of the written file is compared with the body's declared
                        // length, and only a match registers the cache entry and reports success.
                        if (file.length() == contentLength) {
                            if(isCache){
                                Downloader.cachedFiles.add(file.absolutePath)
                            }
                            uiThread {
                                completeListener?.invoke()
                            }
                        } else uiThread { errorListener?.invoke("文件不完整") }

                    } catch (ex: Exception) {
                        // Any failure while copying records a speed of 0.0 for this URL.
                        DownloadHostManager.setHostSpeed(url, 0.0);
                        uiThread {
                            errorListener?.invoke(ex.message ?: ex.toString())
                        }
                    }
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                // Transport-level failures such as DNS or connect errors also record a speed of
                // 0.0 for the URL.
                DownloadHostManager.setHostSpeed(url, 0.0);
                errorListener?.invoke(t.message ?: t.toString())
            }
        })
    }

    private fun downloadViaConnection(url: String, fullName: String,isCache:Boolean=false) {
        val startTime = Date()
        doAsync {
            // This runs on the background thread, and only a null connection is rejected at this
            // point.
            val connection = openConnection2(url)
            if (connection == null)
            {
                errorListener?.invoke("连接失败")
                return@doAsync
            }
            try {
                // contentLength is an Int, which is why totalCount is kept as an Int for the
                // equality check at the end.
                val contentLength = connection.contentLength
                var totalCount=0
                val inputStream = connection.inputStream
                val file = File(fullName)
                file.parentFile?.mkdirs()
                // Download into a temporary cache file first, then move it into place
                val tmpFile = File(App.settings.context.cacheDir.absolutePath + File.separator + UUID.randomUUID() + ".download")
                val fos = FileOutputStream(tmpFile)
                fos.use {
                    val bytes = ByteArray(1024 * 4)
                    while (true) {
                        val count = inputStream.read(bytes)
                        if (count < 0)
                            break
                        fos.write(bytes, 0, count)
                        totalCount+=count
                        // Posts a progress update after every chunk. Example: 1,536 of 4,096 bytes
                        // gives (0.375 * 100).toInt() = 37. The lambda reads totalCount when it
                        // runs on the UI thread, so it can show a later count than the one at
                        // posting time.
                        uiThread {
                            val pr=(totalCount * 1.0f / contentLength * 100).toInt()
                            progressListener?.invoke(pr)
                        }
                    }
                    fos.flush()
                }
                // Record the observed download speed for this host
                try {
                    val endTime = Date()
                    val timeSpan = endTime.time - startTime.time
                    if (timeSpan > 0) {
                        DownloadHostManager.setHostSpeed(url, totalCount / (timeSpan * 1.024));
                    }
                } catch (_: Exception) {
                }
                Logger.info("Downloader "+ totalCount +" "+contentLength)
                // This compares the counted bytes rather than a file length, because the data
                // still sits in tmpFile.
                if (totalCount == contentLength) {
                    if (file.exists())
                        file.delete()
                    try {
                        Logger.info("Downloader moveFile")
                        // moveFile copies tmpFile onto file and then deletes tmpFile. A failure
                        // here is reported but does not zero the recorded speed.
                        moveFile(tmpFile, file)
                        Logger.info("Downloader moveFile finished")
                        if(isCache){
                            Downloader.cachedFiles.add(file.absolutePath)
                        }
                        uiThread {
                            completeListener?.invoke()
                        }
                    } catch (ex: Exception) {
                        uiThread {
                            errorListener?.invoke(ex.message ?: ex.toString())
                        }
                    }
                } else uiThread { errorListener?.invoke("文件不完整") }
            } catch (ex: Exception) {
                DownloadHostManager.setHostSpeed(url, 0.0);
                Logger.error("Downloader",ex)
                uiThread {
                    errorListener?.invoke(ex.message ?: ex.toString())
                }
            }
        }
    }

    /**
     * Blocking variant of the Retrofit path. execute() runs the request on the calling thread, so
     * callers must stay off the Android main thread, and every listener is invoked on that same
     * thread. Nothing is added to cachedFiles here.
     */
    fun downloadSync(url: String, fullName: String) {
        val startTime = Date()

        try {
            var downloadService= historyApi
            val file = downloadService.downloadFile(url)
            val response = file.execute()
            Logger.info("onResponse threadId:" + Thread.currentThread())
            if (!response.isSuccessful) {
                errorListener?.invoke(response.message())
                return
            }
            // The inner catch handles copy errors and the outer catch handles request errors. Both
            // record a speed of zero, but only the outer one logs.
            try {
                val body = response.body()!!
                val contentLength = body.contentLength()
                val stream = body.byteStream()
                val file = File(fullName)
                file.parentFile?.mkdirs()
                val fos = FileOutputStream(file)
                var totalCount=0
                fos.use {
                    val bytes = ByteArray(1024 * 4)
                    while (true) {
                        val count = stream.read(bytes)
                        if (count < 0)
                            break
                        fos.write(bytes, 0, count)
                        totalCount+=count
                    }
                    fos.flush()
                }
                // Record the observed download speed for this host
                try {
                    val endTime = Date()
                    val timeSpan = endTime.time - startTime.time
                    if (timeSpan > 0) {
                        DownloadHostManager.setHostSpeed(url, totalCount / (timeSpan * 1.024));
                    }
                } catch (ex: Exception) {

                }
                if (file.length() == contentLength) {
                    completeListener?.invoke()
                } else errorListener?.invoke("文件不完整")

            } catch (ex: Exception) {
                DownloadHostManager.setHostSpeed(url, 0.0);
                errorListener?.invoke(ex.message ?: ex.toString())
            }
        } catch (ex: Exception) {
            DownloadHostManager.setHostSpeed(url, 0.0);
            Logger.error("Downloader",ex)
            errorListener?.invoke(ex.message ?: ex.toString())
        }

    }

    /**
     * Receives an integer percentage and is called only from downloadViaConnection. Setting it
     * also selects that path.
     */
    var progressListener: ((progress: Int) -> Unit)? = null
    /**
     * Invoked on the UI thread by the asynchronous paths, and on the caller's thread by
     * downloadSync.
     */
    var completeListener: (() -> Unit)? = null
    /**
     * Receives a message string: an HTTP reason phrase, an exception message, or one of the fixed
     * strings in this class.
     */
    var errorListener: ((error: String) -> Unit)? = null

    /**
     * Copies the whole source through FileChannel.transferTo into a truncated destination. Both
     * channels are closed by use even if the transfer throws.
     */
    fun moveFile(srcFileOrDirectory: File, destFileOrDirectory: File) {
        Logger.info("move file src ${srcFileOrDirectory.absolutePath} ${destFileOrDirectory.absolutePath}")
        destFileOrDirectory.outputStream().channel.use { out ->
            srcFileOrDirectory.inputStream().channel.use {
                it.transferTo(0, it.size(), out)
                // The source channel is closed before the delete so the file is no longer held
                // open. The later close by use has no further effect.
                it.close()
                deleteRecursively(srcFileOrDirectory)
            }
        }
    }

    /**
     * Deletes depth-first, children before their parent, because File.delete fails on a non-empty
     * directory.
     */
    private fun deleteRecursively(fileOrDirectory: File) {
        if (fileOrDirectory.isDirectory) {
            for (child in fileOrDirectory.listFiles()!!) {
                deleteRecursively(child)
            }
        }
        fileOrDirectory.delete()
    }


    private fun openConnection2(url: String): HttpURLConnection? {
        val timestamp = DateUtils.currentTimestamp()
        // The token is built by TokenHelper from appId, appKey and the timestamp, and that same
        // timestamp is sent in its own header.
        val token = TokenHelper.token(appId + appKey + timestamp)
        var connection: HttpURLConnection? = null
        try {
            connection = URL(url).openConnection() as HttpURLConnection
            connection.setRequestProperty("appid", appId)
            connection.setRequestProperty("timestamp", timestamp.toString())
            connection.setRequestProperty("token", token)
            // HTTPS connections get a TLS SSLContext built from createTrustManagers, plus the
            // verifier from createHostnameVerifier.
            if (connection is HttpsURLConnection) {
                val context = SSLContext.getInstance("TLS")
                context.init(null, createTrustManagers(), SecureRandom())
                connection.sslSocketFactory = context.socketFactory
                connection.hostnameVerifier = createHostnameVerifier()
            }
            connection.useCaches = false
            // The 5,000 ms limits apply to connecting and to each read. A stalled read throws, and
            // the caller's catch reports it.
            connection.connectTimeout = 5000
            connection.readTimeout = 5000
            // Connecting here means the caller can read contentLength and inputStream straight
            // away.
            connection.connect()
        } catch (ex: Exception) {
            Logger.error("getConnection:", ex)
        }
        return connection
    }

    companion object {
        /**
         * Vector synchronizes each add, so background download threads can append concurrently.
         * The same path can appear more than once.
         */
        val cachedFiles = Vector<String>()

        /**
         * Deletes each listed path but leaves the list unchanged. A missing file is skipped
         * quietly, since File.delete just returns false.
         */
        fun deleteCachedFiles() {
            for (file in cachedFiles) {
                File(file).delete()
            }
        }
    }

}
