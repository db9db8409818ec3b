/*
 * Robolectric test that registers itself on the default EventBus and sends
 * BluetoothHeadsetReceiver a headset-unplugged broadcast twice. With no music active, no
 * MediaEvent is posted. Once the shadow AudioManager reports music active, exactly one
 * MediaPauseResume is posted. Unregistering in finally keeps this subscriber out of other tests.
 */
package app.core

import android.content.Intent
import android.media.AudioManager
import events.MediaEvent
import events.MediaEventType
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BluetoothHeadsetReceiverTest {
    private val events = mutableListOf<MediaEventType>()

    @Subscribe
    fun onMediaEvent(event: MediaEvent) {
        events.add(event.type)
    }

    @Test
    fun unpluggingPausesWhatPlaysButDoesNotResumeAPausedPlayer() {
        val context = RuntimeEnvironment.getApplication()
        // In ACTION_HEADSET_PLUG, state 0 means the headset was unplugged.
        val unplugged = Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 0)
        EventBus.getDefault().register(this)
        try {
            // paused: nothing plays, so the unplug posts nothing
            BluetoothHeadsetReceiver().onReceive(context, unplugged)
            assertEquals(emptyList<MediaEventType>(), events)

            shadowOf(context.getSystemService(AudioManager::class.java)).setIsMusicActive(true)
            BluetoothHeadsetReceiver().onReceive(context, unplugged)
            assertEquals(listOf(MediaEventType.MediaPauseResume), events)
        } finally {
            EventBus.getDefault().unregister(this)
        }
    }
}
