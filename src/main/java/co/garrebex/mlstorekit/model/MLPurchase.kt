package co.garrebex.mlstorekit.model

import com.android.billingclient.api.Purchase
import kotlinx.serialization.Serializable

/**
 * Storable form of a billing [Purchase]: the store's JSON and its signature.
 */
@Serializable
class MLPurchase(
    val originalJson: String,
    val signature: String,
) {
    constructor(purchase: Purchase) : this(purchase.originalJson, purchase.signature)

    fun toPurchase(): Purchase = Purchase(originalJson, signature)
}
