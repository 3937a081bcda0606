/*
 * One settings row: a drawable resource ID, a string resource ID and the row's SettingItem kind.
 */
package co.garrebex.remote.firetv.ui.screen.setting.data

data class SettingItemsModel(
    val icon: Int,
    val description: Int,
    val type: SettingItem,
)
