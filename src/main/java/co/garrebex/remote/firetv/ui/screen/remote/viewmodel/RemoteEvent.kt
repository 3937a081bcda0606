/*
 * Sealed hierarchy of single-value events, so a `when` over them can be exhaustive; the device
 * event accepts null.
 */
package co.garrebex.remote.firetv.ui.screen.remote.viewmodel

import co.garrebex.fluttv.community.Device

sealed class RemoteEvent {
    data class UpdateShowDialogSupport(val isShow: Boolean) : RemoteEvent()
    data class UpdateConnected(val isConnected: Boolean) : RemoteEvent()
    data class UpdateDeviceConnected(val deviceConnected: Device?) : RemoteEvent()
    data class UpdateDeviceSupport(val isTV: Boolean) : RemoteEvent()
}
