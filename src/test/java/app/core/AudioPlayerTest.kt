/*
 * Robolectric tests of AudioPlayer's state callback using ShadowMediaPlayer. One test registers a
 * three-second file and checks that play, pause, resume and the end of playback are reported in
 * that order. The other registers a prepare exception and expects a single Failed state. Each test
 * ends with AudioPlayer.release().
 */
package app.core

import android.os.Looper
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

@RunWith(RobolectricTestRunner::class)
class AudioPlayerTest {
    @Test
    fun reportsPlayPauseResumeAndEnd() {
        val path = File.createTempFile("song", ".mp3").path
        // MediaInfo(3000, 0) means a 3000 ms duration and no preparation delay, so playback ends
        // inside the 4 s idle below.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), ShadowMediaPlayer.MediaInfo(3000, 0))
        val states = mutableListOf<AudioPlayer.State>()
        val player = AudioPlayer.create { states.add(it); true }

        player.play(path)
        assertTrue(player.isPlaying)
        assertTrue(player.pause())
        // A second pause returns false because the player is already paused.
        assertFalse(player.pause())
        assertTrue(player.isPaused)
        player.resume()
        // Advancing the paused main looper by 4 s lets the 3 s track finish and report End.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(4))

        assertEquals(
            listOf(AudioPlayer.State.Play, AudioPlayer.State.Pause, AudioPlayer.State.Play, AudioPlayer.State.End),
            states
        )
        assertFalse(player.isPlaying)
        AudioPlayer.release()
    }

    @Test
    fun aFileThatCannotBePreparedIsReportedAsFailed() {
        val states = mutableListOf<AudioPlayer.State>()
        val player = AudioPlayer.create { states.add(it); true }
        val path = "/nonexistent/x.mp3"
        ShadowMediaPlayer.addException(DataSource.toDataSource(path), java.io.IOException("bad"))
        player.play(path)
        assertEquals(listOf(AudioPlayer.State.Failed), states)
        AudioPlayer.release()
    }
}
