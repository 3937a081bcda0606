// REPLACEMENT for Connect SDK's ConnectableDevice (com.connectsdk is not served): a device found by
// discovery with the service that found it; connecting needs no handshake here, so it is ready at once.
package com.connectsdk.device

import com.connectsdk.service.DeviceService
import com.connectsdk.service.command.ServiceCommandError
import java.util.concurrent.CopyOnWriteArrayList

interface ConnectableDeviceListener {
    fun onDeviceReady(device: ConnectableDevice?)
    fun onDeviceDisconnected(device: ConnectableDevice?)
    fun onPairingRequired(device: ConnectableDevice?, service: DeviceService?, pairingType: DeviceService.PairingType?)
    fun onCapabilityUpdated(device: ConnectableDevice?, added: List<String>?, removed: List<String>?)
    fun onConnectionFailed(device: ConnectableDevice?, error: ServiceCommandError?)
}

class ConnectableDevice(
    val ipAddress: String,
    val friendlyName: String,
    val modelName: String,
    val manufacturer: String,
    vararg services: DeviceService
) {
    val id: String get() = ipAddress
    val services: List<DeviceService> = services.toList()
    val listeners: MutableList<ConnectableDeviceListener> = CopyOnWriteArrayList()
    var isConnected = false
        private set

    /** The first of the device's services that can do the capability, or null. */
    fun <T> getCapability(capability: Class<T>): T? = services.firstOrNull { capability.isInstance(it) }?.let { capability.cast(it) }

    fun getServiceByName(name: String): DeviceService? = services.firstOrNull { it.serviceName == name }

    fun addListener(listener: ConnectableDeviceListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: ConnectableDeviceListener) {
        listeners.remove(listener)
    }

    fun connect() {
        isConnected = true
        listeners.forEach { it.onDeviceReady(this) }
    }

    fun disconnect() {
        isConnected = false
        listeners.forEach { it.onDeviceDisconnected(this) }
    }

    override fun toString() = "ConnectableDevice($friendlyName, $ipAddress, ${services.map { it.serviceName }})"
}
