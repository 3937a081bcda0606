package co.garrebex.remote.firetv.util

import java.net.Inet4Address
import java.net.NetworkInterface
import java.util.Collections

object Network {
    /**
     * Returns the first non-loopback IPv4 address, Wi-Fi interfaces first, or "Not connected" if
     * there is none or the lookup throws.
     */
    fun getIpAddress(): String {
        return try {
            val interfaces = Collections.enumeration(NetworkInterface.getNetworkInterfaces().toList().sortedByDescending { it.name.contains("wlan") })
            while (interfaces.hasMoreElements()) {
                val networkInterface = interfaces.nextElement()
                val addresses = networkInterface.inetAddresses
                while (addresses.hasMoreElements()) {
                    val address = addresses.nextElement()
                    if (!address.isLoopbackAddress && address is Inet4Address) { // Filter for IPv4
                        return address.hostAddress ?: "Unknown"
                    }
                }
            }
            "Not connected" // Fallback
        } catch (e: Exception) {
            e.printStackTrace()
            "Not connected"
        }
    }
}
