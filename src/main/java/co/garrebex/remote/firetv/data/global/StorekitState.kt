/*
 * Immutable snapshot of billing status: premium flag, three package lists, purchase details and
 * coin settings.
 */
package co.garrebex.remote.firetv.data.global

import co.garrebex.mlstorekit.StoreProductType
import co.garrebex.mlstorekit.model.PassPurchase
import co.garrebex.remote.firetv.data.subscription.SubscriptionPackage

/**
 * Of the nullable fields, only purchased lacks a default, so each constructor call must pass it,
 * even as null.
 */
data class StorekitState(
    val isPremium: Boolean,
    val introSubscriptionPackages: List<SubscriptionPackage>,
    val subscriptionPackages: List<SubscriptionPackage>,
    val offerSubscriptionPackages: List<SubscriptionPackage>,
    val continuePackage: SubscriptionPackage? = null,
    val purchased: PassPurchase?,
    val activeProductType: StoreProductType? = null,
    val amountCoins: Int = 0,
    val enableCredit: Boolean = false,
    val enableSubScreen: Boolean = true
)
