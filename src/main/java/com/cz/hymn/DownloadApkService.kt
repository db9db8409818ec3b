/*
 * Foreground service that shows one progress notification while an installation package downloads.
 * The companion starts it and posts DownloadApkEvents. onCreate posts a starting notification and
 * enters the foreground, and each event rewrites the shared builder and reposts it under the same
 * id.
 */
package com.cz.hymn

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder

import androidx.core.app.NotificationCompat

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import events.DownloadApkEvent

class DownloadApkService : Service() {
    private val channelId = "downloadApkChannel"
    private val notificationId = 120
    lateinit var builder: NotificationCompat.Builder
    lateinit var notificationManager: NotificationManager


    companion object DownloadController {
        /**
         * Set when start is called and cleared only by stop, not when the system stops the
         * service.
         */
        private var downloading = false

        fun start(context: Context) {
            val service = Intent(context, DownloadApkService::class.java)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(service)
            } else {
                context.startService(service)
            }
            downloading = true
        }

        fun stop(context: Context) {
            // A call made without a prior start does nothing.
            if (!downloading) return
            val service = Intent(context, DownloadApkService::class.java)
            context.stopService(service)
            downloading = false
        }

        fun updateProgress(context: Context, title: String, progress: Int, total: Int) {
            // The first event can be posted before the new service has registered, so it may be
            // lost; later calls update the notification.
            if (!downloading) {
                start(context)
            }
            EventBus.getDefault().post(DownloadApkEvent(title, progress, total))
        }
    }

    override fun onCreate() {
        super.onCreate()
        EventBus.getDefault().register(this)
        notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(channelId, "安装包下载进度", NotificationManager.IMPORTANCE_LOW)
            channel.description = "展示下载进度"
            notificationManager.createNotificationChannel(channel)
        }
        // The builder is kept and changed by each event, so the title, text and progress carry
        // over from one update to the next.
        builder = NotificationCompat.Builder(this, channelId)
        builder.run {
            setTicker("开始下载")
            setContentTitle("下载安装包")
            setSmallIcon(R.drawable.notification)
            setWhen(System.currentTimeMillis())
            val n = builder.build()
            n.flags = Notification.FLAG_NO_CLEAR
            notificationManager.notify(notificationId, n)
            // Called from onCreate so that a service started with startForegroundService enters
            // the foreground promptly.
            startForeground(notificationId, n)
        }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        stopForeground(true)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDownloadApkEvent(event: DownloadApkEvent) {
        // The text appends % to the raw progress while the bar shows progress out of total. For
        // example, progress 30 of total 100 shows 30% with the bar at 30/100, but progress 30 of
        // total 200 shows 30% with the bar at 15%.
        builder.setContentTitle(event.title).setContentText("${event.progress}%").setProgress(event.total, event.progress, false)
        val n = builder.build()
        n.flags = Notification.FLAG_NO_CLEAR
        notificationManager.notify(notificationId, n)
        startForeground(notificationId, n)
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        return super.onStartCommand(intent, flags, startId)
    }

}
