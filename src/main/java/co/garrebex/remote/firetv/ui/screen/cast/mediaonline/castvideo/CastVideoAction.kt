/*
 * Lists the events of the online video cast screen as a sealed hierarchy, so a `when` over them
 * can be exhaustive; data classes carry arguments, objects are commands without arguments.
 */
package co.garrebex.remote.firetv.ui.screen.cast.mediaonline.castvideo

import co.garrebex.fluttv.community.Community
import co.garrebex.remote.firetv.data.model.media.LocalMedia

import com.yausername.youtubedl_android.mapper.VideoInfo

sealed class CastVideoAction {
    data class GetUrlVideo(val url: String) : CastVideoAction()

    data class ActionCastVideoInfo(val videoInfo: VideoInfo?) : CastVideoAction()

   /**
    * localMedia and indexMedia are nullable, so whatever handles this event has to cope with a
    * missing item or position.
    */
   data class ShowCastMedia(
        val isCast: Boolean,
        val localMedia: LocalMedia?,
        val indexMedia: Int?
    ) : CastVideoAction()

  data class ShowCastMediaPosition(val indexMedia: Int?) : CastVideoAction()
   object NextMedia : CastVideoAction()

   object PreviousMedia : CastVideoAction()

   object PlayPauseMedia : CastVideoAction()

   object CloseMedia : CastVideoAction()

   object ClearCast : CastVideoAction()

    data class AutoPlayAction(val isAutoPlay: Boolean) : CastVideoAction()

    object ReOpenCastVideoOnline : CastVideoAction()

    object PauseVideo : CastVideoAction()

    object CloseCast : CastVideoAction()

    /**
     * Passes the Community seek request along as it is, without unpacking its fields.
     */
    data class ChangeSeek(val rqt: Community.SeekingInfo) : CastVideoAction()

    object CloseDialog : CastVideoAction()
}
