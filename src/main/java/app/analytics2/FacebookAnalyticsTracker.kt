package app.analytics2

import android.content.Context
import app.analytics.AnalyticRequest
import app.analytics.AnalyticsCallback
import app.analytics.PurchaseRequest
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
import java.math.BigDecimal
import java.util.Currency

/**
 * Sends events and purchases to Facebook App Events. The SDK needs the app's Facebook app id;
 * without it initialize throws and the tracker is not used.
 */
class FacebookAnalyticsTracker : AnalyticsCallback() {
    private var logger: AppEventsLogger? = null

    override fun initialize(context: Context) {
        @Suppress("DEPRECATION")
        if (!FacebookSdk.isInitialized()) FacebookSdk.sdkInitialize(context)
        logger = AppEventsLogger.newLogger(context)
    }

    override fun isEnabled(): Boolean = logger != null

    override fun onEvent(request: AnalyticRequest) {
        logger?.logEvent(request.eventName, request.toBundle())
    }

    override fun onPurchase(purchase: PurchaseRequest) {
        logger?.logPurchase(BigDecimal.valueOf(purchase.price), Currency.getInstance(purchase.currency), purchase.toBundle())
    }
}
