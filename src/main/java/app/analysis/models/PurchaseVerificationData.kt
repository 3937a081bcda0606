package app.analysis.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The Play purchase JSON (Purchase.originalJson) that subscription tracking reads. A missing field
 * becomes false, "", 0 or 0L.
 */
@Serializable
@SerialName("com.garrebex.mlanalysis.models.PurchaseVerificationData")
data class PurchaseVerificationData(
    val acknowledged: Boolean = false,
    val autoRenewing: Boolean = false,
    val obfuscatedAccountId: String = "",
    val orderId: String = "",
    val packageName: String = "",
    val productId: String = "",
    val purchaseState: Int = 0,
    val purchaseTime: Long = 0L,
    val purchaseToken: String = "",
    val quantity: Int = 0,
)
