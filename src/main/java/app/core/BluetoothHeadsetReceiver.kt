/*
 * Pauses playback when a headset is disconnected, covering both Bluetooth headsets and wired
 * headsets. A Bluetooth connection-state broadcast leads to a check that the headset profile as a
 * whole is disconnected. A wired plug broadcast leads to a check of its state extra. In either
 * case, a MediaPauseResume event goes onto the default EventBus only while music is active, so
 * subscribers toggle playback off and never back on.
 */
package app.core

import android.Manifest
import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothProfile
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import events.MediaEvent
import events.MediaEventType
import org.greenrobot.eventbus.EventBus

/**
 * 监听蓝牙耳机与有线耳机的插拔事件
 */
class BluetoothHeadsetReceiver: BroadcastReceiver() {
    @SuppressLint("MissingPermission")
    override fun onReceive(context: Context, intent: Intent) {
        // The profile state is read from the adapter rather than from the intent, so nothing is
        // posted while any headset is still connected.
        if (android.bluetooth.BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED == intent.action
        ) {
            // Without the BLUETOOTH permission the adapter query is skipped and no event is
            // posted.
            if (ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.BLUETOOTH
                ) == PackageManager.PERMISSION_GRANTED
                &&
                BluetoothAdapter.getDefaultAdapter().getProfileConnectionState(BluetoothProfile.HEADSET) == BluetoothProfile.STATE_DISCONNECTED
            ) {
                //耳机断开连接 (pauses only what plays: a paused player is not resumed)
                if (context.getSystemService(AudioManager::class.java).isMusicActive)
                EventBus.getDefault().post(MediaEvent(MediaEventType.MediaPauseResume))

            }
        } else if (Intent.ACTION_HEADSET_PLUG == intent.action) {
            // Broadcasts without a state extra are ignored, because the getIntExtra default of 0
            // would otherwise look like an unplug.
            if (intent.hasExtra("state")) {
                // In the plug broadcast, 0 means unplugged and 1 means plugged in.
                if (intent.getIntExtra("state", 0) == 0) {
                    //有线耳机断开 (pauses only what plays: a paused player is not resumed)
                    if (context.getSystemService(AudioManager::class.java).isMusicActive)
                    EventBus.getDefault().post(MediaEvent(MediaEventType.MediaPauseResume))

                } else if (intent.getIntExtra("state", 0) == 1) {
                }
            }
        }
    }
}
