/*
 * UI state for the volume dialog: a loading flag and the current volume info, null by default.
 */
package co.garrebex.remote.firetv.ui.screen.cast.medialocal.volume

import co.garrebex.fluttv.community.Community

data class VolumeControlState(
    val isLoading: Boolean = false,
    val volumeInfo: Community.VolumeInfo? = null
)
