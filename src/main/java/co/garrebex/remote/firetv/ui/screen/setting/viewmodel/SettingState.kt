/*
 * Screen state holding the settings rows, starting as an empty list.
 */
package co.garrebex.remote.firetv.ui.screen.setting.viewmodel

import co.garrebex.remote.firetv.ui.screen.setting.data.SettingItemsModel

data class SettingState(
  val listItem: List<SettingItemsModel> = ArrayList()
)
