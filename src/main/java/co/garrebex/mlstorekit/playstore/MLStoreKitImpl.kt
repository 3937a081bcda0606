/*
 * Wraps the Google Play billing client behind the MLStoreKit interface: init stores the listener,
 * clears the product cache and starts the connection, and a successful setup marks the status
 * ready and scans past purchases. queryProducts fills the cached product details, which
 * makePurchase and changePurchase look up by id, so queryProducts has to run after init and before
 * either of them. Purchase results reach onPurchasesUpdated through the client's listener, where
 * purchases are acknowledged on an IO coroutine and reported on the main thread. Past subscription
 * and one-time purchases are acknowledged and saved to storage, and restorePurchases reuses that
 * same query.
 */
package co.garrebex.mlstorekit.playstore

import android.app.Activity
import android.content.Context
import co.garrebex.mlstorekit.MLStoreKit
import co.garrebex.mlstorekit.MLStoreKitPurchaseListener
import co.garrebex.mlstorekit.MLStoreKitStatus
import co.garrebex.mlstorekit.StoreProductType
import co.garrebex.mlstorekit.model.MLPurchase
import co.garrebex.mlstorekit.model.PassPurchase
import co.garrebex.mlstorekit.model.PurchaseException
import co.garrebex.mlstorekit.model.StoreProduct
import co.garrebex.mlstorekit.model.storage.MLStoreKitStorage
import co.garrebex.mlstorekit.model.toStoreProduct
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.acknowledgePurchase
import com.android.billingclient.api.consumePurchase
import com.android.billingclient.api.queryProductDetails
import com.android.billingclient.api.queryPurchasesAsync
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Holds one billing client, built when the object is constructed; the listener and the product
 * cache are replaced or cleared by each call to init.
 */
