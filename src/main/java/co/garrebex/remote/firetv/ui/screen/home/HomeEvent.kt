/*
 * Closed set of home-screen outputs carrying a tab list, a loading flag or a page index, so a
 * `when` over them can be exhaustive.
 */
package co.garrebex.remote.firetv.ui.screen.home

import co.garrebex.remote.firetv.ui.screen.home.tab.TabData

sealed class HomeEvent {
    data class UpdateListTab(val listTab: List<TabData> = emptyList(), val isFirstOpen: Boolean) : HomeEvent()
    data class ShowLoading(val isLoading: Boolean) : HomeEvent()
    data class UpdatePageCurrent(val pageCurrent: Int) : HomeEvent()
}
