/*
 * Counts remote, cast and bottom-bar presses for non-premium users. On every Nth press of a
 * source, it either launches an interstitial or posts an event that shows the limit dialog.
 * Thresholds are read from RemoteConfigService once, at construction. Per-source press counters
 * exist only in this instance, while the total count of triggered ads is kept in
 * SharePreferenceService. Dialog visibility reaches the state through the ShowDialog event.
 */
package co.garrebex.remote.firetv.data.limit.ad

import androidx.lifecycle.viewModelScope
import co.garrebex.remote.firetv.base.BaseViewModel
import co.garrebex.remote.firetv.data.ads.showInterstitialAds
import co.garrebex.remote.firetv.data.remoteConfig.RemoteConfigService
import co.garrebex.remote.firetv.di.service.SharePreferenceService
import kotlinx.coroutines.launch

class LimitAdViewModel(
    private val localStorage: SharePreferenceService,
) : BaseViewModel<LimitAdState, LimitAdEvent, LimitAdAction>() {

    /**
     * Per-source thresholds, where 0 (also used when the config value is null) turns off ads for
     * that source.
     */
    private var limitShowAdsRemote = 0
    private var limitShowAdsCast = 0
    private var limitShowAdsBottomTab = 0

    /**
     * Presses seen so far for each source, starting at zero for every new instance.
     */
    private var limitShowAdsRemoteLocal = 0
    private var limitShowAdsCastLocal = 0
    private var limitShowAdsBottomTabLocal = 0

    init {
        getConfigLimit()
    }

    private fun getConfigLimit() {
        with(RemoteConfigService.limitShowInterstitial) {
            limitShowAdsRemote = limitAdsRemote ?: 0
            limitShowAdsCast = limitAdsCast ?: 0
            limitShowAdsBottomTab = limitAdsBottomTab ?: 0
        }
    }

    /**
     * adsLocal is the count from before this press. With adsRemote 3, successive calls get 0, 1,
     * 2, 3, so the 4th and 7th presses trigger, and 0 never does. The persisted count then picks
     * the outcome: with stepsShowDialog 2, every second trigger shows the dialog instead of an ad.
     */
    private fun interstitialAds(adsLocal: Int, adsRemote: Int) {
        if (adsRemote != 0 && adsLocal % adsRemote == 0 && adsLocal > 0) {
            val stepsShowDialog = RemoteConfigService.dialogLimit.stepsShowDialog
            val countShow = localStorage.getCountShowAds + 1

            if(stepsShowDialog > 0 && countShow % stepsShowDialog == 0) {
                postEvent(LimitAdEvent.ShowDialog(isShowDialog = true))
            } else {
                viewModelScope.launch {
                    showInterstitialAds()
                }
            }
            // Saved in both branches, so the dialog and the ad each advance the dialog cycle.
            localStorage.setCountShowAds(countShow)
        }
    }

    override fun initState(): LimitAdState {
        return LimitAdState()
    }

    override fun onEventTriggered(event: LimitAdEvent) {
        when (event) {
            is LimitAdEvent.ShowDialog -> {
                setState(
                    viewState.value.copy(
                        isShowDialog = event.isShowDialog
                    )
                )
            }
        }
    }

    override fun processAction(action: LimitAdAction) {
        // Premium users skip every action, including DialogLimitClose.
        if (!localStorage.isPremium()) {
            when (action) {
                LimitAdAction.BottomBarPressed -> {
                    if (limitShowAdsBottomTab > 0) {
                        interstitialAds(limitShowAdsBottomTabLocal++, limitShowAdsBottomTab)
                    }
                }

                LimitAdAction.CastPressed -> {
                    if (limitShowAdsCast > 0) {
                        interstitialAds(limitShowAdsCastLocal++, limitShowAdsCast)
                    }
                }

                LimitAdAction.RemotePressed -> {
                    if (limitShowAdsRemote > 0) {
                        interstitialAds(limitShowAdsRemoteLocal++, limitShowAdsRemote)
                    }
                }

                LimitAdAction.DialogLimitClose -> {
                    postEvent(LimitAdEvent.ShowDialog(isShowDialog = false))
                }
            }
        }
    }
}
