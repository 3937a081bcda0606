/*
 * Closed set of actions that a handler can match exhaustively with when, because every subtype is
 * declared here; data class variants carry their inputs, such as a Context, a LocalMedia with its
 * index, an Album or seek info, while object variants carry none.
 */
package co.garrebex.remote.firetv.ui.screen.cast.medialocal.video

import android.content.Context
import co.garrebex.fluttv.community.Community
import co.garrebex.remote.firetv.data.model.media.Album
import co.garrebex.remote.firetv.data.model.media.LocalMedia
import androidx.compose.ui.graphics.ImageBitmap

sealed class VideoLocalAction {
    data class ShowListAlbum(val isShow: Boolean): VideoLocalAction()
    data class FetchGetVideos(val context: Context): VideoLocalAction()
    /**
     * The video, its index and the Context are all nullable, so a handler must allow for any of
     * them being absent.
     */
    data class ShowCastVideo (val isCast: Boolean, val video: LocalMedia?, val videoIndex: Int?, val context: Context?): VideoLocalAction()
    object CloseMedia: VideoLocalAction()
    data class PlayMedia(val context: Context?) : VideoLocalAction()
    data class PauseMedia(val context: Context?) : VideoLocalAction()
    data class NextMedia(val context: Context?) : VideoLocalAction()
    data class PreviousMedia(val context: Context?) : VideoLocalAction()
    data class SelectAlbum(val album: Album): VideoLocalAction()
    data class ChangeSeek(val rqt: Community.SeekingInfo): VideoLocalAction()
    /**
     * Carries a video together with its ImageBitmap thumbnail in one action.
     */
    data class UpdateVideo(
        val video: LocalMedia,
        val thumb: ImageBitmap
    ): VideoLocalAction()
    data class ShowCastVideoPosition(
        val context: Context?,
        val indexVideo: Int?
    ): VideoLocalAction()

    /**
     * Payload-free variants are singletons, so each compares equal only to itself.
     */
    object CloseDialog : VideoLocalAction()
    object ClearCast : VideoLocalAction()
    object ReOpenCastVideo : VideoLocalAction()
    data class AutoPlayAction(val isAutoPlay: Boolean) : VideoLocalAction()
}
