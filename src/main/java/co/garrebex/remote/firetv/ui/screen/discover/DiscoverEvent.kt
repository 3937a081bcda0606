/*
 * Defines the discover screen's events as a sealed hierarchy, so a when over DiscoverEvent can
 * cover every subclass without an else branch. Each subclass carries one or two values, except
 * ClearListDiscover, a singleton with none.
 */
package co.garrebex.remote.firetv.ui.screen.discover

import co.garrebex.fluttv.community.Device

sealed class DiscoverEvent {
    /**
     * The device is nullable, so a null can be sent here and in UpdateDeviceConnectedCurrent.
     */
    class UpdateDnlaDeviceConnectedCurrent(val device: Device?) : DiscoverEvent()

    class UpdateConnectError(val errorMess: String, val isErrorDialog: Boolean) : DiscoverEvent()

    class UpdateConnectSuccess(val isConnectSuccess: Boolean) : DiscoverEvent()

    class UpdateWifiDisconnect(val isWifiDisconnect: Boolean) : DiscoverEvent()

    class UpdateDeviceDiscover(val devices: List<Device>) : DiscoverEvent()

    class UpdateDeviceConnectedCurrent(val device: Device?) : DiscoverEvent()

    class UpdatePairCodeLength(val pairCodeLength: Int) : DiscoverEvent()

    class UpdateAllowRequireFireTV(val isAllowRequireFireTV: Boolean) : DiscoverEvent()

    class UpdateConnectFail(val connectFail: Boolean) : DiscoverEvent()

    object ClearListDiscover : DiscoverEvent()

    /**
     * Only this and UpdateIsAllow are data classes, so two of them holding the same flag are
     * equal; the other subclasses compare by identity.
     */
    data class UpdateShowDialogSupport(val isShow: Boolean) : DiscoverEvent()

    data class UpdateIsAllow(val isAllow: Boolean) : DiscoverEvent()
}
