/*
 * Keeps the app's full-screen ads in one process-wide object. init builds four PopupAdHelper
 * instances from the AdConfig ids (background app-open, first app-open, interstitial and
 * rewarded), and all four share one listener. updateActivity records the activity that ads show
 * over. registerBackgroundAppOpenAd watches the process lifecycle, so each return to the
 * foreground shows an app-open ad unless isPreventShowAppOpenAd skips it. Before init, the helpers
 * are null, and the preload and interstitial calls do nothing.
 */
package co.garrebex.remote.firetv.base

import android.app.Activity
import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import co.garrebex.mladkit.popup.PopupAdHelper
import co.garrebex.mladkit_core.listener.TrackingAdListener
import co.garrebex.mladkit_core.model.AdConfig
import co.garrebex.mladkit_core.model.AdDisplayStatus
import co.garrebex.mladkit_core.model.AdType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference

/**
 * The app's ad kit: holds one helper per full-screen ad kind, the activity ads show over, and the
 * app-open ad shown when the app comes back to the foreground.
 */
object MLAdKit {
    /**
     * The activity is held weakly so this object does not keep a destroyed activity alive; once it
     * is collected, the ad calls here return early.
     */
    var currentActivity: WeakReference<Activity>? = null
        private set
    var trackingAdListener: TrackingAdListener? = null
        private set

    /** Set to skip the next background app-open ad, e.g. before opening another app or after an ad click. */
    var isPreventShowAppOpenAd = false

    var popupAdHelperAppOpenAd: PopupAdHelper? = null
        private set
    var popupAdHelperFirstAppOpenAd: PopupAdHelper? = null
        private set
    var popupAdHelperRewardedAd: PopupAdHelper? = null
        private set
    var popupAdHelperInterstitialAd: PopupAdHelper? = null
        private set

    /** True while the background app-open ad is loading over the app. */
    val _onShowLoadingAdOpenBackground = MutableSharedFlow<Boolean>()
    val onShowLoadingAdOpenBackground: SharedFlow<Boolean> = _onShowLoadingAdOpenBackground

    /**
     * Runs each time the process starts again, when the app's first activity becomes visible after
     * all had stopped. The flag is cleared so that it skips only one return.
     */
    private val backgroundAppOpenObserver = object : DefaultLifecycleObserver {
        override fun onStart(owner: LifecycleOwner) {
            if (isPreventShowAppOpenAd) {
                isPreventShowAppOpenAd = false
                return
            }
            val activity = currentActivity?.get() ?: return
            // The observer callback cannot suspend, so a main-thread coroutine is launched; it
            // emits true to the loading flow before showing the ad.
            CoroutineScope(Dispatchers.Main).launch {
                emitBoolean(true)
                showAppOpenAdsSuspend(activity)
            }
        }
    }

    fun init(context: Context, config: AdConfig, trackingAdListener: TrackingAdListener, onComplete: (Boolean) -> Unit) {
        this.trackingAdListener = trackingAdListener
        val listener = MLAdKitAdmobListener()
        popupAdHelperAppOpenAd = PopupAdHelper(AdType.AppOpen, config.openIDForBackground, listener)
        popupAdHelperFirstAppOpenAd = PopupAdHelper(AdType.AppOpen, config.openID, listener)
        popupAdHelperInterstitialAd = PopupAdHelper(AdType.Interstitial, config.interstitialID, listener)
        popupAdHelperRewardedAd = PopupAdHelper(AdType.Rewarded, config.gadID, listener)
        // onComplete always gets true. No ad is loaded here, so preloadFirstAppOpenAd or
        // preloadAds must follow.
        onComplete(true)
    }

    fun updateActivity(activity: Activity) {
        currentActivity = WeakReference(activity)
    }

    /**
     * A Lifecycle ignores an observer that is added twice; unregisterBackgroundAppOpenAd removes
     * it.
     */
    fun registerBackgroundAppOpenAd() {
        ProcessLifecycleOwner.get().lifecycle.addObserver(backgroundAppOpenObserver)
    }

    fun unregisterBackgroundAppOpenAd() {
        ProcessLifecycleOwner.get().lifecycle.removeObserver(backgroundAppOpenObserver)
    }

    fun preloadFirstAppOpenAd() {
        popupAdHelperFirstAppOpenAd?.loadAd()
    }

    fun preloadAds() {
        popupAdHelperInterstitialAd?.loadAd()
        popupAdHelperAppOpenAd?.loadAd()
        popupAdHelperRewardedAd?.loadAd()
    }

    suspend fun forceShowFirstAppOpenAd(onCompleted: ((AdDisplayStatus) -> Unit)?) {
        forceShowFirstAppOpenAdSuspend(onCompleted)
    }

    suspend fun showInterstitialAd() {
        val activity = currentActivity?.get() ?: return
        val helper = popupAdHelperInterstitialAd ?: return
        // A closed or failed ad starts loading the next one; any other status leaves the helper as
        // it is.
        helper.showAd(activity) { status ->
            if (status == AdDisplayStatus.Closed || status == AdDisplayStatus.Failed) helper.loadAd()
        }
    }

    fun preventShowAppOpenAd() {
        isPreventShowAppOpenAd = true
    }

    suspend fun emitBoolean(value: Boolean) {
        emitBooleanToLoadingFlow(value)
    }
}
