/*
 * Checks StorekitManager and AppPremiumManager with the real MLStoreKitImpl under Robolectric,
 * where no billing service answers, and with StoreThatSells when product lists matter. Each test
 * calls init first. It then either waits for the connection to fail or calls storeAnswers, which
 * gets MLStoreKitImpl's private purchasesUpdatedListener by reflection and passes it a
 * BillingResult. Results are read from three places that must agree: manager.storekitEventFlow,
 * premium.storekitStateFlow, and the premium flag saved in SharePreferenceService.
 */
package co.garrebex.remote.firetv.data.global

import android.app.Activity
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import co.garrebex.mlstorekit.MLStoreKit
import co.garrebex.mlstorekit.MLStoreKitPurchaseListener
import co.garrebex.mlstorekit.StoreProductType
import co.garrebex.mlstorekit.model.MLPurchase
import co.garrebex.mlstorekit.model.PassPurchase
import co.garrebex.mlstorekit.model.PurchaseException
import co.garrebex.mlstorekit.model.StoreProduct
import co.garrebex.mlstorekit.playstore.MLStoreKitImpl
import co.garrebex.remote.firetv.awaitUntil
import co.garrebex.remote.firetv.data.remoteConfig.RemoteConfigService
import co.garrebex.remote.firetv.di.service.SharePreferenceService
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.google.firebase.FirebaseApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StorekitManagerTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val prefs = SharePreferenceService(context)
    private val kit = MLStoreKitImpl(context)
    /**
     * manager and premium share kit and prefs, so a result given to kit's listener should show in
     * both flows and in the saved flag.
     */
    private val manager = StorekitManager(context, prefs, kit)
    /**
     * Built over manager; its storekitStateFlow is what every isPremium and enableSubScreen
     * assertion reads.
     */
    private val premium = AppPremiumManager(manager)

    /** Hands a purchase result to the listener the billing client reports to, as the store would. */
    private fun storeAnswers(code: Int, vararg purchases: Purchase) {
        // getDeclaredField throws NoSuchFieldException unless the name matches MLStoreKitImpl's
        // private property exactly; every test that calls this has run manager.init() before it.
        val field = MLStoreKitImpl::class.java.getDeclaredField("purchasesUpdatedListener").apply { isAccessible = true }
        (field.get(kit) as PurchasesUpdatedListener)
            .onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(code).build(), purchases.toMutableList())
    }

    @Test
    fun withNoStoreTheAppStaysUnpaidAndRestoreFindsNothing() = runBlocking {
        manager.init()
        // Robolectric has no billing service to bind, so init is expected to end in
        // StorekitEvent.Failed; the flow is polled because that state is not awaited directly.
        awaitUntil("the store connection failed") { manager.storekitEventFlow.value == StorekitEvent.Failed }
        // Without a connection nothing can be restored, so restorePurchases is expected to return
        // false.
        assertFalse(manager.restorePurchases())
        assertFalse(premium.storekitStateFlow.value.isPremium)
        assertFalse(prefs.isPremium())
    }

    @Test
    fun aPurchaseTheStoreReportsMakesTheAppPremium() = runBlocking {
        manager.init()
        // purchaseState 0 makes Purchase report the order as purchased rather than pending, and
        // the product id is the yearly subscription.
        storeAnswers(
            BillingResponseCode.OK,
            Purchase("""{"productId":"com.tvcast.firetv.subscription.yearly","purchaseToken":"t1","purchaseState":0}""", "sig")
        )
        // The state changes after the listener call returns, so the test polls for the paywall to
        // turn off before it checks the other results.
        awaitUntil("the paywall is off") { !premium.storekitStateFlow.value.enableSubScreen }
        assertTrue(premium.storekitStateFlow.value.isPremium)
        assertTrue(manager.storekitEventFlow.value is StorekitEvent.Purchased)
        // The local flag that the widgets and the notification read.
        assertTrue(prefs.isPremium())
    }

    @Test
    fun aFailedOrCancelledPurchaseLeavesTheAppUnpaid() = runBlocking {
        manager.init()
        // makePurchase takes an Activity; setup() drives this one through create, start and
        // resume.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // queryProducts was never called, so makePurchase is expected to throw PurchaseException
        // with this exact message instead of starting a billing flow; runCatching lets the test go
        // on to the listener cases.
        assertEquals(
            "com.tvcast.firetv.subscription.yearly not found or function queryProducts wasn't called",
            runCatching { manager.makePurchase(activity, "com.tvcast.firetv.subscription.yearly", "") }
                .exceptionOrNull().let { (it as PurchaseException).message }
        )
        storeAnswers(BillingResponseCode.ERROR)
        // This is checked right after the call with no waiting, so ERROR must turn into Failed
        // before onPurchasesUpdated returns.
        assertEquals(StorekitEvent.Failed, manager.storekitEventFlow.value)
        storeAnswers(BillingResponseCode.USER_CANCELED)
        // USER_CANCELED gets its own event, CancelPurchase, not Failed.
        assertEquals(StorekitEvent.CancelPurchase, manager.storekitEventFlow.value)
        assertFalse(premium.storekitStateFlow.value.isPremium)
        assertFalse(prefs.isPremium())
    }

    @Test
    fun packagesAreTheActiveConfigEntriesTheStoreSellsInConfigOrder() = runBlocking {
        // FirebaseApp.initializeApp throws if the default app already exists, hence the check;
        // RemoteConfigService needs the app.
        if (FirebaseApp.getApps(context).isEmpty()) FirebaseApp.initializeApp(context)
        // Loads the config that the manager builds its package lists from; init runs on IO and the
        // test polls for its completion.
        val config = GlobalScope.async(Dispatchers.IO) { RemoteConfigService.init() }
        awaitUntil("RemoteConfigService.init has ended") { config.isCompleted }
        val sold = listOf("firetv.sub.weekly_3_99", "com.tvcast.firetv.subscription.yearly", "com.tvcast.firetv.consumer.non.lifetime")
        // Ids containing "lifetime" become ONETIME and the rest SUBSCRIPTION, so all three are
        // found only if the manager queries both kinds.
        val storeManager = StorekitManager(context, prefs, StoreThatSells(sold.map {
            StoreProduct(it, if ("lifetime" in it) StoreProductType.ONETIME else StoreProductType.SUBSCRIPTION, it, "")
        }))
        // The state is read right after queryProducts returns, with no waiting.
        storeManager.queryProducts()
        val state = storeManager.storekitStateFlow.value
        // The defaults have no subscription_version and no *_items2, so both lists come from the assets
        // JSON: yearly (order 1), weekly (2), monthly (3, inactive), lifetime (4).
        val expected = listOf(sold[1], sold[0], sold[2])
        assertEquals(expected, state.subscriptionPackages.map { it.storagePackage.productId })
        assertEquals(expected, state.introSubscriptionPackages.map { it.storagePackage.productId })
        // The continue package is the lifetime product, which matches the continueItem id
        // "lifetime" in the config defaults.
        assertEquals(sold[2], state.continuePackage?.storagePackage?.productId)
        assertFalse(state.isPremium)
    }

    /** A store that sells the given products and holds no purchases. */
    private class StoreThatSells(private val products: List<StoreProduct>) : MLStoreKit {
        override suspend fun init(listener: MLStoreKitPurchaseListener) = Unit
        override suspend fun retryInit() = Unit
        /**
         * A config id that the store doesn't sell is left out. The filter walks the products, so
         * an id asked for twice still yields one product.
         */
        override suspend fun queryProducts(subscriptionIds: List<String>, oneTimeIds: List<String>) =
            products.filter { it.productId in subscriptionIds + oneTimeIds }
        override suspend fun makePurchase(activity: Activity, productID: String, obfuscatedAccountId: String?) = Unit
        override suspend fun changePurchase(activity: Activity, newProductId: String) = Unit
        override suspend fun consumePurchase(purchase: Purchase) = false
        /**
         * One SUBSCRIPTION entry with an empty purchase list, so past purchases read as none.
         */
        override suspend fun queryPastPurchases() = listOf(PassPurchase(StoreProductType.SUBSCRIPTION, emptyList()))
        override suspend fun restorePurchases() = false
        override fun getAllProducts() = products
        override fun getLocalPastPurchases() = emptyFlow<List<Purchase>>()
        override suspend fun validatePurchase(purchase: MLPurchase, productType: StoreProductType) = false
    }
}
