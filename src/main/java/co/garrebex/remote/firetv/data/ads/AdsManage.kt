/*
 * Wraps MLAdKit ad calls for the app: a banner composable for non-premium users, calls that stop
 * the app-open ad, and interstitial calls. Interstitials share one counter. A remote-config step
 * value decides when a dialog callback runs in place of an ad.
 */
package co.garrebex.remote.firetv.data.ads

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.hilt.navigation.compose.hiltViewModel
import co.garrebex.mladkit.component.BannerAdComponent
import co.garrebex.remote.firetv.base.MLAdKit
import co.garrebex.remote.firetv.config.AppEnvConfig
import co.garrebex.remote.firetv.data.global.AppPremiumManager
import co.garrebex.remote.firetv.data.remoteConfig.RemoteConfigService

@Composable
fun BannerAds(
    manager: AppPremiumManager = hiltViewModel()
) {
    // Recomposes whenever the premium manager's store state changes.
    val storekitState by manager.storekitStateFlow.collectAsState()
    val isPremium by rememberUpdatedState(storekitState.isPremium)
    if (!isPremium) {
        BannerAdComponent(AppEnvConfig.bannerAdIdAdmob)
    }
}
/**
 * Starts at 1, so the first request shows an ad unless stepsShowDialog is 1, since 1 % 1 == 0.
 */
private var numberInterstitial = 1
fun preventShowAppOpenAd() {
    MLAdKit.preventShowAppOpenAd()
}

fun preventOpenAds(){
    MLAdKit.preventShowAppOpenAd()
}
fun unregisterBackgroundAppOpenAd(){
    MLAdKit.unregisterBackgroundAppOpenAd()
}
/**
 * Shows an ad directly, without counting it or checking the dialog limit.
 */
suspend fun showInterstitialAds(){
    MLAdKit.showInterstitialAd()
}
// Every stepsShowDialog-th request triggers onDialogLimit instead of an ad, unless forced.
suspend fun showInterstitialAds(onDialogLimit: (() -> Unit)?, forceShow: Boolean = false) {
    // A forced show is always counted before the ad shows.
    if (forceShow) {
        numberInterstitial++
        showInterstitialAds()
        return
    }
    else if (RemoteConfigService.dialogLimit.stepsShowDialog != 0 && numberInterstitial % RemoteConfigService.dialogLimit.stepsShowDialog == 0) {
        // The zero check above avoids a modulo by zero. With steps 3 and counter 3, the callback
        // runs instead of an ad. The counter isn't advanced here, so later calls return here again
        // until a forced call raises it.
        onDialogLimit?.invoke()
        return
    }
    // Goes through the forced branch, so the ad is counted.
    showInterstitialAds(null, true)
}
