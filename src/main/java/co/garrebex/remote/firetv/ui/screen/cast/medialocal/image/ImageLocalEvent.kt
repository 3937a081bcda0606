/*
 * A sealed set of update messages for the local image screen. Each subclass carries the new value
 * for one field of ImageLocalState, or two fields for the current image, so a `when` over them can
 * be exhaustive.
 */
package co.garrebex.remote.firetv.ui.screen.cast.medialocal.image

import co.garrebex.remote.firetv.data.model.media.Album
import co.garrebex.remote.firetv.data.model.media.LocalMedia

sealed class ImageLocalEvent {
    data class UpdateLoading(val isLoading: Boolean) : ImageLocalEvent()
    data class UpdateAlbumsImage(val albums: List<Album>) : ImageLocalEvent()
    /**
     * Holds the whole map of Long keys to media lists in one event, not a single entry.
     */
    data class UpdateMapAlbumImages(val mapAlbums: Map<Long, List<LocalMedia>>) : ImageLocalEvent()
    data class UpdateImages(val images: List<LocalMedia>) : ImageLocalEvent()
    data class UpdateAlbumCurrent(val albumCurrent: Album?) : ImageLocalEvent()
    data class UpdateShowAlbum(val isShowAlbum: Boolean) : ImageLocalEvent()
    data class UpdateShowCastImage(val isCast: Boolean) : ImageLocalEvent()
    /**
     * The image and its index travel together so one event can set both, and either may be null.
     */
    data class UpdateImageCurrent(val image: LocalMedia?, val indexImage: Int?) : ImageLocalEvent()
}
