/*
 * Events that each carry one piece of cast screen state: loading, the shown media, whether next
 * and previous are enabled, the TV playback state, the connected device and the connection flag.
 */
package co.garrebex.remote.firetv.ui.screen.cast.main.viewmodel

import co.garrebex.fluttv.community.Community
import co.garrebex.fluttv.community.Device
import co.garrebex.remote.firetv.data.model.media.LocalMedia

sealed class CastEvent {
    data class UpdateLoading(val isLoading: Boolean) : CastEvent()
    data class UpdateShowCast(val isCast: Boolean, val media: LocalMedia?) : CastEvent()
    data class UpdateButtonActionCast(val isNext: Boolean, val isPrevious: Boolean) : CastEvent()
    data class UpdateMediaStateInfo(val mediaStateInfo: Community.StateInfo?) : CastEvent()
    data class UpdateDeviceConnected(val deviceConnected: Device?) : CastEvent()
    data class UpdateConnected(val isConnected: Boolean) : CastEvent()
}
