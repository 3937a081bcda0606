/*
 * Sealed set of actions the discover screen can send, so a `when` over it must cover every case;
 * objects carry no data, while classes carry the IP, token, pair code or device.
 */
package co.garrebex.remote.firetv.ui.screen.discover

import co.garrebex.fluttv.community.Device

sealed class DiscoverAction {
    class SaveCertificate(
            val ip: String,
            val clientToken: String,
    ) : DiscoverAction()

    class ActionSendPairCode(val pairCode: String?) : DiscoverAction()

    class ConnectDNLA(val device: Device) : DiscoverAction()

    class ActionConnectDevice(val device: Device) : DiscoverAction()

    object CloseDialog : DiscoverAction()

    object ActionDisconnectDevice : DiscoverAction()

    /**
     * As a data class, two instances with equal devices compare equal, unlike the plain classes
     * above, which compare by identity.
     */
    data class DisconnectAndConnectDevice(
            val deviceConnect: Device,
    ) : DiscoverAction()

    object ActionDismissDialog : DiscoverAction()

    object ClearVerifyCode : DiscoverAction()

    object PaidCodeErrorAction : DiscoverAction()

    object CloseWifiDialog : DiscoverAction()

    object StopDiscover : DiscoverAction()
}
