package co.garrebex.fluttv.service.all

import co.garrebex.fluttv.service.ConnectSdkRepository
import co.garrebex.fluttv.service.DeviceType
import com.connectsdk.device.ConnectableDevice

/** Discovery of every brand at once into the shared device list; connecting goes through each brand's repository. */
class AllRepository(listDevice: MutableList<ConnectableDevice>) : ConnectSdkRepository(null, listDevice, DeviceType.ALL)
