/*
 * Drives the home screen by building its tab list and tracking the selected page. The screen sends
 * actions to processAction, which either posts a HomeEvent or writes a preference.
 * onEventTriggered turns each event into a new HomeState by copying the current viewState value.
 * SharePreferenceService supplies and records whether the app was opened before.
 */
package co.garrebex.remote.firetv.ui.screen.home

import co.garrebex.remote.firetv.R
import co.garrebex.remote.firetv.base.BaseViewModel
import co.garrebex.remote.firetv.di.service.SharePreferenceService
import co.garrebex.remote.firetv.ui.screen.home.tab.TabData
import co.garrebex.remote.firetv.ui.screen.home.tab.TabType

class HomeViewModel(
    private val sharePreferenceService: SharePreferenceService,
) : BaseViewModel<HomeState, HomeEvent, HomeAction>() {

    init {
        // Runs once per view model instance, so the tabs and the first-open flag are fixed at
        // construction.
        getListTab()
    }

    private fun getListTab() {
        val listTab = mutableListOf<TabData>()
        listTab.add(TabData(TabType.REMOTE, R.string.remote_tab, R.drawable.ic_remote))
        listTab.add(TabData(TabType.CAST, R.string.cast_tab, R.drawable.ic_cast))
        listTab.add(TabData(TabType.CHANNEL, R.string.channel_tab, R.drawable.ic_channel))
        listTab.add(TabData(TabType.SETTING, R.string.setting_tab, R.drawable.ic_setting))
        postEvent(HomeEvent.UpdateListTab(listTab, !sharePreferenceService.isNotFirstOpen()))
        sharePreferenceService.setIsNotFirstOpen()
    }

    override fun initState(): HomeState {
        return HomeState()
    }

    override fun onEventTriggered(event: HomeEvent) {
        // UpdateListTab also clears isLoading, so isFirstOpen stops being null; ShowLoading leaves
        // the state unchanged.
        when (event) {
            is HomeEvent.UpdateListTab -> setState(
                viewState.value.copy(
                    lisTab = event.listTab,
                    isFirstOpen = event.isFirstOpen,
                    isLoading = false
                )
            )
            is HomeEvent.UpdatePageCurrent -> setState(
                viewState.value.copy(
                    pageCurrent = event.pageCurrent
                )
            )

            is HomeEvent.ShowLoading -> {}
        }
    }

    override fun processAction(action: HomeAction) {
        when (action) {
            is HomeAction.Search -> {}
            is HomeAction.PageCurrenAction -> {
                postEvent(HomeEvent.UpdatePageCurrent(action.pageCurrent))
            }

            is HomeAction.SaveAlexaGuidelineNotShowAgain -> {
                sharePreferenceService.saveAlexaGuidelineNotShowAgain()
            }
        }
    }
}
