// REPLACEMENT for Connect SDK's discovery providers (com.connectsdk is not served): see DiscoveryManager.
package com.connectsdk.discovery

import com.connectsdk.device.ConnectableDevice
import com.connectsdk.service.DeviceService

interface DiscoveryProvider {
    /** Probes the hosts for the given services, calling found for each device that answers. */
    fun start(hosts: List<String>, services: Set<Class<out DeviceService>>, found: (ConnectableDevice) -> Unit)
    fun stop()
}
