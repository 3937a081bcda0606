/*
 * Holds the local-music screen's state: the loading flag, song and album lists, the cast session's
 * playback, seek and volume info, the current track and its index, and the shuffle, replay, dialog
 * and list flags.
 */
package co.garrebex.remote.firetv.ui.screen.cast.medialocal.audio

import co.garrebex.fluttv.community.Community
import co.garrebex.remote.firetv.data.model.media.Album
import co.garrebex.remote.firetv.data.model.media.LocalMedia

/**
 * Each property has a default, so AudioLocalState() starts loading, with no albums, not casting
 * and replay set to ReplayAudio.NONE.
 */
data class AudioLocalState(
    val isLoading: Boolean = true,
    val albums: MutableList<Album> = mutableListOf(),
    val isShowAlbum: Boolean = false,
    val audios: List<LocalMedia>? = null,
    val allAudios: List<LocalMedia>? = null,
    val mediaStateInfo: Community.StateInfo? = null,
    val mediaSeekingInfo: Community.SeekingInfo? = null,
    val albumCurrent: Album? = null,
    val mapAlbums: Map<Long, List<LocalMedia>> = hashMapOf(),
    val isCast: Boolean = false,
    val audioCurrent: LocalMedia? = null,
    val indexAudio: Int? = null,
    val enableNext: Boolean = false,
    val enablePrevious: Boolean = false,
    val isShuffle: Boolean = false,
    val volumeInfo: Community.VolumeInfo? = null,
    val isShowDialogSupport: Boolean = false,
    val replayAudio: ReplayAudio = ReplayAudio.NONE,
    val closeListMusic: Boolean = false
)
