package app.analysis

import android.content.Context
import app.analytics.AnalyticRequest
import app.analytics.AnalyticsCallback
import app.analytics2.AdjustAnalyticsTracker
import app.analytics2.AdjustLifecycleCallbacks
import app.analytics2.FacebookAnalyticsTracker
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonPrimitive
import app.analytics.AnalyticsParams
import timber.log.Timber

/** The analytics services an app can ask for at start-up. */
enum class AnalyticsProvider { FIREBASE, FACEBOOK, ADJUST, QON_VERSION }

/**
 * The analytics library: start-up builds one tracker ([AnalyticsCallback]) per provider that has a
 * client on the class path, and every event is handed to each enabled tracker that accepts it.
 */
object MLAnalysis {
    private const val TAG = "MLAnalysis"

    val json = Json {
        ignoreUnknownKeys = true
        explicitNulls = false
    }

    /** The trackers events go to, in the order they were set up. */
    val callbacks: MutableList<AnalyticsCallback> = java.util.concurrent.CopyOnWriteArrayList()

    /** Set once init has run; null means analytics is not set up yet. */
    @Volatile
    var appContext: Context? = null
        private set

    /** Called when analytics is used before it is set up; the app sets it at start-up. */
    var reinitializer: () -> Unit = {}

    private var lastInit: ((Context) -> Unit)? = null

    fun init(
        context: Context,
        adjustParams: AnalyticsParams,
        providers: List<AnalyticsProvider>,
        registerLifecycleCallbacks: (AdjustLifecycleCallbacks) -> Unit,
    ) {
        lastInit = { ctx -> init(ctx, adjustParams, providers, registerLifecycleCallbacks) }
        val appCtx = context.applicationContext ?: context
        callbacks.clear()
        for (provider in providers.distinct()) {
            val tracker = when (provider) {
                AnalyticsProvider.ADJUST -> AdjustAnalyticsTracker(adjustParams)
                AnalyticsProvider.FACEBOOK -> FacebookAnalyticsTracker()
                // No client for these is served to this build, so they get no tracker.
                AnalyticsProvider.FIREBASE, AnalyticsProvider.QON_VERSION -> {
                    Timber.tag(TAG).w("no client for %s, skipped", provider)
                    null
                }
            } ?: continue
            try {
                tracker.initialize(appCtx)
                if (tracker is AdjustAnalyticsTracker) registerLifecycleCallbacks(AdjustLifecycleCallbacks())
                callbacks.add(tracker)
            } catch (e: Exception) {
                Timber.tag(TAG).e(e, "%s failed to start", provider)
            }
        }
        appContext = appCtx
    }

    /** Runs init again with the last arguments, when it has run once but lost its context. */
    fun reinitialize(context: Context) {
        if (appContext == null) lastInit?.invoke(context)
    }

    fun track(request: AnalyticRequest) {
        if (appContext == null) reinitializer()
        for (callback in callbacks.toList()) {
            // One failing tracker does not stop the event reaching the others.
            try {
                if (callback.isEnabled() && callback.filterEvent(request)) callback.onEvent(request)
            } catch (e: Exception) {
                Timber.tag(TAG).e(e, "tracker failed on %s", request.eventName)
            }
        }
    }

    /** A screen view, as the screen_view event with its screen name and class. */
    fun logScreenView(screenName: String, screenClass: String) {
        track(
            AnalyticRequest(
                "screen_view",
                mapOf("screen_name" to JsonPrimitive(screenName), "screen_class" to JsonPrimitive(screenClass))
            )
        )
    }
}
