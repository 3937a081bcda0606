/*
 * Gives every index a null content type; reading items[index] first still throws on a bad index.
 */
package co.garrebex.remote.firetv.ui.screen.discover

import co.garrebex.fluttv.community.Device

import kotlin.jvm.internal.Lambda

class DeviceItemContentTypeFunction(
    private val items: List<Device>
) : Lambda<Any?>(1), (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
