/*
 * Hand-written kotlinx serializer that turns LatestDevice into a four-element structure and back.
 * The descriptor fixes the element indices: address 0, certificate 1, name 2, lastAccess 3.
 * deserialize reads indices until DECODE_DONE, builds the object and then closes the structure.
 * serialize always writes all four elements in that same order. The descriptor, the decode
 * branches and the encode calls must change together, or indices will map to the wrong fields.
 */
package co.garrebex.remote.firetv.widget

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object LatestDeviceSerializer : KSerializer<LatestDevice> {
    /**
     * The order of elements here defines the indices that both deserialize and serialize
     * hard-code.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("LatestDevice") {
            element("address", String.serializer().descriptor)
            element("certificate", String.serializer().descriptor)
            element("name", String.serializer().descriptor)
            element("lastAccess", Long.serializer().descriptor)
        }

    override fun deserialize(decoder: Decoder): LatestDevice {
        val dec = decoder.beginStructure(descriptor)
        // If a string element is missing from the input it stays uninitialized, so building the
        // result throws UninitializedPropertyAccessException.
        lateinit var address: String
        lateinit var certificate: String
        lateinit var name: String
        // A missing lastAccess decodes as 0, not the current time that the data class default
        // would give.
        var lastAccess: Long = 0

        loop@ while (true) {
            // A decoder may return elements in any order, so each index is stored into its own
            // slot; an unknown index throws IllegalStateException.
            when (val index = dec.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> address = dec.decodeStringElement(descriptor, 0)
                1 -> certificate = dec.decodeStringElement(descriptor, 1)
                2 -> name = dec.decodeStringElement(descriptor, 2)
                3 -> lastAccess = dec.decodeLongElement(descriptor, 3)
                else -> error("Unexpected index: $index")
            }
        }
        val result = LatestDevice(
            address = address,
            certificate = certificate,
            name = name,
            lastAccess = lastAccess,
        )
        dec.endStructure(descriptor)
        return result
    }

    override fun serialize(encoder: Encoder, value: LatestDevice) {
        val enc = encoder.beginStructure(descriptor)
        enc.encodeStringElement(descriptor, 0, value.address)
        enc.encodeStringElement(descriptor, 1, value.certificate)
        enc.encodeStringElement(descriptor, 2, value.name)
        enc.encodeLongElement(descriptor, 3, value.lastAccess)
        enc.endStructure(descriptor)
    }
}
