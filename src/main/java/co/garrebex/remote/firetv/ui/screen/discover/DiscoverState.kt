/*
 * Holds an immutable snapshot of the discovery screen: found devices, the current Fire TV and DLNA
 * devices, pairing status, Wi-Fi and dialog flags. It is replaced only through copy, and the
 * defaults describe a loading screen that has found nothing and is not connected.
 */
package co.garrebex.remote.firetv.ui.screen.discover

import co.garrebex.fluttv.community.Device
import co.garrebex.fluttv.service.firetvNewAPI.MLFTVStatus

data class DiscoverState(
    val isLoading: Boolean = true,
    val listDevices: MutableList<Device> = mutableListOf(),
    val deviceCurrent: Device? = null,
    val deviceDnlaCurrent: Device? = null,
    val isConnectSuccess: Boolean = false,
    val verifyCodeLength: Int = 0,
    val connectFail: Boolean = false,
    val isAllowRequireFireTV: Boolean = false,
    val isWifiDisconnect: Boolean = false,
    val isErrorDialog: Boolean = false,
    val errorMess: String = "",
    val isShowDialogSupport: Boolean = false,
    val isAllow: Boolean = false,
    val mlFireTVState: MLFTVStatus = MLFTVStatus.NOT_CONNECT,
    val selectedDeviceDiscover: Device? = null
)
