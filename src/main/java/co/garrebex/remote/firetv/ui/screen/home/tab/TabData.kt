/*
 * Pairs a tab type with its title and icon resource ids.
 */
package co.garrebex.remote.firetv.ui.screen.home.tab

data class TabData(
    val type: TabType,
    val title: Int,
    val res: Int
)
