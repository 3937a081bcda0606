/*
 * Drives MLAnalysis from init to delivery: init builds trackers from a provider list, then
 * requests sent through track, trackEvent and logScreenView are checked on Recorder callbacks
 * appended to MLAnalysis.callbacks. Recorder stands in for a tracker whose enabled and failing
 * behaviour is set per instance, and it keeps each request that reaches onEvent. The purchase test
 * goes through AnalyticHelper.sendEventPurchaseSuccess and reads the price carried by the Adjust
 * subscription request.
 */
package app.analysis

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.analytics.AnalyticRequest
import app.analytics.AnalyticsCallback
import app.analytics.PurchaseRequest
import app.analytics2.AdjustAnalyticsTracker
import app.analytics2.AdjustConfigParams
import app.analysis.models.PurchaseTrackingDTO
import co.garrebex.remote.firetv.data.adjust.analytics.AnalyticHelper
import co.garrebex.remote.firetv.data.adjust.analytics.trackEvent
import kotlinx.serialization.json.JsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MLAnalysisTest {
    /**
     * filterEvent turns away any request named "filtered"; with fails set, onEvent throws before
     * adding anything, so that recorder stays empty.
     */
    private class Recorder(private val enabled: Boolean, private val fails: Boolean = false) : AnalyticsCallback() {
        val events = mutableListOf<String>()
        val requests = mutableListOf<AnalyticRequest>()
        override fun initialize(context: Context) {}
        override fun isEnabled() = enabled
        override fun filterEvent(request: AnalyticRequest) = request.eventName != "filtered"
        override fun onEvent(request: AnalyticRequest) {
            if (fails) error("tracker down")
            events += request.eventName
            requests += request
        }
        override fun onPurchase(purchase: PurchaseRequest) {}
    }

    @Test
    fun startUpBuildsTheServedTrackersAndEventsReachEachEnabledOne() {
        var lifecycleCallbacks = 0
        MLAnalysis.init(
            ApplicationProvider.getApplicationContext(),
            AdjustConfigParams("", emptyMap()),
            listOf(AnalyticsProvider.FIREBASE, AnalyticsProvider.ADJUST, AnalyticsProvider.QON_VERSION),
        ) { lifecycleCallbacks++ }
        // Of the three providers asked for, only an AdjustAnalyticsTracker is expected in
        // callbacks, and the lifecycle lambda is expected to run once.
        assertTrue(MLAnalysis.callbacks.single() is AdjustAnalyticsTracker)
        assertEquals(1, lifecycleCallbacks)

        val failing = Recorder(enabled = true, fails = true)
        val on = Recorder(enabled = true)
        val off = Recorder(enabled = false)
        // The failing recorder is first, so events reaching the on recorder show that a throwing
        // callback does not stop delivery to the later ones.
        MLAnalysis.callbacks += listOf(failing, on, off)
        MLAnalysis.track(AnalyticRequest("user_remote_click", null))
        MLAnalysis.trackEvent("filtered")
        MLAnalysis.logScreenView("CAST_HOME", "CAST_HOME")
        // "filtered" never arrives, and logScreenView arrives under the name screen_view.
        assertEquals(listOf("user_remote_click", "screen_view"), on.events)
        assertTrue(off.events.isEmpty())
    }

    @Test
    fun aSubscriptionPurchaseReachesAdjustInMicroUnits() {
        MLAnalysis.init(ApplicationProvider.getApplicationContext(), AdjustConfigParams("", emptyMap()), listOf(AnalyticsProvider.ADJUST)) {}
        val on = Recorder(enabled = true)
        MLAnalysis.callbacks += on
        AnalyticHelper.sendEventPurchaseSuccess(
            PurchaseRequest("signature", "{\"productId\":\"premium_weekly\"}", 4.99, "USD", "$4.99", "premium_weekly", isSubs = true),
            PurchaseTrackingDTO(), emptyMap()
        )
        // 4.99 in micro units is 4.99 × 1,000,000 = 4,990,000, expected as a long under the price
        // key of the adjust_track_subscription request.
        assertEquals(JsonPrimitive(4_990_000L), on.requests.single { it.eventName == "adjust_track_subscription" }.data!!["price"])
    }
}
