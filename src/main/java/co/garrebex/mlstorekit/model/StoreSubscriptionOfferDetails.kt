package co.garrebex.mlstorekit.model

import kotlinx.serialization.Serializable

/**
 * Details of a single subscription offer.
 *
 * @property basePlanId Identifier of the subscription base plan
 * @property offerId Optional offer identifier
 * @property offerToken Token of this offer
 * @property pricingPhases List of pricing phases
 * @property offerTags List of offer tags
 */
@Serializable
class StoreSubscriptionOfferDetails(
    val basePlanId: String,
    val offerId: String?,
    val offerToken: String,
    val pricingPhases: List<StorePricingPhase>,
    val offerTags: List<String>,
)
