/*
 * Shows the rewarded ad and passes each status to the caller first, then reloads the ad on Closed
 * or Failed. With no helper, the callback never runs.
 */
package co.garrebex.remote.firetv.base

import android.app.Activity
import co.garrebex.mladkit_core.model.AdDisplayStatus

suspend fun showRewardedAdSuspend(activity: Activity, onCompleted: (AdDisplayStatus) -> Unit) {
    MLAdKit.popupAdHelperRewardedAd?.showAd(
        activity,
        { status -> handleRewardedAdStatus(onCompleted, status) }
    )
}

fun handleRewardedAdStatus(onCompleted: (AdDisplayStatus) -> Unit, status: AdDisplayStatus) {
    onCompleted.invoke(status)
    if (status == AdDisplayStatus.Closed || status == AdDisplayStatus.Failed) {
        MLAdKit.popupAdHelperRewardedAd?.loadAd()
    }
}
