/*
 * Defines a closed set of events for the local video screen, each a data class carrying its own
 * values, so a `when` over VideoLocalEvent can cover every case without an else branch.
 */
package co.garrebex.remote.firetv.ui.screen.cast.medialocal.video

import co.garrebex.fluttv.community.Community
import co.garrebex.remote.firetv.data.model.media.Album
import co.garrebex.remote.firetv.data.model.media.LocalMedia

sealed class VideoLocalEvent {
    data class UpdateLoading(val isLoading: Boolean) : VideoLocalEvent()
    data class UpdateShowDialogSupport(val isShow: Boolean) : VideoLocalEvent()
    data class UpdateAutoPlay(val isAutoPlay: Boolean) : VideoLocalEvent()
    data class UpdateMediaStateInfo(val mediaStateInfo: Community.StateInfo?) : VideoLocalEvent()
    data class UpdateShowCastVideo(val isCast: Boolean) : VideoLocalEvent()
    data class UpdateVideos(val videos: List<LocalMedia>) : VideoLocalEvent()
    data class UpdateSeekingInfo(val mediaSeekingInfo: Community.SeekingInfo?) : VideoLocalEvent()
    /**
     * The video and its index are separate nullable fields, so either can be null on its own, and
     * nothing here checks that they match.
     */
    data class UpdateVideoCurrent(val video: LocalMedia?, val indexVideo: Int?) : VideoLocalEvent()
    data class UpdateMapAlbumVideos(val mapAlbums: Map<Long, List<LocalMedia>>) : VideoLocalEvent()
    data class UpdateAlbumsVideo(val albums: List<Album>) : VideoLocalEvent()
    data class UpdateAlbumCurrent(val albumCurrent: Album?) : VideoLocalEvent()
    data class UpdateShowAlbum(val isShowAlbum: Boolean) : VideoLocalEvent()
}
