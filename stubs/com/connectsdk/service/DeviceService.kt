// REPLACEMENT for Connect SDK's device services (com.connectsdk is not served): the classes that the
// app registers by name, each naming the service; only Fire TV is found here (see FireTVDiscoveryProvider).
package com.connectsdk.service

open class DeviceService(val host: String = "", val port: Int = 0) {
    enum class PairingType { NONE, FIRST_SCREEN, PIN_CODE, MIXED }

    val serviceName: String get() = javaClass.simpleName
}

class FireTVService(host: String = "") : DeviceService(host, 8009)
class DLNAService(host: String = "") : DeviceService(host)
class NetcastTVService(host: String = "") : DeviceService(host)
class WebOSTVService(host: String = "") : DeviceService(host)
class DIALService(host: String = "") : DeviceService(host)

class CastService(host: String = "") : DeviceService(host) {
    companion object {
        private var applicationID = "CC1AD845"

        @JvmStatic
        fun getApplicationID(): String = applicationID

        @JvmStatic
        fun setApplicationID(id: String) {
            applicationID = id
        }
    }
}
