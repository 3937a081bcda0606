/*
 * Names each image-screen request as one subclass of a sealed class, so a when over
 * ImageLocalAction can cover every case without an else branch. Six actions carry a nullable
 * Context and FetchGetImages carries a non-null one; the three objects carry no data.
 */
package co.garrebex.remote.firetv.ui.screen.cast.medialocal.image

import android.content.Context
import co.garrebex.remote.firetv.data.model.media.Album
import co.garrebex.remote.firetv.data.model.media.LocalMedia

sealed class ImageLocalAction {
    data class FetchGetImages(
        val context: Context,
    ) : ImageLocalAction()

    data class SelectAlbum(
        val album: Album,
    ) : ImageLocalAction()

    /**
     * Both image and imageIndex may be null, so a handler cannot assume that an image or a
     * position was picked.
     */
    data class ShowCastImage(
        val isCast: Boolean,
        val image: LocalMedia?,
        val context: Context?,
        val imageIndex: Int?,
    ) : ImageLocalAction()

    data class PreviousMedia(
        val context: Context?,
    ) : ImageLocalAction()

    data class PlayMedia(
        val context: Context?,
    ) : ImageLocalAction()

    data class PauseMedia(
        val context: Context?,
    ) : ImageLocalAction()

    data class NextMedia(
        val context: Context?,
    ) : ImageLocalAction()

    data class ShowListAlbum(
        val isShow: Boolean,
    ) : ImageLocalAction()

    data class ShowCastImagePosition(
        val context: Context?,
        val indexImage: Int?,
    ) : ImageLocalAction()

    object ClearCast : ImageLocalAction()
    object CloseMedia : ImageLocalAction()
    object ReOpenCastImage : ImageLocalAction()
}
