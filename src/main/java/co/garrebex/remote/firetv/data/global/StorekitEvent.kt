/*
 * Billing lifecycle events, from initialization to a completed, failed or cancelled purchase.
 */
package co.garrebex.remote.firetv.data.global

import com.android.billingclient.api.Purchase

/**
 * Sealed, so a when over these events can be exhaustive without an else branch.
 */
sealed class StorekitEvent {
    object Initializing : StorekitEvent()
    data class Initialized(val storekitState: StorekitState) : StorekitEvent()
    data class Purchased(val purchase: Purchase) : StorekitEvent()
    object Failed : StorekitEvent()
    object CancelPurchase : StorekitEvent()
}
