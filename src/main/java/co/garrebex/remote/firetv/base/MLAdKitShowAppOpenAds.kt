/*
 * Shows the app-open ad, and does nothing when its helper is null. On Closed or Failed, it starts
 * loading the next ad and clears the loading flag one second later on a new IO coroutine, so
 * handleAdStatus returns at once. Other statuses are ignored.
 */
package co.garrebex.remote.firetv.base

import android.app.Activity
import co.garrebex.mladkit_core.model.AdDisplayStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

suspend fun showAppOpenAdsSuspend(activity: Activity) {
    MLAdKit.popupAdHelperAppOpenAd?.showAd(activity) { status -> handleAdStatus(status) }
}

fun handleAdStatus(status: AdDisplayStatus) {
    if (status == AdDisplayStatus.Closed ||
        status == AdDisplayStatus.Failed
    ) {
        MLAdKit.popupAdHelperAppOpenAd?.loadAd()
        // Clear the loading flag after a short delay.
        CoroutineScope(Dispatchers.IO).launch {
            delay(1000)
            MLAdKit.emitBoolean(false)
        }
    }
}
