package app.core

import android.content.Intent
import events.MediaEvent
import events.MediaEventType
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BluetoothHeadsetReceiverTest {
    private val received = mutableListOf<MediaEventType>()

    @Subscribe
    fun onMediaEvent(event: MediaEvent) {
        received.add(event.type)
    }

    @Before
    fun register() = EventBus.getDefault().register(this)

    @After
    fun unregister() = EventBus.getDefault().unregister(this)

    @Test
    fun onlyUnpluggingTheWiredHeadsetPausesPlayback() {
        for (state in listOf(1, 0)) {
            BluetoothHeadsetReceiver().onReceive(RuntimeEnvironment.getApplication(),
                Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", state))
        }
        assertEquals(listOf(MediaEventType.MediaPauseResume), received)
    }
}