class MLStoreKitImpl(
    private val context : Context
) : MLStoreKit {

    /**
     * Details from every queryProducts call since the last init build up here; lookups use
     * firstOrNull on productId, so when an id appears twice the first entry in iteration order
     * wins.
     */
    private val _productDetailSet = mutableSetOf<ProductDetails>()
    /**
     * Stays null until init runs; every callback uses a safe call, so events that arrive before
     * init reach no one.
     */
    private var listener: MLStoreKitPurchaseListener? = null
    /**
     * Backed by the IO dispatcher and used for the acknowledgement loop in purchase updates and
     * for the past-purchase scan after setup.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.IO)
    // Storage for purchase data
    private val storage = MLStoreKitStorage(context)
    // StoreKit status
    val status = MLStoreKitStatus()

    companion object {
        private const val TAG = "MLStoreKit"

        /**
         * Handle the result of the purchase
         */
        private fun MLStoreKitImpl.onPurchasesUpdated(billingResult: BillingResult, list: MutableList<Purchase>?) {
            // Only an OK code with a non-empty list does any work; an OK with a null or empty list
            // tells the listener nothing.
            when (billingResult.responseCode) {
                BillingClient.BillingResponseCode.OK -> {
                    if (list != null && list.isNotEmpty()) {
                        // Acknowledgement is a suspend call, so the loop runs in a coroutine
                        // rather than on the thread that delivered the billing callback.
                        coroutineScope.launch {
                            list.forEach { purchase ->
                                Timber.tag(TAG).d(purchase.toString())
                                if (!purchase.isAcknowledged) {
                                    acknowledgePurchase(purchase.purchaseToken)
                                }

                                // Purchases in any other state, such as pending ones, are still
                                // acknowledged above but produce no success or failure callback.
                                if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                                    val handlePurchase = handlePurchase(purchase)

                                    // Switch to Main Thread to notify listener
                                    withContext(Dispatchers.Main) {
                                        // The listener hears once per purchased item, in list
                                        // order, so a list of two purchases can give two separate
                                        // callbacks.
                                        if (handlePurchase) {
                                            listener?.onPurchaseSuccess(purchase)
                                        } else {
                                            listener?.onPurchaseFailure()
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                BillingClient.BillingResponseCode.USER_CANCELED -> {
                    // Handle an error caused by a user cancelling the purchase flow.
                    Timber.tag(TAG).d("User cancelled the purchase")
                    // This branch and the error branch call the listener directly on the
                    // delivering thread, unlike the OK branch, which switches to Main.
                    listener?.onUserCancelled()
                }
                else -> {
                    // Handle any other error codes.
                    Timber.tag(TAG).i("Purchase failed: ${billingResult.responseCode}")
                    listener?.onPurchaseFailure()
                }
            }
        }
    }

    /**
     * init and retryInit share this listener, so every startConnection call reports its outcome
     * here.
     */
    private val connectionListener = object : BillingClientStateListener {
        override fun onBillingServiceDisconnected() {
            Timber.tag(TAG).d("Billing service disconnected")
            // Lose connection to billing services -> Update value
            status.setErrorMsg("Lose connection to billing services")
            // Passes the status so the listener can read the error message set just above.
            listener?.onStoreKitFailure(status)
        }

        override fun onBillingSetupFinished(billingResult: BillingResult) {
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                Timber.tag(TAG).d("Billing client ready")
                // The BillingClient is ready -> Update Value
                status.setReadyToUse()
                listener?.onStoreBillingConnected(status)

                // Scan for past purchases
                coroutineScope.launch {
                    queryPastPurchases()
                }
            } else {
                // The BillingClient setup failed -> Update Value
                Timber.tag(TAG).d("Billing setup failed: ${billingResult.responseCode}")
                status.setErrorMsg("Failed to setup billing services")
                // The status keeps the error message, and retryInit uses it to decide whether to
                // connect again.
                listener?.onStoreKitFailure(status)
            }
        }
    }

    /**
     * Has to stay declared above billingClient: property initializers run from top to bottom, so
     * declared below it, setListener would receive null.
     */
    private val purchasesUpdatedListener = PurchasesUpdatedListener { billingResult, list ->
        onPurchasesUpdated(billingResult, list)
    }

    /**
     * Instantiates Google billing client
     */
    private val billingClient = BillingClient.newBuilder(context)
        .setListener(purchasesUpdatedListener)
        .enablePendingPurchases()
        .build()

    /**
     * Acknowledge the transaction
     * @param : String purchaseToken to present transaction
     * @return : Boolean true for successfully acknowledge or not
     */
    private suspend fun acknowledgePurchase(purchaseToken : String) : Boolean {
        // The token is the only input; the outcome is reduced to a boolean, so callers never see
        // the specific response code.
        val acknowledgePurchaseParams = AcknowledgePurchaseParams
            .newBuilder()
            .setPurchaseToken(purchaseToken)
            .build()

        // The KTX suspend extension does the waiting, and the IO context keeps that call off the
        // caller's dispatcher.
        val billingResult = withContext(Dispatchers.IO) {
            billingClient.acknowledgePurchase(acknowledgePurchaseParams)
        }
        return billingResult.responseCode == BillingClient.BillingResponseCode.OK
    }

    /**
     * Check if the transaction needs to be acknowledged or not
     * @param : the Purchase transaction
     * @return : Boolean true for successfully acknowledge or not OR if it has already acknowledged
     */
    private suspend fun handlePurchase(purchase: Purchase): Boolean {
        // Already-acknowledged purchases count as success without any billing call, so false comes
        // only from a needed acknowledgement that returned a non-OK code.
        if (!purchase.isAcknowledged) {
            return acknowledgePurchase(purchase.purchaseToken)
        }
        return true
    }


    /**
     * Replaces the first active subscription returned by the query with the new product, using
     * WITH_TIME_PRORATION; the outcome arrives later through onPurchasesUpdated, not as a return
     * value.
     */
    override suspend fun changePurchase(activity: Activity, newProductId: String) {
        withContext(Dispatchers.IO) {
            // Check what subscription that user is using
            val purchaseHistory = billingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType("subs").build()
            )

            // No past-purchase -> throw
            if (purchaseHistory.purchasesList.isEmpty()) {
                // Raised before any flow starts when no active subscription exists; a new product
                // missing from the cache raises the same exception type.
                throw PurchaseException("Old purchase not found to process")
            }

            // Searching for productID in the product's list
            val changePurchaseProductDetail = _productDetailSet.firstOrNull { it.productId == newProductId }
                ?: throw PurchaseException("$newProductId not found or function queryProducts wasn't called")

            // Retrieve Offertoken
            val offerToken = if (changePurchaseProductDetail.productType == "subs") {
                // Takes only the first offer; a product with offers [A, B] launches with A's
                // token, and a product with no offers sets no token at all.
                changePurchaseProductDetail.subscriptionOfferDetails?.firstOrNull()?.offerToken
            } else {
                null
            }

            // Infor of the to-be-changed product
            val productDetailsParams = BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(changePurchaseProductDetail)

            // The token is set only when one was found, so one-time products are built without it.
            offerToken?.let { productDetailsParams.setOfferToken(it) }

            // Request data for the Flow
            val billingFlowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(listOf(productDetailsParams.build()))
                .setSubscriptionUpdateParams(
                    BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                        .setOldPurchaseToken(purchaseHistory.purchasesList.first().purchaseToken)
                        .setSubscriptionReplacementMode(BillingFlowParams.SubscriptionUpdateParams.ReplacementMode.WITH_TIME_PRORATION)
                        .build()
                )
                .build()

            // Launch Google Flow
            billingClient.launchBillingFlow(activity, billingFlowParams)
        }
    }

    /**
     * Used to consume purchase -> available to finish on Google
     * @param : the Purchase transaction that returned
     * @return : Boolean true if consuming is successfully
     */
    override suspend fun consumePurchase(purchase: Purchase): Boolean {
        // Runs on the caller's dispatcher, unlike acknowledgePurchase, and counts only an OK code
        // as success.
        val consumeParams = ConsumeParams.newBuilder()
            .setPurchaseToken(purchase.purchaseToken)
            .build()

        val result = billingClient.consumePurchase(consumeParams)

        return result.billingResult.responseCode == BillingClient.BillingResponseCode.OK
    }

    override fun getAllProducts(): List<StoreProduct> {
        // Converts the whole cache on every call, so the list covers every queryProducts call
        // since the last init, in the set's iteration order.
        return _productDetailSet.map { it.toStoreProduct() }
    }

    /**
     * Get all saved purchases
     */
    override fun getLocalPastPurchases() = storage.pastPurchases

    /**
     * Because the cache is emptied, products have to be queried again after each init before
     * makePurchase can find them.
     */
    override suspend fun init(listener: MLStoreKitPurchaseListener) {
        this.listener = listener

        // Clear All Product Detail Data from any Setup before
        _productDetailSet.clear()

        // Connect Google Play Service
        billingClient.startConnection(connectionListener)
    }

    /**
     * Works like changePurchase but on the caller's dispatcher, without an old token, and adds the
     * account id only when it is not null; the result of launching the flow is not returned, and
     * purchases come back through onPurchasesUpdated.
     */
    override suspend fun makePurchase(
        activity: Activity,
        productID: String,
        obfuscatedAccountId: String?,
    ) {
        // Searching for productID in the product's list
        val productDetails = _productDetailSet.firstOrNull { it.productId == productID }
            ?: throw PurchaseException("$productID not found or function queryProducts wasn't called")

        // Retrieve Offertoken
        val offerToken = if (productDetails.productType == "subs") {
            productDetails.subscriptionOfferDetails?.firstOrNull()?.offerToken
        } else {
            null
        }

        // Infor of the product
        val productDetailsParams = BillingFlowParams.ProductDetailsParams.newBuilder()
            .setProductDetails(productDetails)

        // For a one-time product the offer token is null, so the builder gets the product details
        // only.
        offerToken?.let { productDetailsParams.setOfferToken(it) }

        // Request data for the Flow
        val billingFlowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(listOf(productDetailsParams.build()))
            .apply { obfuscatedAccountId?.let { setObfuscatedAccountId(it) } }
            .build()

        // Launch Google Flow
        billingClient.launchBillingFlow(activity, billingFlowParams)
    }

    /**
     * Runs the subscription query and then the one-time query in sequence; the returned list
     * always has two entries, subscriptions first, even when both are empty.
     */
    override suspend fun queryPastPurchases(): List<PassPurchase> {
        // Query all subscription purchases
        val subsQueryParams = QueryPurchasesParams.newBuilder()
            .setProductType("subs")
            .build()

        // Query all one-time purchases
        val inappQueryParams = QueryPurchasesParams.newBuilder()
            .setProductType("inapp")
            .build()

        // Proceed the query
        val subPurchaseHistory = withContext(Dispatchers.IO) {
            billingClient.queryPurchasesAsync(subsQueryParams)
        }
        val iapPurchaseHistory = withContext(Dispatchers.IO) {
            billingClient.queryPurchasesAsync(inappQueryParams)
        }

        // Split Types of products for further handling
        val purchaseList = arrayOf(
            PassPurchase(StoreProductType.SUBSCRIPTION, subPurchaseHistory.purchasesList),
            PassPurchase(StoreProductType.ONETIME, iapPurchaseHistory.purchasesList)
        )

        // Acknowledgement results are ignored here, and storage receives each type's list on its
        // own, subscriptions first and one-time second.
        purchaseList.forEach { purchaseHistory ->
            // Proceed the acknowledgement for each purchase
            purchaseHistory.purchases.forEach { purchase ->
                if (!purchase.isAcknowledged) {
                    acknowledgePurchase(purchase.purchaseToken)
                }
            }

            // Save the past purchases for further using
            storage.setPastPurchases(purchaseHistory.purchases)
        }

        return purchaseList.toList()
    }

    override suspend fun queryProducts(subscriptionIds : List<String>, oneTimeIds : List<String>): List<StoreProduct> {
        // Check if List is valid
        if (subscriptionIds.size + oneTimeIds.size == 0) {
            // Two empty lists query nothing, return an empty list and leave the cache as it is.
            Timber.tag(TAG).d("No product ids to query")
            return emptyList()
        }

        // Holds only the products returned by this call, while the cache also keeps those from
        // earlier calls.
        val result =  mutableListOf<StoreProduct>()

        // Process for sub List
        if (subscriptionIds.isNotEmpty()) {
            // Build the Query
            val subsProductQueryParams = QueryProductDetailsParams.newBuilder()
                .setProductList(
                    subscriptionIds.map { productId ->
                        QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(productId)
                            .setProductType(BillingClient.ProductType.SUBS)
                            .build()
                    }
                )
                .build()

            // Proceed the query
            val productDetailResult = withContext(Dispatchers.IO) {
                billingClient.queryProductDetails(subsProductQueryParams)
            }

            // Subscriptions go in before one-time products, so ids [s1] and [o1] give s1 then o1
            // when the store returns both.
            addProductDetails(productDetailResult, result)
        }

        // Process for one time product
        if (oneTimeIds.isNotEmpty()) {
            // Build the Query
            val oneTimeProductQueryParams = QueryProductDetailsParams.newBuilder()
                .setProductList(
                    oneTimeIds.map { productId ->
                        QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(productId)
                            .setProductType(BillingClient.ProductType.INAPP)
                            .build()
                    }
                )
                .build()

            // Proceed the query
            val productDetailResult = withContext(Dispatchers.IO) {
                billingClient.queryProductDetails(oneTimeProductQueryParams)
            }

            addProductDetails(productDetailResult, result)
        }

        return result
    }

    /**
     * A null productDetailsList adds nothing; otherwise the same details go into the cache and,
     * once converted, into the caller's list.
     */
    private fun addProductDetails(
        productDetailResult: ProductDetailsResult,
        result: MutableList<StoreProduct>
    ) {
        Timber.tag(TAG).d(productDetailResult.productDetailsList?.map { it.productId }.toString())

        // List of ProductDetail result
        productDetailResult.productDetailsList?.let { productDetailsList ->
            // Add results to list and parse
            _productDetailSet.addAll(productDetailsList)
            result.addAll(productDetailsList.map { it.toStoreProduct() })
        }
    }


    override suspend fun restorePurchases(): Boolean {
        // Runs the whole past-purchase query again, so this also repeats the acknowledgement and
        // storage steps.
        val result = queryPastPurchases()

        // Get one valid purchase data.
        val pastPurchase = result.firstOrNull { it.purchases.isNotEmpty() }

        // Subscriptions are checked before one-time purchases, and only the first purchase of the
        // chosen type is logged.
        if (pastPurchase != null) {
            val productType = pastPurchase.productType
            Timber.tag(TAG).d("Restored $productType: ${pastPurchase.purchases.first().originalJson}")
        } else {
            Timber.tag(TAG).d("Nothing to restore")
        }

        // True when either type has at least one purchase; for example, one one-time purchase and
        // no subscriptions gives true.
        return pastPurchase != null
    }

    /**
     * status.isValid decides between a fresh past-purchase scan and a new connection attempt; both
     * paths reuse the same listeners, so results still reach the listener set in init.
     */
    override suspend fun retryInit() {
        if (status.isValid()) {
            // If it has been set up -> start scan for past purchase
            queryPastPurchases()
        } else {
            // If it has NOT been set up -> execute startConnection to setUp again
            billingClient.startConnection(connectionListener)
        }
    }

    override suspend fun validatePurchase(purchase: MLPurchase, productType: StoreProductType): Boolean {
        return true
    }
}
