/*
 * Runs a foreground service that downloads score images, accompaniment audio and song audio for
 * the books picked in a JSON list. Each start command turns that list into a queue of
 * `DownloadTask`s. A worker thread walks the queue, downloads each file and removes finished
 * entries. The main-thread `handler` then updates the progress notification, posts `EventBus`
 * events, or stops the service. The queue, `index`, `errorCount` and `speedText` are shared by
 * both threads, but only reads and replacements of `tasks` are guarded by `synchronized(tasks)`.
 * The worker stops once the companion `thread` no longer refers to it.
 */
package com.cz.hymn

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.widget.RemoteViews

import com.cz.hymn.model.entity.Book
import com.cz.hymn.model.entity.DownloadBook
import com.cz.hymn.model.entity.Song
import com.cz.hymn.ui.MainActivity

import androidx.core.app.NotificationCompat

import java.io.File

import app.core.AppSettings
import app.core.DownloadHostManager
import app.core.Downloader
import app.core.ErrorLogger

import app.util.FileUtils
import app.util.JsonCodec
import app.util.Logger
import app.util.NetworkUtils

import events.DownloadEvent
import events.DownloadEventType

import org.greenrobot.eventbus.EventBus

class DownloadService : Service() {
    /**
     * One queued file. `path` is the target file and `dir` is the folder created before
     * downloading. `done` becomes true when the file already exists or the download completes, and
     * only done tasks are removed from the queue.
     */
    class DownloadTask {
        var no = -1
        var name: String? = null
        var bookName: String? = null
        var path = ""
        var dir: String? = null
        var done = false
        var song: Song? = null
        var type: String? = null // "p":谱面；"b":伴奏；"g":歌曲
    }

    /**
     * Picks the URL by `type` and returns early, marking the task done, when a local copy already
     * exists. Otherwise it creates `dir` and downloads synchronously. The listeners update `done`,
     * the song's path, `errorCount` and `speedText`. The caller ignores the Boolean result, so
     * failure shows only as `done` staying false.
     */
    private fun download(b: DownloadTask): Boolean {
        // `url` is declared outside the try so the catch block can record a speed for that host.
        var url = ""
        try {
            // For scores the existence check uses the task's own `path`. The "b" and "g" branches
            // check the paths already stored on the song instead.
            if (b.type == "p") {
                url = App.getImageUrl(b.song!!.id, true)
                val file = File(b.path)
                if (file.exists()) {
                    Logger.log("${b.song!!.name} 歌谱已存在")
                    // Stores the path on the song so later checks and screens find the score.
                    b.song!!.songPath = b.path
                    b.done = true
                    return true
                }
            } else if (b.type == "b") {
                url = App.getMusicUrl(b.song!!.bId, 2)
                val midPath = b.song!!.midPath
                if (midPath != null && midPath.isNotEmpty()) {
                    val file = File(midPath)
                    if (file.exists()) {
                        Logger.log("${b.song!!.name} 伴奏已存在")
                        b.done = true
                        return true
                    }
                }
            } else if (b.type == "g") {
                url = App.getMusicUrl(b.song!!.gId, 2)
                val mp3Path = b.song!!.mp3Path
                // `TextUtils.isEmpty` is true for both null and "", so the `!!` below cannot
                // throw.
                if (!TextUtils.isEmpty(mp3Path)) {
                    val file = File(mp3Path!!)
                    if (file.exists()) {
                        Logger.log("${b.song!!.name} 歌曲已存在")
                        b.done = true
                        return true
                    }
                }
            }
            // Every task built by `initDownloadList` sets `dir`, so this `!!` holds for queued
            // tasks.
            var file = File(b.dir!!)
            if (!file.exists()) file.mkdirs()
            val q = Downloader()
            q.errorListener = {
                // downloadSync reports its failures here instead of throwing
                ++errorCount
                // out of storage space
                if (it.contains("ENOSPC")) {
                    // Message 2 makes the handler show the out-of-space notice and stop the
                    // service.
                    handler.sendEmptyMessage(2)
                }
            }
            // A success resets `errorCount`, so the limit of five checked in the worker counts
            // only failures since the last completed file.
            q.completeListener = {
                errorCount = 0
                b.done = true
                if (b.type == "b") {
                    b.song!!.midPath = b.path
                } else if (b.type == "g") {
                    b.song!!.mp3Path = b.path
                } else if (b.type == "p") {
                    b.song!!.songPath = b.path
                }
                val urls = DownloadHostManager.getHosts().groupNames.split(";").toTypedArray()
                val host = DownloadHostManager.findHost(url)
                // group 0 hosts belong to no named group (groupNames lists groups 1, 2, ...)
                if (host != null && host.group > 0) {
                    speedText = String.format(
                        "%dK/s(%s)",
                        DownloadHostManager.getHostSpeed(url).toInt(), urls[host.group - 1]
                    )
                } else {
                    speedText = String.format(
                        "%dK/s", DownloadHostManager.getHostSpeed(url).toInt()
                    )
                }
            }
            // Blocks the worker thread until this file finishes or fails.
            q.downloadSync(url, b.path)
        } catch (e: Exception) {
            // A thrown failure counts toward the error limit, clears the speed label and records
            // 10.0 as this URL's host speed.
            ++errorCount
            speedText = ""
            DownloadHostManager.setHostSpeed(url, 10.0)
            ErrorLogger.logException(e, "download failed:", Logger)
        }
        return true
    }

