/*
 * Event carrying a complete settings list that replaces the one held in SettingState.
 */
package co.garrebex.remote.firetv.ui.screen.setting.viewmodel

import co.garrebex.remote.firetv.ui.screen.setting.data.SettingItemsModel

sealed class SettingEvent {
  data class UpdateListSetting(
    val listItem: List<SettingItemsModel> = ArrayList()
  ) : SettingEvent()
}
