/*
 * An immutable snapshot of the local image screen. Its defaults describe a screen with nothing
 * loaded, selected or casting.
 */
package co.garrebex.remote.firetv.ui.screen.cast.medialocal.image

import co.garrebex.remote.firetv.data.model.media.Album
import co.garrebex.remote.firetv.data.model.media.LocalMedia

/**
 * `images` starts as null rather than empty, while `indexImage` starts at 0 even with no image. No
 * event carries `enableNext` or `enablePrevious`.
 */
data class ImageLocalState(
    val isLoading: Boolean = false,
    val isShowAlbum: Boolean = false,
    val albums: List<Album> = ArrayList(),
    val images: List<LocalMedia>? = null,
    val albumCurrent: Album? = null,
    val mapAlbums: Map<Long, List<LocalMedia>> = HashMap(),
    val isCast: Boolean = false,
    val imageCurrent: LocalMedia? = null,
    val indexImage: Int? = 0,
    val enableNext: Boolean = false,
    val enablePrevious: Boolean = false
)
