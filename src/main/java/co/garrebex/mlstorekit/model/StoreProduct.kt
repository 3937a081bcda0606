/*
 * Defines a serializable product and converts the billing library's ProductDetails into it. A
 * subscription carries its offers, each with its pricing phases; a one-time product carries a
 * single price.
 */
package co.garrebex.mlstorekit.model

import co.garrebex.mlstorekit.StoreProductType
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import kotlinx.serialization.Serializable

/**
 * A product as the store sells it.
 */
@Serializable
data class StoreProduct(
    val productId: String,
    val productType: StoreProductType,
    val name: String,
    val description: String,
    val subscriptionOfferDetails: List<StoreSubscriptionOfferDetails> = emptyList(),
    val oneTimeOfferDetails: StorePricingPhase? = null,
)

/**
 * Only SUBS maps to SUBSCRIPTION; every other product type becomes ONETIME. A null offer list from
 * the library becomes an empty list.
 */
fun ProductDetails.toStoreProduct(): StoreProduct = StoreProduct(
    productId = productId,
    productType = if (productType == BillingClient.ProductType.SUBS) StoreProductType.SUBSCRIPTION else StoreProductType.ONETIME,
    name = name,
    description = description,
    subscriptionOfferDetails = subscriptionOfferDetails.orEmpty().map { offer ->
        StoreSubscriptionOfferDetails(
            basePlanId = offer.basePlanId,
            offerId = offer.offerId,
            offerToken = offer.offerToken,
            pricingPhases = offer.pricingPhases.pricingPhaseList.map {
                StorePricingPhase(it.formattedPrice, it.priceAmountMicros, it.priceCurrencyCode, it.billingPeriod)
            },
            offerTags = offer.offerTags,
        )
    },
    oneTimeOfferDetails = oneTimePurchaseOfferDetails?.let {
        // A one-time price has no billing period, so that field keeps its null default.
        StorePricingPhase(it.formattedPrice, it.priceAmountMicros, it.priceCurrencyCode)
    },
)
