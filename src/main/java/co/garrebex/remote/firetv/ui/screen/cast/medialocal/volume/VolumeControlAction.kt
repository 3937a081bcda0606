/*
 * Actions the volume screen posts to its view model, currently one optional volume.
 */
package co.garrebex.remote.firetv.ui.screen.cast.medialocal.volume

sealed class VolumeControlAction {
    data class VolumeAction(val volume: Float?): VolumeControlAction()
}
