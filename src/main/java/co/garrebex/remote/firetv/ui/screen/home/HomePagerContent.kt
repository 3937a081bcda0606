/*
 * Picks the screen for one home pager page from the tab's type and hands it the shared navigation,
 * view models and callbacks. Each branch first writes true into onShowBannerAd, the state
 * HomeBottomBar reads to gate its banner. Only then does it compose the page's screen. The when
 * covers all four TabType cases with no else branch, so a new tab type needs a new branch here.
 */
package co.garrebex.remote.firetv.ui.screen.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import co.garrebex.remote.firetv.data.model.media.MediaType
import co.garrebex.remote.firetv.ui.screen.cast.main.view.CastScreen
import co.garrebex.remote.firetv.ui.screen.cast.main.viewmodel.CastViewModel
import co.garrebex.remote.firetv.ui.screen.channel.view.ChannelScreen
import co.garrebex.remote.firetv.ui.screen.channel.viewmodel.ChannelViewModel
import co.garrebex.remote.firetv.ui.screen.home.tab.TabData
import co.garrebex.remote.firetv.ui.screen.home.tab.TabType
import co.garrebex.remote.firetv.ui.screen.remote.view.RemoteScreen
import co.garrebex.remote.firetv.ui.screen.remote.viewmodel.RemoteViewModel
import co.garrebex.remote.firetv.ui.screen.setting.view.SettingScreen

/**
 * The write to onShowBannerAd runs during composition, so it repeats on every recomposition of the
 * page, not just when the page is first shown.
 */
@Composable
fun HomeTabPage(
    tab: TabData,
    onShowBannerAd: MutableState<Boolean>,
    navController: NavHostController,
    remoteViewModel: RemoteViewModel,
    castViewModel: CastViewModel,
    isShowNotifyInstallDialog: MutableState<Boolean>,
    channelViewModel: ChannelViewModel,
    onKeyboard: () -> Unit,
    onDiscover: () -> Unit,
    onAllowBannerAd: (MediaType?) -> Unit,
) {
    val typeCurrent = tab.type

    when (typeCurrent) {
        TabType.REMOTE -> {
            // Every tab sets this to true, and nothing here sets it to false. Once any page
            // composes, the banner gate in HomeBottomBar stays open.
            onShowBannerAd.value = true
            
            RemoteScreen(
                navController,
                remoteViewModel,
                onShowInputTextBottom = onKeyboard,
                onDiscover = onDiscover,
            )
        }
        // The cast branch is the only one that receives onAllowBannerAd and the install-dialog
        // state.
        TabType.CAST -> {
            onShowBannerAd.value = true
            
            CastScreen(
                navController = navController,
                viewModel = castViewModel,
                installDialogVisible = isShowNotifyInstallDialog,
                allowBannerAd = onAllowBannerAd,
                openFileBottomSheet = onDiscover,
            )
        }
        TabType.CHANNEL -> {
            onShowBannerAd.value = true
            
            ChannelScreen(
                navController = navController,
                viewModel = channelViewModel,
                // Opens the discover bottom sheet, the same as on the remote and cast tabs.
                onDiscover = onDiscover
            )
        }
        // The settings screen gets only the nav controller, with no view model or callbacks.
        TabType.SETTING -> {
            onShowBannerAd.value = true
            SettingScreen(navController = navController)
        }
    }
}
