package co.garrebex.remote.firetv.ui.screen.discover

import co.garrebex.fluttv.community.Device
import co.garrebex.fluttv.service.DeviceType

/**
 * A null device always gives false, because type is non-null.
 */
fun checkDeviceType(device: Device?, type: DeviceType): Boolean {
    return device?.deviceType == type
}
