package co.garrebex.fluttv.community

import co.garrebex.fluttv.service.DeviceType
import com.connectsdk.device.ConnectableDevice
import java.util.Locale

/** A discovered device and an app Device are the same TV when their addresses match. */
fun equalWith(device: ConnectableDevice, other: Device): Boolean = device.ipAddress == other.address

/** The port of the service that found the device. */
fun ConnectableDevice.getPort(): Int = services.firstOrNull()?.port ?: 0

/** The simple class name of the service that found the device, e.g. "FireTVService". */
fun ConnectableDevice.getServiceClass(): String = services.firstOrNull()?.serviceName ?: ""

fun ConnectableDevice.toDTODevice(): Device {
    val maker = manufacturer.lowercase(Locale.ROOT)
    val type = when (getServiceClass()) {
        "FireTVService" -> DeviceType.FIRETV
        "RokuService" -> DeviceType.ROKU
        "CastService" -> DeviceType.CHROMECAST
        "WebOSTVService", "NetcastTVService" -> DeviceType.LG
        else -> when {
            "samsung" in maker -> DeviceType.SAMSUNG
            "vizio" in maker -> DeviceType.VIZIO
            "sony" in maker -> DeviceType.SONY
            "lg" in maker -> DeviceType.LG
            else -> DeviceType.NONE
        }
    }
    return Device(friendlyName, ipAddress, type, id, manufacturer, modelName)
}
