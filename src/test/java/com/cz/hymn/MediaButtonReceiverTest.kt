/*
 * Checks that MediaButtonReceiver turns media-key presses into MediaEvent posts on the default
 * EventBus. The test object subscribes itself before each test and unsubscribes after it. It
 * records every posted event type in order, so one assertion compares the whole sequence that a
 * run of presses produced.
 */
package com.cz.hymn

import android.content.Intent
import android.view.KeyEvent
import org.robolectric.RuntimeEnvironment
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

@RunWith(RobolectricTestRunner::class)
class MediaButtonReceiverTest {
    /**
     * Filled by onMediaEvent. The subscription made in register must be in place before the first
     * press, or its events are not recorded.
     */
    private val received = mutableListOf<MediaEventType>()

    @Subscribe
    fun onMediaEvent(event: MediaEvent) {
        received.add(event.type)
    }

    @Before
    fun register() = EventBus.getDefault().register(this)

    @After
    fun unregister() = EventBus.getDefault().unregister(this)

    /**
     * Sends a down intent and then an up intent for the key. The expected list has one entry per
     * key, so only one event is expected from each pair.
     */
    private fun press(keyCode: Int) {
        for (action in listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) {
            val intent = Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT, KeyEvent(action, keyCode))
            MediaButtonReceiver().onReceive(RuntimeEnvironment.getApplication(), intent)
        }
    }

    @Test
    fun eachPressOfAMediaKeyPostsOneMediaEvent() {
        press(KeyEvent.KEYCODE_HEADSETHOOK)
        press(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE)
        press(KeyEvent.KEYCODE_MEDIA_NEXT)
        press(KeyEvent.KEYCODE_MEDIA_PREVIOUS)
        press(KeyEvent.KEYCODE_MEDIA_STOP)
        // Volume up is the sixth press, but the expected list has only five entries, so this key
        // must post nothing.
        press(KeyEvent.KEYCODE_VOLUME_UP)
        assertEquals(
            listOf(MediaEventType.MediaPauseResume, MediaEventType.MediaPauseResume, MediaEventType.MediaForward,
                MediaEventType.MediaBack, MediaEventType.MediaStop),
            received
        )
    }
}
