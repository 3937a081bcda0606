package co.garrebex.remote.firetv.ui.screen.home

import A3.x_2
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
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

class HomePagerContent(
    private val onShowBannerAd: MutableState<Boolean>,
    private val navController: x_2,
    private val remoteViewModel: RemoteViewModel,
    private val castViewModel: CastViewModel,
    private val isShowNotifyInstallDialog: MutableState<Boolean>,
    private val channelViewModel: ChannelViewModel,
    private val listTag: State<List<TabData>>,
    private val isShowInputTextBottom: MutableState<Boolean>,
    private val isShowDiscoverBottomSheet: MutableState<Boolean>,
    private val allowBannerAd: MutableState<MediaType?>,
)
{
    @Composable
    operator fun invoke(pagerScope: PagerScope, page: Int) {
        // Throws if the pager's page count exceeds the tab list size.
        val typeCurrent = listTag.value[page].type
        
        when (typeCurrent) {
            TabType.REMOTE -> {
                // Every tab sets this to true, and nothing here sets it to false. Once any page
                // composes, the banner gate in HomeScreenContent stays open.
                onShowBannerAd.value = true
                
                RemoteScreen(
                    navController,
                    remoteViewModel,
                    isShowNotifyInstallDialog = { isShowInputTextBottom.value = true },
                    isShowDiscoverBottomSheet = { isShowDiscoverBottomSheet.value = true },
                )
            }
            TabType.CAST -> {
                onShowBannerAd.value = true
                
                CastScreen(
                    navController = navController,
                    viewModel = castViewModel,
                    installDialogVisible = isShowNotifyInstallDialog,
                    allowBannerAd = { type -> allowBannerAd.value = type },
                    openFileBottomSheet = { isShowDiscoverBottomSheet.value = true },
                )
            }
            TabType.CHANNEL -> {
                onShowBannerAd.value = true
                
                ChannelScreen(
                    navController = navController,
                    channelViewModel = channelViewModel,
                ) {
                    // The trailing lambda opens the discover bottom sheet, the same as on the
                    // remote and cast tabs.
                    isShowDiscoverBottomSheet.value = true
                }
            }
            TabType.SETTING -> {
                onShowBannerAd.value = true
                SettingScreen(navController = navController)
            }
        }
    }
}
