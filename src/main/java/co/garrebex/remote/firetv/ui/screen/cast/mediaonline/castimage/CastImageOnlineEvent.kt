/*
 * State updates for the online image cast screen: search results, the current media with its
 * optional index, whether the cast view shows, the loading flag and premium status. Each subtype
 * carries exactly one change.
 */
package co.garrebex.remote.firetv.ui.screen.cast.mediaonline.castimage

import co.garrebex.remote.firetv.data.model.media.LocalMedia

sealed class CastImageOnlineEvent {
    data class UpdateImagesResult(
        val imagesResult: List<LocalMedia>
    ) : CastImageOnlineEvent()
    data class UpdateMediaCurrent(
        val media: LocalMedia?,
        val indexMedia : Int?
    ) : CastImageOnlineEvent()

    data class UpdateShowCastImage(
        val isCast: Boolean
    ) : CastImageOnlineEvent()

    data class UpdateLoading(
        val isLoading: Boolean
    ) : CastImageOnlineEvent()

    data class UpdatePremium(
        val isPremium: Boolean
    ) : CastImageOnlineEvent()
}
