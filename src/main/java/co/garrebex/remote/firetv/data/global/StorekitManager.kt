/*
 * Keeps the app's billing and premium state in step with a store-kit library wrapped by
 * `MLStoreKit`. `init` registers a listener, and a valid billing connection drives
 * `queryProducts`, then `handleMergePackages`. That step restores purchases, merges remote-config
 * (or bundled asset) package definitions with the queried store products, and publishes the
 * result. `storekitState` is the single mutable snapshot: every change reassigns it and then
 * pushes it into `stateFlow`, while purchase outcomes go separately to `storekitEventFlow`.
 * Purchase and restore outcomes pass through `handlePurchaseSuccess`, which persists the premium
 * flag. Analytics events all reuse the `PurchaseTrackingDTO` last set through `updateTrackingDTO`.
 */
package co.garrebex.remote.firetv.data.global

import app.analysis.models.PurchaseTrackingDTO
import app.analytics.PurchaseRequest
import android.app.Activity
import android.content.Context
import co.garrebex.mlstorekit.MLStoreKit
import co.garrebex.mlstorekit.MLStoreKitPurchaseListener
import co.garrebex.mlstorekit.MLStoreKitStatus
import co.garrebex.mlstorekit.StoreProductType
import co.garrebex.mlstorekit.model.PassPurchase
import co.garrebex.mlstorekit.model.StoreProduct
import co.garrebex.remote.firetv.data.Utils.JsonUtils
import co.garrebex.remote.firetv.data.ads.unregisterBackgroundAppOpenAd
import co.garrebex.remote.firetv.data.adjust.analytics.AnalyticHelper
import co.garrebex.remote.firetv.data.remoteConfig.ListRemoteConfigSubscription
import co.garrebex.remote.firetv.data.remoteConfig.RemoteConfigService
import co.garrebex.remote.firetv.data.remoteConfig.RemoteConfigSubscription
import co.garrebex.remote.firetv.data.subscription.SubscriptionPackage
import co.garrebex.remote.firetv.di.service.SharePreferenceService
import co.garrebex.remote.firetv.util.readTextFromAsset
import com.android.billingclient.api.Purchase
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

