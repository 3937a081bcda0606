/*
 * A closed set of playback commands: play, pause, or seek.
 */
package co.garrebex.remote.firetv.util

sealed class VideoPlayerEvent {
    object Play : VideoPlayerEvent()
    object Pause : VideoPlayerEvent()
    class SeekTo(val position: Float) : VideoPlayerEvent()
}
