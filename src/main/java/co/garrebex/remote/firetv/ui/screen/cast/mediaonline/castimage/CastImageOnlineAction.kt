/*
 * Requests the online image cast screen can send to its view model: searching by keyword, stepping
 * to the previous or next media, and showing, clearing, reopening or closing the cast. Objects
 * carry no data, while data classes carry the keyword, media or index the request needs.
 */
package co.garrebex.remote.firetv.ui.screen.cast.mediaonline.castimage

import co.garrebex.remote.firetv.data.model.media.LocalMedia

sealed class CastImageOnlineAction {
    data class SearchImage(
        val keyword: String
    ) : CastImageOnlineAction()

    object PreviousMedia : CastImageOnlineAction()

    object NextMedia : CastImageOnlineAction()

    data class ShowCastMedia(
        val isCast: Boolean,
        val localMedia: LocalMedia?,
        val indexMedia: Int?
    ) : CastImageOnlineAction()

    data class ShowCastMediaPosition(
        val indexMedia: Int?
    ) : CastImageOnlineAction()


    object ClearCast : CastImageOnlineAction()

    data class ActionCastImageOnline(
        val localMedia: LocalMedia?
    ) : CastImageOnlineAction()

    object ReOpenCastImageOnline : CastImageOnlineAction()

    object CloseCast : CastImageOnlineAction()

    object CloseMedia : CastImageOnlineAction()
}
