/*
 * Holds home screen state: tab list, loading and first-open flags, current page index.
 */
package co.garrebex.remote.firetv.ui.screen.home

import co.garrebex.remote.firetv.ui.screen.home.tab.TabData

data class HomeState(
    val isFirstOpen: Boolean? = null,
    val isLoading: Boolean = true,
    val lisTab: List<TabData> = emptyList(),
    val pageCurrent: Int = 0
)
