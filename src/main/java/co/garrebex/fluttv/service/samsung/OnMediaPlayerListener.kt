package co.garrebex.fluttv.service.samsung

/** What the Smart View player listeners pass on: playback start, progress, play/pause and the end of the stream. */
interface OnMediaPlayerListener {
    fun onStart()

    fun onStreamingStarted(duration: Int)

    fun onCurrentPlayTime(playTime: Int)

    fun onPlay()

    fun onPause()

    fun onStreamingCompleted()
}
