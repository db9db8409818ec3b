/*
 * Carries an audio update: its kind, title, text and playing state.
 */
package events

data class AudioEvent(
    val type: AudioEventType,
    val title: String,
    val text: String,
    val isPlaying: Boolean
)
