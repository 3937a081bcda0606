/*
 * Serializable purchase record handed to analytics callbacks; only its free-form data map goes
 * into the Bundle, not price, currency or the other fields.
 */
package app.analytics

import android.os.Bundle
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 支付请求
 */

@Serializable
@SerialName("com.garrebex.mlanalysis.base.PurchaseRequest")
data class PurchaseRequest constructor(
    val signature: String,
    val purchaseData: String,
    val price: Double,
    val currency: String,
    val formattedPrice: String,
    val productID: String = "",
    val data: Map<String, String> = LinkedHashMap(),
    val isSubs: Boolean
) {
    fun toBundle(): Bundle {
        val b = Bundle()
        // Values are already strings, so each entry copies across unchanged.
        data.forEach {
            b.putString(it.key, it.value.toString())
        }
        return b
    }
}
