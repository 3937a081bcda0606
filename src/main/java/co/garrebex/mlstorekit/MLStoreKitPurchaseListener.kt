/*
 * Callbacks for the billing connection status and purchase outcomes: success, failure or user
 * cancellation.
 */
package co.garrebex.mlstorekit

import com.android.billingclient.api.Purchase

interface MLStoreKitPurchaseListener {
    fun onPurchaseFailure()
    fun onPurchaseSuccess(purchase: Purchase)
    fun onStoreBillingConnected(status: MLStoreKitStatus)
    fun onStoreKitFailure(status: MLStoreKitStatus)
    fun onUserCancelled()
}