class StorekitManager(
    private val context: Context,
    private val mlStorage: SharePreferenceService,
    private val mlStoreKit: MLStoreKit
) {
    private val ioScope: CoroutineScope = CoroutineScope(Dispatchers.IO)

    /**
     * Fields such as `enableSubScreen` and `activeProductType` are not passed here, so they take
     * the defaults of `StorekitState`; readers of `getState` see this initial snapshot until
     * billing connects.
     */
    private var storekitState: StorekitState = StorekitState(
        isPremium = false,
        introSubscriptionPackages = listOf(),
        subscriptionPackages = listOf(),
        offerSubscriptionPackages = listOf(),
        continuePackage = null,
        purchased = null
    )

    private val stateFlow: MutableStateFlow<StorekitState> = MutableStateFlow(storekitState)
    val storekitStateFlow: StateFlow<StorekitState> = stateFlow.asStateFlow()
    /**
     * Because `StateFlow` skips a value equal to the current one, two identical events in a row
     * (for example `Failed` twice) reach collectors only once.
     */
    private val storeEventFlow: MutableStateFlow<StorekitEvent> =
        MutableStateFlow(StorekitEvent.Initializing)
    val storekitEventFlow: StateFlow<StorekitEvent> = storeEventFlow.asStateFlow()
    private var purchaseTrackingDTO: PurchaseTrackingDTO = PurchaseTrackingDTO()

    // Storekit listener
    private val storekitListener: MLStoreKitPurchaseListener =
        object : MLStoreKitPurchaseListener {
            override fun onPurchaseFailure() {
                Timber.tag(TAG).e("onPurchaseFailure")
                sendTrackingPurchaseFailed()
                storeEventFlow.update { StorekitEvent.Failed }
            }

            // `Purchased` is emitted right away, before the launched work runs, so a collector may
            // see it while `isPremium` is still false. Inside the block, the premium flag is
            // persisted and `purchased` refreshed before tracking, and the subscription screen is
            // disabled last.
            override fun onPurchaseSuccess(purchase: Purchase) {
                Timber.tag(TAG).d("onPurchaseSuccess: ${purchase.originalJson}")
                ioScope.launch {
                    handlePurchaseSuccess(true)
                    sendTrackingPurchaseSuccess(purchase)
                    enableSub(false)
                }
                storeEventFlow.update { StorekitEvent.Purchased(purchase) }
            }

            override fun onStoreBillingConnected(status: MLStoreKitStatus) {
                Timber.tag(TAG).d("onStoreBillingConnected: ${status.isValid()}")
                // `Initialized` is emitted only after `queryProducts` has finished, so it carries
                // the merged packages and the restored premium flag.
                if (status.isValid()) {
                    ioScope.launch {
                        Timber.tag(TAG).i(RemoteConfigService.productId.subscriptions.toString())
                        queryProducts()
                        storeEventFlow.update { StorekitEvent.Initialized(storekitState) }
                    }
                } else {
                    storeEventFlow.update { StorekitEvent.Failed }
                }
            }

            override fun onStoreKitFailure(status: MLStoreKitStatus) {
                Timber.tag(TAG).e("onStoreKitFailure: ${status.errMsg}")
                storeEventFlow.update { StorekitEvent.Failed }
            }

            override fun onUserCancelled() {
                Timber.tag(TAG).d("onUserCancelled")
                sendTrackingPurchaseCancel()
                storeEventFlow.update { StorekitEvent.CancelPurchase }
            }
        }

    /**
     * Must run before any other call, since the listener registered here is what starts product
     * loading after the connection.
     */
    suspend fun init() {
        mlStoreKit.init(storekitListener)
    }

    // Call after connect storekit success
    private suspend fun handleMergePackages(productDetails: List<StoreProduct>) {
        // The restore result alone decides `isPremium` for the merged state, and it is persisted
        // at the end of this method.
        val isRestored = mlStoreKit.restorePurchases()
        Timber.tag(TAG).i(productDetails.map { it.name }.toString())
        // An empty remote-config list falls back to the bundled asset file, so packages still
        // appear when remote config is unavailable or empty.
        val packagesFromConfig = RemoteConfigService.getSubscriptionPackages.ifEmpty {
            val jsonString = context.readTextFromAsset("jsons/subscription_items.json")
            val listType = object : TypeToken<List<RemoteConfigSubscription>>() {}.type
            JsonUtils.gson.fromJson<List<RemoteConfigSubscription>>(jsonString, listType)
        }
        val subPackages = mergePackage(packagesFromConfig, productDetails)

        val getIntroSubPackages = RemoteConfigService.introSubscriptionPackages.ifEmpty {
            val jsonString = context.readTextFromAsset("jsons/intro_subscription_items.json")
            val listType = object : TypeToken<List<RemoteConfigSubscription>>() {}.type
            // Parsed with the same List<RemoteConfigSubscription> type token as the main package
            // list, which gives an ArrayList, so it is read as that type.
            JsonUtils.gson.fromJson<List<RemoteConfigSubscription>>(jsonString, listType)
        }
        val continuePackageConfig = RemoteConfigService.continueItem
        // The continue package exists only when the configured product id is among the queried
        // products; otherwise it stays null.
        val continuePackage = productDetails.firstOrNull {
            it.productId == continuePackageConfig.productId
        }?.let { SubscriptionPackage(it, continuePackageConfig) }
        storekitState =
            storekitState.copy(
                isPremium = isRestored,
                introSubscriptionPackages = mergePackage(getIntroSubPackages, productDetails),
                subscriptionPackages = subPackages,
                continuePackage = continuePackage
            )

        stateFlow.update { storekitState }

        // With `false`, this only writes `false` to storage and returns, so a failed restore
        // clears any stored premium flag.
        handlePurchaseSuccess(isRestored)
    }

    // Call after connect storekit success
    suspend fun queryProducts() {
        // Both subscription and one-time product ids come from remote config, so a product missing
        // there can never be merged into a package.
        val products = mlStoreKit.queryProducts(
            RemoteConfigService.productId.subscriptions,
            RemoteConfigService.productId.iaps
        )
        handleMergePackages(products)
    }

    suspend fun makePurchase(activity: Activity, productId: String, obfuscatedAccountId: String) {
        Timber.tag(TAG).d("makePurchase: $productId")
        mlStoreKit.makePurchase(activity, productId, obfuscatedAccountId)
        // The start event is sent after `makePurchase` returns, using whatever tracking DTO is
        // current at that moment.
        sendTrackingPurchaseStart()
    }

    // Handle after purchase success and restore purchases
    internal suspend fun handlePurchaseSuccess(isCurrentPremium: Boolean) {
        // Storage is written before the early return, so `false` is persisted too; the state flow
        // is touched only on the premium path.
        mlStorage.setIsPremium(isCurrentPremium)
        if (!isCurrentPremium) return
        // Unregistering the app-open ad is posted to the main dispatcher; the rest of this method
        // continues without waiting for it.
        ioScope.launch(Dispatchers.Main) {
            unregisterBackgroundAppOpenAd()
        }
        val optional = getPastPurchases().first()
        this.storekitState = this.storekitState.copy(isPremium = true, purchased = optional)
        this.stateFlow.update { this.storekitState }
        // Only `subscriptionPackages` are searched for the active product, not the intro packages.
        updateActivePurchase(this.storekitState.purchased, this.storekitState.subscriptionPackages)
    }

    // Merge packages from config and storekit
    private fun mergePackage(
        packageList: List<RemoteConfigSubscription>,
        storePackageList: List<StoreProduct>
    ): List<SubscriptionPackage> {
        val mergedList = mutableListOf<SubscriptionPackage>()
        // Entries are sorted by `order`, and any entry with `isActive` null or false is skipped,
        // as is one with no matching store product. Example: config A(order 2, active), B(order 1,
        // active), C(order 3, inactive) with store products A and B gives [B, A].
        packageList.sortedBy { it.order }.forEach { storePackage ->
            if (storePackage.isActive == true) {
                val productDetails =
                    storePackageList.firstOrNull { it.productId == storePackage.productId }
                productDetails?.let {
                    mergedList.add(SubscriptionPackage(it, storePackage))
                }
            }
        }
        return mergedList
    }

    suspend fun changePurchase(activity: Activity, productId: String) {
        mlStoreKit.changePurchase(activity, productId)
        sendTrackingPurchaseStart()
    }

    fun enableSub(enableSub: Boolean) {
        // Pushed through the flow right away so collectors can show or hide the subscription
        // screen.
        this.storekitState = storekitState.copy(enableSubScreen = enableSub)
        this.stateFlow.update { this.storekitState }
    }

    /**
     * Returns the latest snapshot directly, without waiting for a flow collector.
     */
    fun getState(): StorekitState {
        return storekitState
    }

    suspend fun getPastPurchases(): List<PassPurchase> {
        return mlStoreKit.queryPastPurchases()
    }

    /**
     * Unlike `handleMergePackages`, a `false` result here leaves both storage and state untouched.
     */
    suspend fun restorePurchases(): Boolean {
        val isRestored: Boolean = mlStoreKit.restorePurchases()
        if (isRestored) {
            handlePurchaseSuccess(isRestored)
        }
        return isRestored
    }

    /**
     * Sets only the flag; `purchased`, `activeProductType` and the ad state are not changed.
     */
    suspend fun setPremium(newValue: Boolean) {
        mlStorage.setIsPremium(newValue)
        this.storekitState = this.storekitState.copy(isPremium = newValue)
        this.stateFlow.update { this.storekitState }
    }

    // Function track
    private fun sendTrackingPurchaseCancel() {
        AnalyticHelper.sendEventPurchaseCancel(purchaseTrackingDTO)
    }

    private fun sendTrackingPurchaseFailed() {
        AnalyticHelper.sendEventPurchaseFailed(purchaseTrackingDTO)
    }

    private fun sendTrackingPurchaseStart() {
        AnalyticHelper.sendEventPurchaseStart(purchaseTrackingDTO)
    }

    internal fun sendTrackingPurchaseSuccess(purchase: Purchase) {
        try {
            val productId = purchase.products.first()

            // Intro packages are searched before regular ones. A product found in neither list
            // returns early, and no success event is sent.
            val storePack = (storekitState.introSubscriptionPackages + storekitState.subscriptionPackages)
                .firstOrNull { it.storagePackage.productId == productId } ?: return

            val isOnetimeProduct = storePack.storagePackage.productType == StoreProductType.ONETIME

            // price
            val price = if (isOnetimeProduct) {
                storePack.storagePackage.oneTimeOfferDetails?.formattedPrice
            } else {
                storePack.storagePackage.subscriptionOfferDetails.firstOrNull()?.pricingPhases?.first()
                    ?.formattedPrice
            }
            val priceAmount = if (isOnetimeProduct) {
                storePack.storagePackage.oneTimeOfferDetails?.priceAmountMicros
            } else {
                storePack.storagePackage.subscriptionOfferDetails.firstOrNull()?.pricingPhases?.first()
                    ?.priceAmountMicros
            }

            // currency
            val priceCurrencyCode = if (isOnetimeProduct) {
                storePack.storagePackage.oneTimeOfferDetails?.priceCurrencyCode
            } else {
                storePack.storagePackage.subscriptionOfferDetails.firstOrNull()?.pricingPhases?.first()
                    ?.priceCurrencyCode
            }

            // Micros are scaled by 10^-6. For example, 4,990,000 micros gives 4.99, and a missing
            // amount gives 0.0. A missing currency defaults to "USD" and a missing formatted price
            // to an empty string.
            val servicePack = PurchaseRequest(
                purchase.signature,
                purchase.originalJson,
                Math.pow(10.0, -6.0) * (priceAmount ?: 0L).toDouble(),  // Convert micros to the price amount
                priceCurrencyCode ?: "USD",
                price ?: "",
                purchase.products.first() ?: "",
                isSubs = !isOnetimeProduct  // isRenewable
            )

            // The store product's localized description and title, plus the package's display
            // price, go as extra attributes with the success event.
            val additionalData = mapOf<String, Any>(
                "localizedDescription" to storePack.storagePackage.description,
                "localizedTitle" to storePack.storagePackage.name,
                "localizedPriceString" to storePack.displayPrice
            )
            AnalyticHelper.sendEventPurchaseSuccess(
                servicePack,
                purchaseTrackingDTO,
                additionalData
            )
        } catch (ex: Exception) {
            // Any exception while building or sending the event is only logged, so tracking never
            // interrupts the purchase flow.
            Timber.tag(TAG).e(ex.toString())
        }
    }

    private fun updateActivePurchase(
        purchaseHistoryRecord: PassPurchase?,
        subscriptionPackages: List<SubscriptionPackage>
    ) {
        // The id comes from the first product of the first purchase in the record; if either level
        // is missing, the state is left unchanged.
        val productId: String = purchaseHistoryRecord?.purchases?.firstOrNull()?.products?.firstOrNull()
            ?: return
        // When no package matches, `activeProductType` is set to null rather than kept.
        val currentPack = subscriptionPackages.firstOrNull { it.storagePackage.productId == productId }
        storekitState = storekitState.copy(
            activeProductType = currentPack?.storagePackage?.productType
        )
        stateFlow.update { storekitState }
    }

    /**
     * Call this before `makePurchase` or `changePurchase` so that the start, cancel, failure and
     * success events all carry the same DTO.
     */
    fun updateTrackingDTO(purchaseTrackingDTO: PurchaseTrackingDTO) {
        this.purchaseTrackingDTO = purchaseTrackingDTO
    }

    companion object {
        private const val TAG = "StorekitManager"
    }
}
