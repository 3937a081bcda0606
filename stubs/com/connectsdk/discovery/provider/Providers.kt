// REPLACEMENT for Connect SDK's discovery providers (com.connectsdk is not served). The Fire TV
// provider probes each listed host for the Fire TV remote's DIAL app on :8009; SSDP (multicast) and
// Cast (mDNS) discovery can't be had on this machine, so those providers find nothing.
package com.connectsdk.discovery.provider

import com.connectsdk.device.ConnectableDevice
import com.connectsdk.discovery.DiscoveryProvider
import com.connectsdk.service.DeviceService
import com.connectsdk.service.FireTVService
import java.net.HttpURLConnection
import java.net.URL
import kotlin.concurrent.thread

class FireTVDiscoveryProvider : DiscoveryProvider {
    @Volatile private var running = false

    override fun start(hosts: List<String>, services: Set<Class<out DeviceService>>, found: (ConnectableDevice) -> Unit) {
        if (FireTVService::class.java !in services) return
        running = true
        thread(isDaemon = true, name = "FireTVDiscoveryProvider") {
            hosts.forEach { host ->
                if (running && answers(host)) {
                    found(ConnectableDevice(host, "Fire TV ($host)", "Fire TV", "Amazon", FireTVService(host)))
                }
            }
        }
    }

    private fun answers(host: String): Boolean = try {
        val connection = URL("http://$host:8009/apps/FireTVRemote").openConnection() as HttpURLConnection
        connection.connectTimeout = 2000
        connection.readTimeout = 2000
        try { connection.responseCode == 200 } finally { connection.disconnect() }
    } catch (e: Exception) {
        false
    }

    override fun stop() {
        running = false
    }
}

class SSDPDiscoveryProvider : DiscoveryProvider {
    override fun start(hosts: List<String>, services: Set<Class<out DeviceService>>, found: (ConnectableDevice) -> Unit) {}
    override fun stop() {}
}

class CastDiscoveryProvider : DiscoveryProvider {
    override fun start(hosts: List<String>, services: Set<Class<out DeviceService>>, found: (ConnectableDevice) -> Unit) {}
    override fun stop() {}
}
