/*
 * Runs app startup once through a fixed sequence: it awaits remote config, starts analytics setup
 * in a child coroutine, calls onInitMediation, awaits store kit setup, then requests ad consent.
 * On consent success it configures the ad kit, which preloads and may show an app-open ad for
 * non-premium users before the caller's onComplete runs. Remote config must finish first because
 * the analytics step reads its token map. The wasInitialized flag is the only state shared across
 * calls, and it turns true only at the end of the ad-kit path.
 */
package co.garrebex.remote.firetv.data.global

import android.app.Application
import android.content.Context
import app.analysis.AnalyticsProvider
import app.analysis.MLAnalysis
import app.analytics.AdRevenueData
import app.analytics2.AdjustAnalyticsTracker
import app.analytics2.AdjustConfigParams
import app.analytics2.AdjustLifecycleCallbacks
import co.garrebex.mladkit_core.listener.TrackingAdListener
import co.garrebex.mladkit_core.model.AdConfig
import co.garrebex.mladkit_core.model.AdDisplayStatus
import co.garrebex.mladkit_core.model.AdSource
import co.garrebex.mladkit_core.model.AdType
import co.garrebex.mladkit_core.utils.UserMessageManager
import co.garrebex.remote.firetv.base.MLAdKit
import co.garrebex.remote.firetv.config.AppEnvConfig
import co.garrebex.remote.firetv.data.adjust.analytics.trackEvent
import co.garrebex.remote.firetv.data.adjust.asToMap
import co.garrebex.remote.firetv.data.remoteConfig.RemoteConfigService
import co.garrebex.remote.firetv.di.service.SharePreferenceInterface
import co.garrebex.remote.firetv.util.findActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import timber.log.Timber

class AppInitializer (private val storekitManager: StorekitManager, private val sharePreferenceService: SharePreferenceInterface) {
    private var wasInitialized = false
    private val scope = CoroutineScope(Dispatchers.IO)
    suspend fun init(context: Context, onComplete: () -> Unit, onInitMediation: () -> Unit = {}, onFailure: (Exception) -> Unit) {
        // Only the ad-kit completion path sets the flag, so a call made while a first run is still
        // pending, or after a failure, repeats the whole sequence.
        if (wasInitialized) {
            return
        }

        try {
            // A timeout throws a TimeoutCancellationException, which is an Exception, so it
            // reaches the catch below and ends in onFailure.
            withTimeout(20000L) {
                // The call to async is awaited at once, so this step runs strictly before the
                // analytics block, which reads RemoteConfigService.adjustTokens.
                val initRemoteConfig = async {
                    Timber.tag(TAG).d("remote config: start")
                    RemoteConfigService.init()
                    Timber.tag(TAG).d("remote config: done")
                }
                initRemoteConfig.await()

                launch {
                    Timber.tag(TAG).d("analytics: start")

                    val adjustToken = AppEnvConfig.adjustToken
                    // This is an unchecked cast; a map whose values are not all of the expected
                    // type is accepted here as it is.
                    val adjustTokens = RemoteConfigService.adjustTokens.asToMap() as Map<String, Any>
                    val adjustConfig = AdjustConfigParams(adjustToken, adjustTokens)
                    val analyticsProviders = arrayListOf(
                        AnalyticsProvider.FIREBASE, AnalyticsProvider.FACEBOOK, AnalyticsProvider.ADJUST, AnalyticsProvider.QON_VERSION
                    )
                    val registerLifecycleCallbacks: (AdjustLifecycleCallbacks) -> Unit = { callbacks ->
                        (context.applicationContext as Application).registerActivityLifecycleCallbacks(callbacks)
                    }

                    // Lets the analytics manager set itself up again when it is used before setup has finished
                    val reinitialize: () -> Unit = {
                        scope.launch {
                            MLAnalysis.reinitialize(context)
                        }
                    }

                    // Stores the callback so that onAdRevenue can restart analytics later if
                    // MLAnalysis.appContext is null.
                    MLAnalysis.reinitializer = reinitialize

                    withContext(Dispatchers.IO) {
                        MLAnalysis.init(context, adjustConfig, analyticsProviders, registerLifecycleCallbacks)
                    }

                    val eventTokens = RemoteConfigService.adjustTokens.asToMap() as Map<String, String>
                    // Iterates over a copy of the callbacks. Only the first Adjust tracker found
                    // has its token map replaced, and the loop stops there.
                    for (tracker in MLAnalysis.callbacks.toList()) {
                        if (tracker is AdjustAnalyticsTracker) {
                            tracker.eventTokens.clear()
                            tracker.eventTokens.putAll(eventTokens)
                            break
                        }
                    }

                    Timber.tag(TAG).d("analytics: done")
                }

                // This runs right after the analytics coroutine is launched, without waiting for
                // it to finish.
                onInitMediation()

                // Store kit setup is awaited before the consent request, so consent never starts
                // while the store kit is unfinished.
                val initStoreKit = async(Dispatchers.IO) {
                    Timber.tag(TAG).d("store kit: start")

                    storekitManager.init()

                    Timber.tag(TAG).d("store kit: done")
                }
                initStoreKit.await()

                launch {
                    val activity = findActivity(context)
                    val hashedDevices = listOf("67D80A5103D6BE04E767D6F3D236B4B7")
                    // On the error path an event is tracked and onFailure is called; onComplete is
                    // not called and wasInitialized stays false.
                    UserMessageManager.requestConsentForm(activity, hashedDevices, 0, {
                        Timber.tag(TAG).d("consent: done")
                        Timber.tag(TAG).d("ad kit: start")
                        // The flag is set after onComplete returns, so onComplete runs before the
                        // guard at the top would block a new call.
                        initAdKit(context) {
                            onComplete()
                            wasInitialized = true
                            Timber.tag(TAG).d("ad kit: done")
                        }
                    }, { errorData ->
                        MLAnalysis.trackEvent("consent_ad_error", errorData.toMap())
                        onFailure(Exception("consent form request failed"))
                    })
                }
            }
        } catch (e: Exception) {
            // Any exception from the steps run inside the timeout block is logged here and passed
            // to onFailure, and the flag stays false.
            Timber.tag(TAG).e(e, "init failed")
            onFailure(e)
        }
    }

