package co.garrebex.fluttv.community

import co.garrebex.fluttv.service.DeviceType

/**
 * A TV found on the network, as the app sees it; address is its IP and its identity.
 */
data class Device(
    val name: String = "",
    val address: String = "",
    val deviceType: DeviceType = DeviceType.NONE,
    val id: String = "",
    val manufacturer: String = "",
    val modelName: String = ""
)
