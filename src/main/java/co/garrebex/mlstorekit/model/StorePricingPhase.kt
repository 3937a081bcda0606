package co.garrebex.mlstorekit.model

import kotlinx.serialization.Serializable

/**
 * One price: a phase of a subscription offer, or the price of a one-time product (which has no
 * billing period).
 *
 * @property billingPeriod ISO-8601 period such as "P1M"
 */
@Serializable
class StorePricingPhase(
    val formattedPrice: String,
    val priceAmountMicros: Long,
    val priceCurrencyCode: String,
    val billingPeriod: String? = null,
)
