/*
 * Declares the store contract the app codes against. init connects to billing and registers the
 * listener. After that, products are queried, bought, changed or consumed, and past purchases are
 * read from the store or from local data. makePurchase and changePurchase return nothing, so their
 * outcome has to be read elsewhere, such as from the listener's callbacks.
 */
package co.garrebex.mlstorekit

import android.app.Activity
import co.garrebex.mlstorekit.model.MLPurchase
import co.garrebex.mlstorekit.model.PassPurchase
import co.garrebex.mlstorekit.model.StoreProduct
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.flow.Flow

/**
 * The store the app sells its packages through: connect, query products, buy, change plan,
 * consume and restore.
 */
interface MLStoreKit {
    suspend fun init(listener: MLStoreKitPurchaseListener)
    suspend fun retryInit()
    suspend fun queryProducts(subscriptionIds: List<String>, oneTimeIds: List<String>): List<StoreProduct>
    suspend fun makePurchase(activity: Activity, productID: String, obfuscatedAccountId: String?)
    suspend fun changePurchase(activity: Activity, newProductId: String)
    suspend fun consumePurchase(purchase: Purchase): Boolean
    suspend fun queryPastPurchases(): List<PassPurchase>
    suspend fun restorePurchases(): Boolean
    fun getAllProducts(): List<StoreProduct>
    fun getLocalPastPurchases(): Flow<List<Purchase>>
    suspend fun validatePurchase(purchase: MLPurchase, productType: StoreProductType): Boolean
}
