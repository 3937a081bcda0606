/*
 * Holds the immutable screen state for browsing local albums and videos and casting one, combining
 * media lists with playback and seek info from Community; the defaults describe an idle screen
 * with nothing loaded or cast.
 */
package co.garrebex.remote.firetv.ui.screen.cast.medialocal.video

import co.garrebex.fluttv.community.Community
import co.garrebex.remote.firetv.data.model.media.Album
import co.garrebex.remote.firetv.data.model.media.LocalMedia

/**
 * As a data class it supports copy() to make changed instances; videos defaults to null rather
 * than an empty list, and indexVideo is nullable yet starts at 0.
 */
data class VideoLocalState(
    val isLoading: Boolean = false,
    val isShowAlbum: Boolean = false,
    val albums: List<Album> = arrayListOf(),
    val videos: List<LocalMedia>? = null,
    val albumCurrent: Album? = null,
    val mapAlbums: Map<Long, List<LocalMedia>> = hashMapOf(),
    val isCast: Boolean = false,
    val videoCurrent: LocalMedia? = null,
    val mediaStateInfo: Community.StateInfo? = null,
    val mediaSeekingInfo: Community.SeekingInfo? = null,
    val indexVideo: Int? = 0,
    val enableNext: Boolean = false,
    val enablePrevious: Boolean = false,
    val isAutoPlay: Boolean = false,
    val isShowDialogSupport: Boolean = false
)
