/*
 * Sends purchases, configured events and ad revenue to the Adjust SDK. initialize must run before
 * any other call: it casts the params to AdjustConfigParams, starts the SDK in production mode
 * with logging listeners and background sending, and only then sets the flag that isEnabled
 * reports. Subscription purchases are decoded from the purchase JSON into a Play Store
 * subscription, and the same values are mirrored to MLAnalysis. One-time purchases become a
 * revenue event. Other events are forwarded only when config.extras maps their name to an event
 * token.
 */
package app.analytics2

import android.content.Context
import app.analytics.AdRevenueData
import app.analytics.AnalyticRequest
import app.analytics.AnalyticsCallback
import app.analytics.PurchaseRequest
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAdRevenue
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.AdjustEvent
import com.adjust.sdk.AdjustPlayStoreSubscription
import app.analysis.MLAnalysis
import app.analysis.models.PurchaseVerificationData
import app.analytics.AnalyticsParams
import kotlinx.serialization.json.JsonPrimitive
import timber.log.Timber

class AdjustAnalyticsTracker(
    private val params: AnalyticsParams,
) : AnalyticsCallback() {
    /**
     * Becomes true only after Adjust.initSdk has returned, so isEnabled stays false if
     * initialization throws.
     */
    private var initialized = false
    /**
     * Tokens are looked up by internal name, and only "purchase_success_onetime" is read here. If
     * that key is absent, one-time purchases are not tracked.
     */
    val eventTokens = LinkedHashMap<String, String>()
    private lateinit var config: AdjustConfigParams

    override fun initialize(context: Context) {
        // This cast throws ClassCastException for any other AnalyticsParams subtype. Until this
        // assignment runs, onEvent fails on the uninitialized lateinit config.
        config = params as AdjustConfigParams
        val adjustConfig = AdjustConfig(context, config.adjustToken, AdjustConfig.ENVIRONMENT_PRODUCTION)
        adjustConfig.setOnEventTrackingFailedListener { Timber.tag("Adjust").w("event failed: %s", it) }
        adjustConfig.setOnEventTrackingSucceededListener { Timber.tag("Adjust").d("event sent: %s", it) }
        adjustConfig.setOnSessionTrackingFailedListener { Timber.tag("Adjust").w("session failed: %s", it) }
        adjustConfig.setOnSessionTrackingSucceededListener { Timber.tag("Adjust").d("session sent: %s", it) }
        // Lets the SDK keep sending queued events while the app is in the background.
        adjustConfig.enableSendingInBackground()
        Adjust.initSdk(adjustConfig)
        Timber.tag("Adjust").d("initialized")
        initialized = true
    }

    override fun isEnabled(): Boolean {
        return initialized
    }

    override fun onPurchase(request: PurchaseRequest) {
        val isSubs = request.isSubs
        val price = request.price
        if (isSubs) {
            val purchaseData = request.purchaseData
            val purchaseVerificationData = purchaseData.let {
                // If purchaseData does not decode as PurchaseVerificationData, the serializer
                // throws and nothing is tracked for the purchase.
                MLAnalysis.json.decodeFromString(PurchaseVerificationData.serializer(), it)
            }
            // The price is passed in micros, rounded to a whole number; for example, 4.99 becomes
            // 4990000.
            val subscription = AdjustPlayStoreSubscription(
                Math.round(price * 1_000_000),
            request.currency,
                purchaseVerificationData.productId,
                purchaseVerificationData.orderId,
                request.signature,
                purchaseVerificationData.purchaseToken
            )
            subscription.purchaseTime = purchaseVerificationData.purchaseTime
            Adjust.trackPlayStoreSubscription(subscription)
            // The mirrored event reads its values back from the subscription object, so it records
            // exactly what was handed to Adjust.
            MLAnalysis.track(
                AnalyticRequest(
                    "adjust_track_subscription", linkedMapOf(
                        "price" to JsonPrimitive(subscription.price),
                        "currency" to JsonPrimitive(subscription.currency),
                        "sku" to JsonPrimitive(subscription.sku),
                        "orderId" to JsonPrimitive(subscription.orderId),
                        "signature" to JsonPrimitive(subscription.signature),
                        "purchaseToken" to JsonPrimitive(subscription.purchaseToken)
                    )
                )
            )
            Timber.tag("Adjust").d("price: %s, currency: %s, sku: %s", subscription.price, subscription.currency, subscription.sku)
        } else {
            // Without a configured token the method returns silently, and no revenue is sent.
            val eventToken = eventTokens["purchase_success_onetime"] ?: return
            val event = AdjustEvent(eventToken)
            event.setRevenue(price, request.currency)
            Adjust.trackEvent(event)
            Timber.tag("Adjust").d("eventToken: %s, revenue: %s, currency: %s", event.eventToken, event.revenue, event.currency)
        }
    }

    override fun onEvent(request: AnalyticRequest) {
        val eventName = request.eventName
        // Names missing from extras are ignored. The mapped value is turned into the token with
        // toString, so a null value becomes the text "null".
        if (eventName !in config.extras) return
        val token = config.extras.getValue(eventName).toString()
        val event = AdjustEvent(token)
        // Each data entry becomes a partner parameter whose value is the entry's toString form. A
        // null data map adds no parameters.
        request.data?.forEach { (key, value) ->
            event.addPartnerParameter(key, value.toString())
        }
        Adjust.trackEvent(event)
        Timber.tag("Adjust").d("event: %s", eventName)
    }

    override fun onAdRevenue(data: AdRevenueData) {
        // Impression count and ad unit are explicitly cleared, while the ad's unit id travels as a
        // callback parameter instead.
        val adjustAdRevenue = AdjustAdRevenue(data.source).apply {
            adImpressionsCount = null
            adRevenueNetwork = data.networkName
            adRevenuePlacement = data.adFormat
            adRevenueUnit = null
            addCallbackParameter("unitAdId", data.unitAdId)
            setRevenue(data.revenue, data.currency)
        }
        Timber.tag("Adjust").d("ad revenue: %s %s from %s", adjustAdRevenue.revenue, adjustAdRevenue.currency, adjustAdRevenue.source)
        Adjust.trackAdRevenue(adjustAdRevenue)
    }
}
