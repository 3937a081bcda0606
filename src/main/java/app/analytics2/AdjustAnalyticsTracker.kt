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
import com.garrebex.mlanalysis.models.PurchaseVerificationData
import jsonvalues.JsonValues
import logging.Logger
import params.AnalyticsParams
import reporting.Reporter
import shared.SharedCallbacks
import tracking.AnalyticsHub

/**
 * Call initialize before onEvent, because onEvent reads the lateinit config and throws if it is
 * unset.
 */
class AdjustAnalyticsTracker(
    private val params: AnalyticsParams,
) : AnalyticsCallback() {
    private var initialized = false
    private val eventTokens = LinkedHashMap<String, String>()
    private lateinit var config: AdjustConfigParams

    override fun initialize(context: Context) {
        // params must be AdjustConfigParams, and any other type throws ClassCastException here.
        config = params as AdjustConfigParams
        // The production environment is always used.
        val adjustConfig = AdjustConfig(context, config.adjustToken, AdjustConfig.ENVIRONMENT_PRODUCTION)
        adjustConfig.setOnEventTrackingFailedListener(SharedCallbacks(29))
        adjustConfig.setOnEventTrackingSucceededListener(ServiceDispatcher(0))
        adjustConfig.setOnSessionTrackingFailedListener(ServiceDispatcher(1))
        adjustConfig.setOnSessionTrackingSucceededListener(ServiceDispatcher(2))
        // Lets Adjust keep sending while the app is in the background.
        adjustConfig.enableSendingInBackground()
        Adjust.initSdk(adjustConfig)
        Logger.instance.tag("Adjust")
        Reporter.record()
        // This is set last, so isEnabled stays false if any step above throws.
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
            // purchaseData is decoded as JSON, and a malformed payload throws before anything is
            // tracked.
            val purchaseVerificationData = purchaseData.let {
                AnalyticsHub.json.decode(PurchaseVerificationData.serializer(), it)
            }
            val subscription = AdjustPlayStoreSubscription(
                price.toLong(),
            request.currency,
                purchaseVerificationData.productId,
                purchaseVerificationData.orderId,
                request.signature,
                purchaseVerificationData.purchaseToken
            )
            // The purchase time is not part of the constructor, so it is set separately.
            subscription.purchaseTime = purchaseVerificationData.purchaseTime
            Adjust.trackPlayStoreSubscription(subscription)
            AnalyticsHub.track(
                AnalyticRequest(
                    "adjust_track_subscription", linkedMapOf(
                        "price" to JsonValues.primitive(subscription.price),
                        "currency" to JsonValues.primitive(subscription.currency),
                        "sku" to JsonValues.primitive(subscription.sku),
                        "orderId" to JsonValues.primitive(subscription.orderId),
                        "signature" to JsonValues.primitive(subscription.signature),
                        "purchaseToken" to JsonValues.primitive(subscription.purchaseToken)
                    )
                )
            )
            Logger.instance.tag("Adjust")
            StringBuilder("price: ").append(subscription.price).append(", currency: ").append(subscription.currency)
                .append(", sku: ").append(subscription.sku)
            Reporter.success()
        } else {
            // With no token for purchase_success_onetime, one-time purchases are not tracked.
            val eventToken = eventTokens["purchase_success_onetime"] ?: return
            val event = AdjustEvent(eventToken)
            event.setRevenue(price, request.currency)
            Adjust.trackEvent(event)
            Logger.instance.tag("Adjust")
            StringBuilder("eventToken: ").append(event.eventToken).append(", revenue: ").append(event.revenue)
                .append(", currency: ").append(event.currency)
            Reporter.success()
        }
    }

    override fun onEvent(request: AnalyticRequest) {
        val eventName = request.eventName
        // Events whose name has no token in extras are dropped.
        if (eventName !in config.extras) return
        val token = config.extras.getValue(eventName).toString()
        val event = AdjustEvent(token)
        // Every data value is sent as its string form. Null data adds no parameters.
        request.data?.forEach { (key, value) ->
            event.addPartnerParameter(key, value.toString())
        }
        Adjust.trackEvent(event)
        Logger.instance.tag("Adjust")
        Reporter.record(eventName)
    }

    override fun onAdRevenue(data: AdRevenueData) {
        val adjustAdRevenue = AdjustAdRevenue(data.source).apply {
            // The impression count and ad unit are left unset, and the ad unit id goes as a
            // callback parameter instead.
            adImpressionsCount = null
            adRevenueNetwork = data.networkName
            adRevenuePlacement = data.adFormat
            adRevenueUnit = null
            addCallbackParameter("unitAdId", data.unitAdId)
            setRevenue(data.revenue, data.currency)
        }
        Logger.instance.tag("Adjust")
        adjustAdRevenue.revenue
        adjustAdRevenue.currency
        adjustAdRevenue.source
        Reporter.record()
        Adjust.trackAdRevenue(adjustAdRevenue)
    }
}
