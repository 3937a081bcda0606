/*
 * Defines the update events for the local audio casting screen, each variant carrying one value
 * for a single piece of screen state. Because the class is sealed, a `when` used as an expression
 * over these events is checked for exhaustiveness, so adding a variant requires updating it.
 */
package co.garrebex.remote.firetv.ui.screen.cast.medialocal.audio

import co.garrebex.fluttv.community.Community
import co.garrebex.remote.firetv.data.model.media.Album
import co.garrebex.remote.firetv.data.model.media.LocalMedia

sealed class AudioLocalEvent {
    /**
     * These three Community info events accept null as their value.
     */
    data class UpdateMediaStateInfo(val mediaStateInfo:Community.StateInfo?) :AudioLocalEvent()
    data class UpdateSeekingInfo(val mediaSeekingInfo:Community.SeekingInfo?) :AudioLocalEvent()
    data class UpdateVolumeInfo(val volumeInfo:Community.VolumeInfo?) :AudioLocalEvent()
    data class UpdateAudios(val audios: List<LocalMedia>):AudioLocalEvent()

    data class UpdateAlbumsAudio(val albums:List<Album>):AudioLocalEvent()

    /**
     * Both fields are nullable, and nothing here ties the index to a particular list.
     */
    data class UpdateAudioCurrent(val audio: LocalMedia?,val indexAudio: Int?): AudioLocalEvent()

    data class UpdateAlbumCurrent(val albumCurrent: Album?): AudioLocalEvent()

    data class UpdateAllAudios(val allAudios: List<LocalMedia>):AudioLocalEvent()
    data class UpdateShowAlbum(val isShowAlbum:Boolean):AudioLocalEvent()

    data class UpdateReplayAudio(val replayAudio: ReplayAudio):AudioLocalEvent()

    data class UpdateCloseListMusic(val closeListMusic:Boolean):AudioLocalEvent()

    data class UpdateShuffle(val isShuffle:Boolean):AudioLocalEvent()

    /**
     * The map groups LocalMedia lists under Long keys.
     */
    data class UpdateMapAlbumAudios(val mapAlbums: Map<Long, List<LocalMedia>>):AudioLocalEvent()

    data class UpdateShowDialogSupport(val isShow:Boolean):AudioLocalEvent()

    data class UpdateShowCastAudio(val isCast: Boolean) : AudioLocalEvent()
}
