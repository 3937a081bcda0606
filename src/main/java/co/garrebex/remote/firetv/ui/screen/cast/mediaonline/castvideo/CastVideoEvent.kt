/*
 * A closed set of events for the cast-video screen, where each subclass carries the values for one
 * kind of state update.
 */
package co.garrebex.remote.firetv.ui.screen.cast.mediaonline.castvideo

import co.garrebex.fluttv.community.Community
import co.garrebex.remote.firetv.data.model.media.LocalMedia

/**
 * Because the class is sealed, a when over these events can cover every subclass without an else
 * branch.
 */
sealed class CastVideoEvent {
    data class UpdateMediaStateInfo(val mediaStateInfo: Community.StateInfo?): CastVideoEvent()
    data class UpdateSeekingInfo(val mediaSeekingInfo: Community.SeekingInfo?): CastVideoEvent()
    data class UpdateListMediaCast(val localMedia: LocalMedia): CastVideoEvent()
    data class UpdateUrlCurrent(val urlCurrent: String): CastVideoEvent()
    data class UpdateShowCastAudio(val isCast: Boolean): CastVideoEvent()
    /**
     * The media and its index are each nullable on their own, so either one may be absent.
     */
    data class UpdateMediaCurrent(val media: LocalMedia?, val indexMedia: Int?): CastVideoEvent()
    data class UpdateAutoPlay(val isAutoPlay: Boolean): CastVideoEvent()
    data class UpdatePremium(val isPremium: Boolean): CastVideoEvent()
    data class UpdateShowDialogSupport(val isShow: Boolean): CastVideoEvent()

}
