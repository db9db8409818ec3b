/*
 * Lists the states a song's playback can be in.
 */
package app.ui.main

enum class PlayState {
    IsDownloading, IsPlaying, Stop, Pause;
}
