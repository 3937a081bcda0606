/*
 * Actions posted to the audio view model. They cover loading tracks, showing and choosing albums,
 * casting a track by value or by index, playback, stepping, shuffle, seeking, replay and closing.
 */
package co.garrebex.remote.firetv.ui.screen.cast.medialocal.audio

import android.content.Context
import co.garrebex.fluttv.community.Community
import co.garrebex.remote.firetv.data.model.media.Album
import co.garrebex.remote.firetv.data.model.media.LocalMedia

sealed class AudioLocalAction {
    data class FetchGetAudio(val context: Context) : AudioLocalAction()
    data class ShowListAlbum(val isShow: Boolean) : AudioLocalAction()
    /**
     * A null album shows every audio.
     */
    data class SelectAlbum(val album: Album?) : AudioLocalAction()
    /**
     * The Context, the track and the index are all nullable here. ShowCastAudioPosition selects by
     * index alone.
     */
    data class ShowCastAudio(val isCast: Boolean, val audio: LocalMedia?, val context: Context?, val audioIndex: Int?) : AudioLocalAction()
    data class ShowCastAudioPosition(val context: Context?, val indexAudio: Int?) : AudioLocalAction()
    /**
     * CastingBar posts this for audio's play button. No play or pause flag is carried, since the
     * TV toggles.
     */
    data class PlayPauseMedia(val context: Context?) : AudioLocalAction()
    /**
     * isNextButton is true for a press of Next, false when a track finished on its own.
     */
    data class NextMedia(val context: Context?, val isNextButton: Boolean) : AudioLocalAction()
    data class PreviousMedia(val context: Context?) : AudioLocalAction()
    data class ShuffleAction(val isShuffle: Boolean) : AudioLocalAction()
    data class ChangeSeek(val rqt: Community.SeekingInfo) : AudioLocalAction()
    data class CloseListMusic(val closeListMusic: Boolean) : AudioLocalAction()
    object ClearCast : AudioLocalAction()
    object CloseMedia : AudioLocalAction()
    object UpdateAllAudio : AudioLocalAction()
    object CloseDialog : AudioLocalAction()
    object ReplayAudioAction : AudioLocalAction()
    object ReOpenCastAudio : AudioLocalAction()
}
