// REPLACEMENT for Connect SDK's DiscoveryManager (com.connectsdk is not served): only the members the
// app calls. Discovery is real but plain: each registered provider probes the addresses that the
// system property "connectsdk.discovery.hosts" lists (comma-separated; runs point it at 127.0.0.1).
package com.connectsdk.discovery

import android.content.Context
import com.connectsdk.device.ConnectableDevice
import com.connectsdk.service.DeviceService
import com.connectsdk.service.command.ServiceCommandError
import java.util.concurrent.CopyOnWriteArrayList

interface DiscoveryManagerListener {
    fun onDeviceAdded(manager: DiscoveryManager, device: ConnectableDevice)
    fun onDeviceUpdated(manager: DiscoveryManager, device: ConnectableDevice)
    fun onDeviceRemoved(manager: DiscoveryManager, device: ConnectableDevice)
    fun onDiscoveryFailed(manager: DiscoveryManager, error: ServiceCommandError)
}

class DiscoveryManager private constructor(val context: Context?) {
    enum class PairingLevel { OFF, ON }

    var pairingLevel: PairingLevel = PairingLevel.OFF
    private val services = LinkedHashMap<Class<out DiscoveryProvider>, MutableSet<Class<out DeviceService>>>()
    private val providers = mutableListOf<DiscoveryProvider>()
    private val listeners = CopyOnWriteArrayList<DiscoveryManagerListener>()
    private val devices = LinkedHashMap<String, ConnectableDevice>()

    val allDevices: Map<String, ConnectableDevice> get() = synchronized(devices) { LinkedHashMap(devices) }

    fun registerDeviceService(service: Class<out DeviceService>, provider: Class<out DiscoveryProvider>) {
        services.getOrPut(provider) { mutableSetOf() }.add(service)
    }

    fun addListener(listener: DiscoveryManagerListener) {
        listeners.add(listener)
        allDevices.values.forEach { listener.onDeviceAdded(this, it) }
    }

    fun removeListener(listener: DiscoveryManagerListener) {
        listeners.remove(listener)
    }

    fun start() {
        stop()
        val hosts = System.getProperty(HOSTS_SETTING, "").split(',').map { it.trim() }.filter { it.isNotEmpty() }
        services.forEach { (providerClass, serviceClasses) ->
            val provider = providerClass.getDeclaredConstructor().newInstance()
            synchronized(providers) { providers.add(provider) }
            provider.start(hosts, serviceClasses) { found(it) }
        }
    }

    fun stop() {
        synchronized(providers) { providers.forEach { it.stop() }; providers.clear() }
    }

    /**
     * Devices only ever arrive through this method, so unlike Connect SDK this stub never calls
     * onDeviceRemoved or onDiscoveryFailed. A later answer from the same IP replaces the stored
     * device and is reported as an update.
     */
    private fun found(device: ConnectableDevice) {
        val known = synchronized(devices) { devices.put(device.ipAddress, device) }
        listeners.forEach { if (known == null) it.onDeviceAdded(this, device) else it.onDeviceUpdated(this, device) }
    }

    companion object {
        const val HOSTS_SETTING = "connectsdk.discovery.hosts"
        private var instance: DiscoveryManager? = null

        @JvmStatic
        @Synchronized
        fun init(context: Context) {
            if (instance == null) instance = DiscoveryManager(context)
        }

        @JvmStatic
        @Synchronized
        fun getInstance(): DiscoveryManager = instance ?: DiscoveryManager(null).also { instance = it }
    }
}
