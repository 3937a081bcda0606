/*
 * Event that hands an updated Community.VolumeInfo, possibly null, to the volume screen.
 */
package co.garrebex.remote.firetv.ui.screen.cast.medialocal.volume

import co.garrebex.fluttv.community.Community

sealed class VolumeControlEvent {
    class UpdateVolumeInfo(val volumeInfo: Community.VolumeInfo?): VolumeControlEvent()
}
