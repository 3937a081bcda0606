/*
 * Exception carrying an AudioTrack write error code, the track format involved and a retryable
 * flag.
 */
package app.audio

import media.TrackFormat

class AudioWriteException(
    val errorCode: Int,
    val sink: TrackFormat,
    val retryable: Boolean
) : Exception("AudioTrack write failed: $errorCode")