    /**
     * Configures the ad kit with the ad unit IDs from AppEnvConfig, using the same open-ad ID for
     * launch and background. It wires ad revenue and ad events into MLAnalysis, and calls
     * onComplete only after the optional first app-open ad has closed or failed.
     */
    private fun initAdKit(context: Context, onComplete: () -> Unit) {
        MLAdKit.init(context, AdConfig(
            gadID = AppEnvConfig.bannerAdIdAdmob,
            interstitialID = AppEnvConfig.interstitialAdIdAdmob,
            openID = AppEnvConfig.openAdIdAdmob,
            openIDForBackground = AppEnvConfig.openAdIdAdmob,
            nativeID = AppEnvConfig.nativeAdIdAdmob,
            testDevice = arrayListOf(
                "cbdb63fa-fde0-4fa1-a050-3574115b456d",
                "76523C3822512C87AC5938BA8036B8B8",
                "0C0CBB0BED24FF02C85A09D770D7AF86",
                "02E7C586A0542230A8BBAA47F3B2D806"
            ),
        ), object : TrackingAdListener() {
            override fun onAdRevenue(
                adType: AdType,
                adSource: AdSource,
                adUnitId: String,
                revenue: Double,
                currencyCode: String,
                networkName: String?,
                placement: String?,
                adFormat: String?
            ) {
                super.onAdRevenue(
                    adType,
                    adSource,
                    adUnitId,
                    revenue,
                    currencyCode,
                    networkName,
                    placement,
                    adFormat
                )
                val revenueData = AdRevenueData(
                    adSource.source,
                    revenue,
                    currencyCode,
                    adUnitId,
                    networkName,
                    placement
                )
                // Reinitialization runs in its own coroutine and is not awaited, so the loop below
                // may still reach trackers that are not yet set up.
                if (MLAnalysis.appContext == null) {
                    MLAnalysis.reinitializer()
                }
                for (tracker in MLAnalysis.callbacks.toList()) {
                    // Each tracker has its own try block, so one failing tracker does not stop
                    // revenue from reaching the others.
                    try {
                        if (tracker.isEnabled()) {
                            Timber.tag("MLAnalysis").v("ad revenue to %s", tracker.javaClass.simpleName)
                            tracker.onAdRevenue(revenueData)
                        }
                    } catch (e: Exception) {
                        Timber.tag("MLAnalysis").e(e, "ad revenue failed")
                    }
                }
            }

            override fun trackingEventAd(event: String, adType: AdType, adSource: AdSource, adUnitId: String) {
                super.trackingEventAd(event, adType, adSource, adUnitId)
                // Each ad event is forwarded as an analytics event carrying the ad source and the
                // ad type.
                MLAnalysis.trackEvent(event, mapOf("source" to adSource.source, "type" to adType.value))
            }
        },
            onComplete = { _ ->
                Timber.tag("SplashViewModel").d("ad kit ready")
                CoroutineScope(Dispatchers.IO).launch {
                    // Premium users skip all ad registration and preloading, and the ad calls run
                    // on the main thread.
                    if (!sharePreferenceService.isPremium()) {
                        withContext(Dispatchers.Main) {
                            if (RemoteConfigService.adControl.open?.background == true) {
                                MLAdKit.registerBackgroundAppOpenAd()
                            }
                            if (RemoteConfigService.adControl.open?.launchApp == true) {
                                MLAdKit.preloadFirstAppOpenAd()
                            }
                            MLAdKit.preloadAds()
                        }
                    }
                    // This child coroutine starts after the preload block above has returned, so
                    // any first app-open ad has been requested before it is forced to show.
                    launch(Dispatchers.Main) {
                        Timber.tag("SplashViewModel").d("first app-open ad")
                        if (!sharePreferenceService.isPremium()) {
                            if (RemoteConfigService.adControl.open?.launchApp == true) {
                                // Example: for a non-premium user with launchApp set to true,
                                // onComplete waits for Closed or Failed. With launchApp false, or
                                // for a premium user, it runs at once.
                                MLAdKit.forceShowFirstAppOpenAd { status ->
                                    when (status) {
                                        // Opened is ignored, because completion waits for the ad
                                        // to close or fail.
                                        AdDisplayStatus.Opened -> Unit
                                        AdDisplayStatus.Closed, AdDisplayStatus.Failed -> onComplete()
                                    }
                                }
                            } else {
                                onComplete()
                            }
                        } else {
                            onComplete()
                        }
                    }
                }
            }
        )
    }
    companion object {
        private const val TAG = "AppInitializer"
    }

}