    /**
     * The worker thread and `initDownloadList` both lock on this list object; its contents are
     * replaced in place rather than the field being reassigned.
     */
    var tasks: MutableList<DownloadTask> = ArrayList()
    override fun onCreate() {
        super.onCreate()
        // Companion flag that other code can query to see whether the service is alive.
        isRunning = true
        Logger.log("onCreate() executed")
        try {
            val t: Thread = object : Thread() {
                override fun run() {
                    while (true) {
                        // `onDestroy` sets `thread` to null and a later `onCreate` replaces it, so
                        // an old worker ends at this check.
                        if (thread !== this) {
                            Logger.warn("thread exit")
                            break
                        }
                        try {
                            // Polls every millisecond while the queue is empty.
                            if (tasks.size == 0) {
                                sleep(1)
                                continue
                            }
                            // Each pass starts again from the first task, since finished tasks are
                            // removed only after a pass.
                            index = 0
                            while (index < tasks.size) {
                                if (thread !== this) return
                                // After five errors with no success in between, the worker ends
                                // and the service stops with the out-of-space notice.
                                if (errorCount >= 5) {
                                    handler.sendEmptyMessage(2)
                                    return
                                }
                                // With no network, or wifi-only mode without wifi, it waits 5 s
                                // and leaves the pass. The cleanup below still runs, then the
                                // outer loop retries from index 0.
                                if (!NetworkUtils.isConnected() || AppSettings.wifiDownloadOnly && !NetworkUtils.isWifi()) {
                                    Logger.log("无网络或非Wifi下暂停下载")
                                    sleep(5000)
                                    break
                                }
                                // Message 0 lets the main thread label the notification with the
                                // task about to download.
                                handler.sendEmptyMessage(0)
                                // The list may have been replaced and shortened by
                                // `initDownloadList`. `getOrNull` then returns null and the pass
                                // ends instead of throwing.
                                download(synchronized(tasks) { tasks.getOrNull(index) } ?: break)
                                sleep(1000)
                                ++index
                            }
                            // Removes done tasks from the end backwards so `removeAt` never shifts
                            // unvisited entries. For example, with [done, open, done], index 2 is
                            // removed and then index 0, leaving [open].
                            synchronized(tasks) {
                            var i = tasks.size - 1
                            while (i >= 0) {
                                val b = tasks[i]
                                if (b.done) {
                                    tasks.removeAt(i)
                                }
                                i--
                            }
                            // An empty queue after cleanup sends message 1, which posts the
                            // completion notice and stops the service.
                            if (tasks.size == 0) {
                                handler.sendEmptyMessage(1)
                            }
                            }
                        } catch (e: Exception) {
                            // Any exception is logged and the outer loop keeps running.
                            ErrorLogger.logException(e, "Download thread:", Logger)
                        }
                    }
                }
            }
            // The thread is stored in the companion before `start()`, so its first identity check
            // passes.
            thread = t
            thread!!.start()
        } catch (e: Exception) {
            Logger.log("MessageService : " + e.message)
        }
        // Tapping the progress notification opens `MainActivity` with the extra `target` =
        // "Download".
        val notificationIntent = Intent(this, MainActivity::class.java)
        val b = Bundle()
        b.putString("target", "Download")
        notificationIntent.putExtras(b)
        val pendingIntent =
            PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // Notification channels exist only from API 26; older versions post without one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { // Android 8
            val notificationChannel =
                NotificationChannel(channelId, "下载进度", NotificationManager.IMPORTANCE_LOW)
            notificationChannel.description = "展示下载进度"
            notificationManager.createNotificationChannel(notificationChannel)
        }
        val builder = NotificationCompat.Builder(this, channelId)
        builder.setTicker("开始下载").setContentIntent(pendingIntent).setSmallIcon(R.drawable.notification).setWhen(System.currentTimeMillis())
        notification = builder.build()
        // A custom layout that `updateProgress` later fills with the title, progress bar and
        // count.
        remoteViews = RemoteViews(packageName, R.layout.download_notification)
        remoteViews!!.setImageViewResource(R.id.image, R.mipmap.ic_launcher)
        remoteViews!!.setTextViewText(R.id.title, "正在初始化...")
        remoteViews!!.setProgressBar(R.id.progressBar, 100, 0, false)
        remoteViews!!.setTextViewText(R.id.tvProgress, "")
        notification!!.contentView = remoteViews
        // Notification id 1 is the foreground notification, and `updateProgress` reposts the same
        // id.
        startForeground(1, notification)
    }

    override fun onDestroy() {
        super.onDestroy()
        // `stopForeground(true)` removes notification id 1. The id-110 notice from
        // `showNotification` stays visible.
        stopForeground(true)
        // Clearing `thread` makes the worker exit at its next check; a download already running is
        // not interrupted.
        thread = null
        isRunning = false
        Logger.log("onDestroy() executed")
    }

    /**
     * Returning null means the service can only be started, not bound.
     */
    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    /**
     * Any extras replace the queue via `initDownloadList`. The default return value from `super`
     * is passed back.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Logger.log("onStartCommand() executed")
        if (intent != null) {
            val extras2 = intent.extras
            if (extras2 != null) {
                initDownloadList(extras2)
            }
        }
        Logger.log("initDownloadList finished")
        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * Reads the "list" extra as a JSON array of `DownloadBook`. A missing extra makes `json!!`
     * throw.
     */
    fun initDownloadList(bundle: Bundle) {
        var json = bundle.getString("list")
        // Each start command replaces the whole queue with the new selection, built apart and
        // swapped in under the lock the worker thread takes.
        val tasks = ArrayList<DownloadTask>()
        val objs = JsonCodec.fromJson(json!!, Array<DownloadBook>::class.java)
        for (obj in objs) {
            // Book names that `Book.findByName` cannot resolve are skipped.
            val book = Book.findByName(obj.bookName) ?: continue
            for (song in book.songs) {
                // Only online songs get tasks.
                if (!song.isOnline) continue
                if (obj.pChecked) {
                    val b = DownloadTask()
                    b.no = song.no
                    b.bookName = song.bookName
                    b.name = song.name
                    // An addendum song no 12 with an empty `multiTag` and name "X" gets the file
                    // "f12 X.jpg" in the book's 歌谱 folder.
                    val dir = String.format("%s/%s/歌谱", App.storageDirectory, song.bookName)
                    val path = String.format(
                        "%s%d%s %s.jpg",
                        if (song.isAddendum) "f" else "", song.no, song.multiTag, song.name
                    )
                    b.dir = dir
                    b.path = "$dir/$path"
                    b.song = song
                    b.type = "p"
                    // An existing score is kept only if its size equals `song.fileSize`. A
                    // mismatched file is deleted and the score is queued again.
                    var upToDate = false
                    if (!song.songPath.isNullOrEmpty()) {
                        val file = File(song.songPath!!)
                        if (file.exists()) {
                            try {
                                val size = FileUtils.sizeOf(file)
                                if (size == song.fileSize) upToDate = true else file.delete()
                            } catch (e: Exception) {
                                // size unknown: download again
                            }
                        }
                    }
                    if (!upToDate) tasks.add(b)
                }
                if (obj.bChecked) {
                    // An accompaniment is queued only when no local copy is found and
                    // `isMidExists` is true.
                    val midPath = song.searchMidPath()
                    if (midPath.isNullOrEmpty() && song.isMidExists) {
                        val b = DownloadTask()
                        b.no = song.no
                        b.bookName = song.bookName
                        b.name = song.name
                        val dir = App.getMusicDir(App.storageDirectory, song.bId)
                        // The accompaniment target path also comes from `App.getMp3Path`, keyed by
                        // `bId`.
                        val path =
                            App.getMp3Path(App.storageDirectory, song.bId)
                        b.dir = dir
                        b.path = path
                        b.song = song
                        b.type = "b"
                        tasks.add(b)
                    }
                }
                if (obj.gChecked) {
                    val path = song.searchMP3Path()
                    // A song audio file is queued only when no local copy is found and
                    // `isMP3Exists` is true.
                    if (path.isNullOrEmpty() && song.isMP3Exists) {
                        val b = DownloadTask()
                        b.no = song.no
                        b.bookName = song.bookName
                        b.name = song.name
                        val dir = App.getMusicDir(App.storageDirectory, song.gId)
                        val mp3Path =
                            App.getMp3Path(App.storageDirectory, song.gId)
                        b.dir = dir
                        b.path = mp3Path
                        b.song = song
                        b.type = "g"
                        tasks.add(b)
                    }
                }
            }
        }
        // The new queue is swapped in under the same lock the worker uses to read entries.
        synchronized(this.tasks) { this.tasks.clear(); this.tasks.addAll(tasks) }
        // An empty selection sends message 1 straight away, which shows the completion notice and
        // stops the service.
        if (tasks.size != 0) handler.sendEmptyMessage(0) else handler.sendEmptyMessage(1)
    }

    /**
     * Shared with `updateProgress`, which reposts it as the foreground notification;
     * `showNotification` overwrites it.
     */
    var notification: Notification? = null
    var remoteViews: RemoteViews? = null
    /**
     * Written by the download thread and read on the main thread when progress is shown.
     */
    private var speedText = ""

    /**
     * Runs on the main looper. Message 0 refreshes progress, message 1 ends with the completion
     * notice, and message 2 ends with the storage notice.
     */
    @SuppressLint("HandlerLeak")
    var handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                0 -> updateProgress()
                1 -> {
                    showNotification("下载完成", "通知", "下载完成，请重新打开应用。")
                    stopSelf()
                    EventBus.getDefault().post(DownloadEvent(DownloadEventType.StateChanged, 0, 0))
                }
                2 -> {
                    showNotification("空间不足", "通知", "若下载到外置存储，请确保主存储也未满。")
                    stopSelf()
                    EventBus.getDefault().post(DownloadEvent(DownloadEventType.StateChanged, 0, 0))
                }
                else -> {}
            }
        }
    }
    /**
     * The worker's position in `tasks`, read by `updateProgress` on the main thread to label
     * progress.
     */
    var index = 0
    /**
     * Counts failures since the last success; the worker stops once it reaches 5.
     */
    var errorCount = 0
    /**
     * Posts a separate notification with id 110, so it stays visible after the service removes its
     * id-1 foreground notification.
     */
    private fun showNotification(notify: String, title: String, msg: String) {
        val notificationIntent = Intent(this, MainActivity::class.java)
        val pendingIntent =
            PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        val builder = NotificationCompat.Builder(this, channelId)
        builder.setContentIntent(pendingIntent)
        builder.setSmallIcon(R.drawable.notification)
        builder.setLargeIcon(BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher))
            .setWhen(System.currentTimeMillis()).setContentTitle(title).setContentText(msg)
        notification = builder.build()
        notificationManager.notify(110, notification)
    }

    private val channelId = "downloadChannel"
    /**
     * Shows the task at `index`, with `tasks.size` as the bar maximum. For example, index 2 of 10
     * tasks at 120 K/s shows "2/10 120K/s".
     */
    private fun updateProgress() {
        val b = synchronized(tasks) { tasks.getOrNull(index) } ?: return
        val text = String.format("正在下载《%s》第%d首", b.bookName, b.no)
        remoteViews!!.setTextViewText(R.id.title, text)
        remoteViews!!.setProgressBar(R.id.progressBar, tasks.size, index, false)
        remoteViews!!.setTextViewText(R.id.tvProgress, String.format("%d/%d %s", index, tasks.size, speedText))
        // Reposting with id 1 is what pushes the changed RemoteViews to the status bar.
        startForeground(1, notification)
        EventBus.getDefault()
            .post(DownloadEvent(DownloadEventType.DownloadProgress, index, tasks.size, speedText, text))
    }

    /**
     * Shared by all instances, so a new service instance replaces the worker the previous one
     * started.
     */
    companion object {
        var isRunning = false
        var thread: Thread? = null
    }
}
