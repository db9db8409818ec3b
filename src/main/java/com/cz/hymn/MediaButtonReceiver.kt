/*
 * Turns media-button broadcasts into MediaEvent posts on the default EventBus. Other actions and
 * intents without a KeyEvent are ignored, and only the key release acts. The key code is mapped to
 * a MediaEventType, and keys without a mapping post nothing.
 */
package com.cz.hymn

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.view.KeyEvent
import events.MediaEvent
import events.MediaEventType
import org.greenrobot.eventbus.EventBus

/**
 * 耳机及蓝牙设备的媒体按键：与通知栏按钮一样转为 MediaEvent（MainActivity 为 MEDIA_BUTTON 注册）。
 */
class MediaButtonReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != Intent.ACTION_MEDIA_BUTTON) return
        val event = intent.getParcelableExtra<KeyEvent>(Intent.EXTRA_KEY_EVENT) ?: return
        // A press sends ACTION_DOWN then ACTION_UP; only the release acts, so one press is one event.
        if (event.action != KeyEvent.ACTION_UP) return
        // Play, pause, play/pause and the headset hook all map to one toggle, so the subscriber
        // decides whether to pause or resume.
        val type = when (event.keyCode) {
            KeyEvent.KEYCODE_HEADSETHOOK, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE,
            KeyEvent.KEYCODE_MEDIA_PLAY, KeyEvent.KEYCODE_MEDIA_PAUSE -> MediaEventType.MediaPauseResume
            KeyEvent.KEYCODE_MEDIA_STOP -> MediaEventType.MediaStop
            KeyEvent.KEYCODE_MEDIA_NEXT -> MediaEventType.MediaForward
            KeyEvent.KEYCODE_MEDIA_PREVIOUS -> MediaEventType.MediaBack
            else -> return
        }
        EventBus.getDefault().post(MediaEvent(type))
    }
}
