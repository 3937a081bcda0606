/*
 * Three replay modes for the music player; the screen state starts at NONE.
 */
package co.garrebex.remote.firetv.ui.screen.cast.medialocal.audio

enum class ReplayAudio {
    NONE,
    ONE_SHOT,
    TWO_SHOT
}
