package co.garrebex.remote.firetv.ui.screen.cast.medialocal.mediaaction

import co.garrebex.fluttv.community.Community

data class ActionMediaState(
    val mediaStateInfo: Community.StateInfo? = null,
    val mediaSeekingInfo: Community.SeekingInfo? = null,
    val volumeInfo: Community.VolumeInfo? = null,
)

sealed class ActionMediaEvent {
    data class UpdateMediaStateInfo(val mediaStateInfo: Community.StateInfo?) : ActionMediaEvent()
    data class UpdateSeekingInfo(val mediaSeekingInfo: Community.SeekingInfo?) : ActionMediaEvent()
    data class UpdateVolumeInfo(val volumeInfo: Community.VolumeInfo?) : ActionMediaEvent()
}

/**
 * The view model takes no actions: it only follows the TV's media and volume state.
 */
sealed class ActionMediaAction
