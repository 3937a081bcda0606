/*
 * Shows the first app-open ad when a current activity and its helper both exist. Otherwise it
 * reports Failed to onCompleted, and returns null if no callback is given.
 */
package co.garrebex.remote.firetv.base

import co.garrebex.mladkit_core.model.AdDisplayStatus

suspend fun forceShowFirstAppOpenAdSuspend(onCompleted: ((AdDisplayStatus) -> Unit)?): Any? {
    val activity = MLAdKit.currentActivity?.get()
    val popupAdHelper = MLAdKit.popupAdHelperFirstAppOpenAd
    if (activity != null && popupAdHelper != null) {
        return popupAdHelper.showAd(activity, onCompleted)
    }
    return onCompleted?.invoke(AdDisplayStatus.Failed)
}
