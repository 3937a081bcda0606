/*
 * Reads PurchaseVerificationData from any kotlinx.serialization format one field at a time, gives
 * default values to absent fields, and writes the object back through the class's own serializer.
 * The descriptor sets ten element indices in a fixed order, and childSerializers and the decode
 * switch must list the same types at the same indices. The file-level suppression lets this object
 * use the internal GeneratedSerializer and PluginGeneratedSerialDescriptor types.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.analysis.models

import app.analysis.models.PurchaseVerificationData
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

// Serializer for PurchaseVerificationData; every element is optional.
@OptIn(InternalSerializationApi::class)
object PurchaseVerificationDataSerializer :
  GeneratedSerializer<PurchaseVerificationData> {
  /**
   * The second argument, true, marks each element as optional, so formats do not need its key to
   * be present, and indices follow the order of the addElement calls.
   */
  override val descriptor: SerialDescriptor =
      PluginGeneratedSerialDescriptor("com.garrebex.mlanalysis.models.PurchaseVerificationData",
      this, 10).apply {
      addElement("acknowledged", true)
      addElement("autoRenewing", true)
      addElement("obfuscatedAccountId", true)
      addElement("orderId", true)
      addElement("packageName", true)
      addElement("productId", true)
      addElement("purchaseState", true)
      addElement("purchaseTime", true)
      addElement("purchaseToken", true)
      addElement("quantity", true)
  }

  /**
   * Index i here must match element i in the descriptor; for example, index 7 is purchaseTime and
   * uses the Long serializer.
   */
  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
      Boolean.serializer(),
      Boolean.serializer(),
      String.serializer(),
      String.serializer(),
      String.serializer(),
      String.serializer(),
      Int.serializer(),
      Long.serializer(),
      String.serializer(),
      Int.serializer())

  override fun deserialize(decoder: Decoder): PurchaseVerificationData {
    val dec = decoder.beginStructure(descriptor)
    var acknowledged : Boolean? = null
    var autoRenewing : Boolean? = null
    var obfuscatedAccountId : String? = null
    var orderId : String? = null
    var packageName : String? = null
    var productId : String? = null
    var purchaseState : Int? = null
    var purchaseTime : Long? = null
    var purchaseToken : String? = null
    var quantity : Int? = null
    // The loop runs until the decoder reports DECODE_DONE, elements may arrive in any order, and a
    // repeated key overwrites the earlier value.
    var index = dec.decodeElementIndex(descriptor)
    while (index != CompositeDecoder.DECODE_DONE) {
      when (index) {
        0 -> acknowledged = dec.decodeBooleanElement(descriptor, 0)
        1 -> autoRenewing = dec.decodeBooleanElement(descriptor, 1)
        2 -> obfuscatedAccountId = dec.decodeStringElement(descriptor, 2)
        3 -> orderId = dec.decodeStringElement(descriptor, 3)
        4 -> packageName = dec.decodeStringElement(descriptor, 4)
        5 -> productId = dec.decodeStringElement(descriptor, 5)
        6 -> purchaseState = dec.decodeIntElement(descriptor, 6)
        7 -> purchaseTime = dec.decodeLongElement(descriptor, 7)
        8 -> purchaseToken = dec.decodeStringElement(descriptor, 8)
        9 -> quantity = dec.decodeIntElement(descriptor, 9)
        else -> throw UnknownFieldException(index)
      }
      index = dec.decodeElementIndex(descriptor)
    }

    // endStructure comes after the last decodeElementIndex so the format can close the object.
    dec.endStructure(descriptor)
    // Unset fields take defaults, so an empty object gives acknowledged false, autoRenewing false,
    // empty strings, purchaseState 0, purchaseTime 0L and quantity 0.
    return PurchaseVerificationData(acknowledged ?:
        false, autoRenewing ?: false, obfuscatedAccountId ?:
        "", orderId ?: "", packageName ?: "", productId ?:
        "", purchaseState ?: 0, purchaseTime ?: 0L, purchaseToken ?:
        "", quantity ?: 0)
  }

  override fun serialize(encoder: Encoder, `value`: PurchaseVerificationData) {
    // Encoding is delegated to the plugin-generated serializer of PurchaseVerificationData.
    PurchaseVerificationData.serializer().serialize(encoder, value)
  }
}
