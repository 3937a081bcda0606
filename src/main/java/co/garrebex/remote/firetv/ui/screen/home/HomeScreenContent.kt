/*
 * Builds the home screen's bottom area: a banner ad slot, or a 70 dp spacer, placed above the tab
 * bar. The banner choice combines onShowBannerAd, the pager's current page, the per-screen
 * remote-config banner flags, allowBannerAd, three sheet visibilities and premium status. Tab
 * presses go through pageChangeCallback, which may count an interstitial trigger before telling
 * HomeViewModel the new page.
 */
package co.garrebex.remote.firetv.ui.screen.home

import androidx.compose.foundation.layout.Column
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import co.garrebex.remote.firetv.data.ads.BannerAds
import co.garrebex.remote.firetv.data.limit.ad.LimitAdAction
import co.garrebex.remote.firetv.data.limit.ad.LimitAdViewModel
import co.garrebex.remote.firetv.data.model.media.MediaType
import co.garrebex.remote.firetv.data.remoteConfig.RemoteConfigService
import co.garrebex.remote.firetv.ui.composables.VSpacing
import co.garrebex.remote.firetv.ui.screen.home.tab.TabHomeView

/**
 * The bottom-nav interstitial flag is nullable, so only an explicit true posts BottomBarPressed,
 * while null or false skip it. The page action is always posted afterwards.
 */
private fun pageChangeCallback(
    limitAdViewModel: LimitAdViewModel,
    viewModel: HomeViewModel,
    page: Int
) {
    if (RemoteConfigService.adControl.interstitial?.bottomNav == true) {
        limitAdViewModel.postAction(LimitAdAction.BottomBarPressed)
    }
    viewModel.postAction(HomeAction.PageCurrenAction(page))
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun HomeBottomBar(
    onShowBannerAd: MutableState<Boolean>,
    pageStage: PagerState,
    discoverSheetState: ModalBottomSheetState,
    alexaModalSheet: ModalBottomSheetState,
    alexaGuidelineModalSheet: ModalBottomSheetState,
    navController: NavHostController,
    limitAdViewModel: LimitAdViewModel,
    viewModel: HomeViewModel,
    allowBannerAd: MutableState<MediaType?>,
    isPremium: State<Boolean>,
    state: State<HomeState>,
) {
    // Pages 0 to 3 map to the home, cast, channel and setting banner flags in that order.
    Column {
        // Banner enabled for the current tab and no media type chosen yet
        if ((onShowBannerAd.value && pageStage.currentPage == 0 && RemoteConfigService.adControl.banner?.homeScreen == true && allowBannerAd.value == null) ||
            (onShowBannerAd.value && pageStage.currentPage == 1 && RemoteConfigService.adControl.banner?.castScreen == true && allowBannerAd.value == null) ||
            (onShowBannerAd.value && pageStage.currentPage == 2 && RemoteConfigService.adControl.banner?.channelScreen == true && allowBannerAd.value == null) ||
            (onShowBannerAd.value && pageStage.currentPage == 3 && RemoteConfigService.adControl.banner?.settingScreen == true && allowBannerAd.value == null)
        ) {
            // While any of the three sheets is open the banner is dropped, and non-premium users
            // get a 70 dp spacer in its place. Premium users get nothing.
            if (!discoverSheetState.isVisible && !alexaModalSheet.isVisible && !alexaGuidelineModalSheet.isVisible) {
                BannerAds()
            } else {
                if (!isPremium.value) {
                    VSpacing(70.dp)
                }
            }
        } else {
            // Reached once a media type is set, or when the current page's flag is off. Pages 0, 2
            // and 3 still show the banner, but page 1 is left out. For example, page 1 with
            // castScreen true and a media type set fails both tests. This path does not check
            // sheet visibility.
            if ((onShowBannerAd.value && pageStage.currentPage == 0 && RemoteConfigService.adControl.banner?.homeScreen == true) ||
                (onShowBannerAd.value && pageStage.currentPage == 2 && RemoteConfigService.adControl.banner?.channelScreen == true) ||
                (onShowBannerAd.value && pageStage.currentPage == 3 && RemoteConfigService.adControl.banner?.settingScreen == true)
            ) {
                BannerAds()
            } else {
                // With a media type set this shows nothing, so a page failing the test above gets
                // neither banner nor spacer.
                if (!isPremium.value && allowBannerAd.value == null) {
                    VSpacing(70.dp)
                }
            }
        }
        // The tab bar is skipped while lisTab is empty.
        if (state.value.lisTab.isNotEmpty()) {
            TabHomeView(
                isPremium.value,
                navController,
                true,
                state.value.lisTab,
                pageStage,
            ) { page ->
                pageChangeCallback(limitAdViewModel, viewModel, page)
            }
        }
    }
}
