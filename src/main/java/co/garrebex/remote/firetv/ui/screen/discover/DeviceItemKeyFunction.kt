/*
 * Builds each list key by passing the index and the device at that index to the supplied key
 * function.
 */
package co.garrebex.remote.firetv.ui.screen.discover

import co.garrebex.fluttv.community.Device

import kotlin.jvm.internal.Lambda

class DeviceItemKeyFunction(
    private val key: (Int, Device) -> Any,
    private val items: List<Device>
) : Lambda<Any?>(1), (Int) -> Any? {
    override fun invoke(index: Int): Any? = key.invoke(index, items[index])
}
