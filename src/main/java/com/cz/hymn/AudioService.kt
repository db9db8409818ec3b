/*
 * Foreground service that shows a custom playback notification with pause, back, forward and close
 * buttons. The companion object starts or stops the service and posts AudioEvents over EventBus.
 * onStartCommand builds the notification from the intent's title and text, and onAudioEvent later
 * rewrites the same RemoteViews and reposts them. Button taps come back as broadcasts carrying the
 * action string and a view id, which the inner receiver turns into MediaEvents for the rest of the
 * app. Updates are ignored until createNotification has run, so start must come first.
 */
package com.cz.hymn

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.BitmapFactory
import android.os.Build
import android.os.IBinder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RemoteViews
import android.widget.TextView

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import com.cz.hymn.model.entity.Song
import com.cz.hymn.ui.MainActivity

import app.util.Logger

import events.AudioEvent
import events.AudioEventType
import events.MediaEvent
import events.MediaEventType

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AudioService : Service() {
    private var receiver: MediaButtonReceiver2? = null
    /**
     * Shared between createNotification and onAudioEvent; edits made to it show up when the
     * notification is reposted.
     */
    private var remoteViews: RemoteViews? = null
    private var notification: Notification? = null
    /**
     * Used both as the broadcast action of every button intent and as the receiver's filter, so
     * the two must stay equal.
     */
    val action: String = "NotificationEvent"
    /**
     * Every post and startForeground call uses this id, so each one replaces the single playback
     * notification instead of adding another.
     */
    private val notificationId = 99

    companion object PlaybackController {
        /**
         * Tracks only calls made through this object. It is set before the service has actually
         * started and is not cleared if the system stops the service.
         */
        private var playing = false

        fun start(context: Context, song: Song) {
            val service = Intent(context, AudioService::class.java)
            service.putExtra("title", song.bookName)
            // Example: an addendum song numbered 12 and named X gives 附12.X; otherwise it gives
            // 12.X.
            val s = String.format("%s%d.%s",
                                  if (song.isAddendum) "附" else "",
                                  song.no, song.name)
            service.putExtra("text", s)
            // From Android 8, a background start must be a foreground start, and the service must
            // then call startForeground, which onStartCommand does.
            if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                context.startForegroundService(service)
            } else {
                context.startService(service)
            }
            playing = true
        }

        fun stop(context: Context) {
            val service = Intent(context, AudioService::class.java)
            context.stopService(service)
            playing = false
        }

        fun updateSong(context: Context, song: Song) {
            // If not yet playing, the start intent already carries this title and text, so the
            // notification shows them even if the event below arrives before the service has built
            // it.
            if (!playing) {
                start(context, song)
            }
            // A null bookName throws here, although start accepts it.
            val title = song.bookName!!
            val text = "%s%d.%s".format(
                if (song.isAddendum) "附" else "", song.no, song.name)
            EventBus.getDefault().post(AudioEvent(AudioEventType.UpdateText, title, text, true))
        }

        fun updateText(context: Context, title: String, text: String) {
            // Unlike updateSong, this never starts the service.
            if (!playing) return
            EventBus.getDefault().post(AudioEvent(AudioEventType.UpdateText, title, text, true))
        }

        /**
         * Posted even when not playing; the UpdateState branch ignores the empty title and text.
         */
        fun updatePlayState(context: Context, isPlaying: Boolean) {
            EventBus.getDefault().post(AudioEvent(AudioEventType.UpdateState, "", "",
                                                  isPlaying))
        }
    }

    /**
     * Builds the RemoteViews and the notification and stores both in fields for onAudioEvent. It
     * then puts the service in the foreground on Android 8+, or only posts the notification on
     * older versions.
     */
    fun createNotification(title: String?, soundName: String?): Notification? {
        with(App.context) {
            remoteViews = RemoteViews(this.packageName, R.layout.notification_player)
            remoteViews!!.setImageViewResource(R.id.image, R.mipmap.ic_launcher)
            remoteViews!!.setTextViewText(R.id.title, title)
            remoteViews!!.setTextViewText(R.id.text, soundName)

            // All four button intents share one action and differ only in the id extra.
            // PendingIntent matching ignores extras, so each one uses its view id as the request
            // code; otherwise FLAG_UPDATE_CURRENT would make every button send the last id.
            val btnPauseIntent = Intent(action)
            btnPauseIntent.putExtra("id", R.id.btnNotificationPause)
            val pbtnPauseIntent = PendingIntent.getBroadcast(
                this,
                R.id.btnNotificationPause,
                btnPauseIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            remoteViews!!.setOnClickPendingIntent(
                R.id.btnNotificationPause,
                pbtnPauseIntent
            )

            val closeIntent = Intent(action)
            closeIntent.putExtra("id", R.id.btnNotificationClose)
            val pcloseIntent = PendingIntent.getBroadcast(
                this,
                R.id.btnNotificationClose,
                closeIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            remoteViews!!.setOnClickPendingIntent(
                R.id.btnNotificationClose,
                pcloseIntent
            )

            val btnBackIntent = Intent(action)
            btnBackIntent.putExtra("id", R.id.btnMediaBack)
            val pbtnBackIntent = PendingIntent.getBroadcast(
                this,
                R.id.btnMediaBack,
                btnBackIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            remoteViews!!.setOnClickPendingIntent(
                R.id.btnMediaBack,
                pbtnBackIntent
            )

            val btnForwardIntent = Intent(action)
            btnForwardIntent.putExtra("id", R.id.btnMediaForward)
            val pbtnForwardIntent = PendingIntent.getBroadcast(
                this,
                R.id.btnMediaForward,
                btnForwardIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            remoteViews!!.setOnClickPendingIntent(
                R.id.btnMediaForward,
                pbtnForwardIntent
            )

            // Inflates the layout once to read the text colours the current theme gives it, then
            // tints the button images to match the title and text. Any exception leaves the
            // buttons untinted.
            try {
                val layoutId: Int = remoteViews!!.layoutId
                val view =
                    LayoutInflater.from(this).inflate(layoutId, null, false) as ViewGroup
                val titleView = view.findViewById<View>(R.id.title) as TextView
                val textView = view.findViewById<View>(R.id.text) as TextView
                val titleColor = titleView.currentTextColor
                val textColor = textView.currentTextColor

                remoteViews!!.setInt(R.id.btnNotificationPause, "setColorFilter",
                                     titleColor)
                remoteViews!!.setInt(R.id.btnMediaBack, "setColorFilter",
                                     titleColor)
                remoteViews!!.setInt(R.id.btnMediaForward, "setColorFilter",
                                     titleColor)
                remoteViews!!.setInt(R.id.btnNotificationClose, "setColorFilter",
                                     textColor)
            } catch (e: Exception) {
            }

            val pendingIntent = PendingIntent.getActivity(this, 0,
                                                          Intent(this, MainActivity::class.java),
                                                          PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

            // 获取NotificationManager实例
            val nm = this@AudioService.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channel = NotificationChannel("playChannel", "播放面板",
                                                  NotificationManager.IMPORTANCE_LOW)
                channel.description = "提供播放信息及相关控制，确保后台正常播放。"
                nm.createNotificationChannel(channel)
            }
            val builder = NotificationCompat.Builder(this, "playChannel")
            builder.run {
                setContentIntent(pendingIntent)
                setSmallIcon(R.drawable.notification)
                setLargeIcon(BitmapFactory.decodeResource(this@with.resources, R.mipmap.ic_launcher))
                setWhen(System.currentTimeMillis())
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    setContent(remoteViews)
                } else {
                    setCustomContentView(remoteViews)
                }
                this@AudioService.notification = build()
                // The assignment replaces any flags the builder set; FLAG_NO_CLEAR keeps the
                // notification through a clear-all.
                this@AudioService.notification?.flags = Notification.FLAG_NO_CLEAR
            }
            // On Android 8+, onStartCommand then calls startForeground again with the same id,
            // which only reposts the notification.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForeground(notificationId, notification)
            } else {
                nm.notify(notificationId, notification)
            }
            return notification
        }
    }

    /**
     * Runs on the main thread, so the RemoteViews and startForeground are touched from one thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAudioEvent(event: AudioEvent) {
        // Drops events until createNotification has filled both fields.
        if (remoteViews == null || notification == null) {
            return
        }
        when (event.type) {
            AudioEventType.UpdateText -> {
                remoteViews!!.setTextViewText(R.id.title, event.title)
                remoteViews!!.setTextViewText(R.id.text, event.text)
                // Reposting with the same id through startForeground pushes the edited RemoteViews
                // to the shown notification.
                startForeground(notificationId, notification!!)
            }
            AudioEventType.UpdateState -> {
                // Shows the pause icon while playing and the play icon while paused.
                remoteViews!!.setImageViewResource(
                    R.id.btnNotificationPause,
                    if (event.isPlaying) R.drawable.media_pause else R.drawable.media_play
                )
                startForeground(notificationId, notification!!)
            }
            else -> {}
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Registered first, so events posted once the service exists reach onAudioEvent.
        EventBus.getDefault().register(this)
        Logger.log("AudioService onCreate() executed")
        receiver = MediaButtonReceiver2()
        val filter = IntentFilter()
        filter.addAction(action)
        // targetSdk 34: a runtime receiver says whether other apps may reach it
        ContextCompat.registerReceiver(this, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    override fun onDestroy() {
        // Both registrations from onCreate are undone before stopForeground(true) removes the
        // notification.
        EventBus.getDefault().unregister(this)
        unregisterReceiver(receiver)
        stopForeground(true)
        super.onDestroy()
        Logger.log("onDestroy() executed")
    }

    override fun onStartCommand(intent: Intent?, flags: Int,
                                startId: Int): Int {
        Logger.log("onStartCommand() executed")
        // A null intent, as on a sticky restart, skips building, so remoteViews stays null and
        // onAudioEvent ignores all updates.
        intent?.run {
            val notification = createNotification(getStringExtra("title"),
                                                  getStringExtra("text"))
            startForeground(
                notificationId,
                notification
            )
        }
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    /**
     * An inner class so that it can read the service's action string.
     */
    private inner class MediaButtonReceiver2 : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == action)
                // A missing id falls back to 0, which matches no button, so such broadcasts are
                // ignored.
                when (intent.getIntExtra("id", 0)) {
                    R.id.btnNotificationPause -> EventBus.getDefault().post(
                        MediaEvent(MediaEventType.MediaPauseResume))
                    R.id.btnNotificationClose -> EventBus.getDefault().post(
                        MediaEvent(MediaEventType.MediaStop))
                    R.id.btnMediaBack -> EventBus.getDefault().post(
                        MediaEvent(MediaEventType.MediaBack))
                    R.id.btnMediaForward -> EventBus.getDefault().post(
                        MediaEvent(MediaEventType.MediaForward))
                }
        }
    }
}
