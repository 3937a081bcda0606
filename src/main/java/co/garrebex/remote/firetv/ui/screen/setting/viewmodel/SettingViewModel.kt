/*
 * Builds the fixed list of settings rows and publishes it through the view model's state. The list
 * is created once, at construction, and sent as an UpdateListSetting event. onEventTriggered
 * receives that event and writes the list into SettingState via copy. initState supplies the empty
 * starting state that this event replaces.
 */
package co.garrebex.remote.firetv.ui.screen.setting.viewmodel

import co.garrebex.remote.firetv.R
import co.garrebex.remote.firetv.base.BaseViewModel
import co.garrebex.remote.firetv.ui.screen.setting.data.SettingItem
import co.garrebex.remote.firetv.ui.screen.setting.data.SettingItemsModel

class SettingViewModel : BaseViewModel<SettingState, SettingEvent, SettingAction>() {
  /**
   * Runs only after the BaseViewModel constructor has finished, so the base class is initialized
   * before the list is posted.
   */
  init {
      this.createListSettings()
  }
  /**
   * Pairs each drawable with its label string and SettingItem. The seven entries end up in
   * listItem in the order they are added, with Restore first and ChangeLanguage last.
   */
  private fun createListSettings() {
    val settings = mutableListOf<SettingItemsModel>()
      settings.add(
          SettingItemsModel(
              R.drawable.ic_setting_restore,
              R.string.restore,
              SettingItem.Restore
          )
      )
      settings.add(
          SettingItemsModel(
              R.drawable.ic_setting_rating,
              R.string.rate_us,
              SettingItem.RateUs
          )
      )
      settings.add(
          SettingItemsModel(
              R.drawable.ic_setting_share,
              R.string.share_app,
              SettingItem.ShareApp
          )
      )
      settings.add(
          SettingItemsModel(
              R.drawable.ic_setting_contact,
              R.string.contact_us,
              SettingItem.ContactUs
          )
      )
      settings.add(
          SettingItemsModel(
              R.drawable.ic_setting_termservice,
              R.string.term_of_service,
              SettingItem.TermOfService
          )
      )
      settings.add(
          SettingItemsModel(
              R.drawable.ic_setting_policy,
              R.string.privacy_policy,
              SettingItem.PrivacyPolicy
          )
      )
      settings.add(
          SettingItemsModel(
              R.drawable.ic_change_language,
              R.string.language,
              SettingItem.ChangeLanguage
          )
      )
      this.postEvent(SettingEvent.UpdateListSetting(settings))
  }
  override fun onEventTriggered(event: SettingEvent) {
    when (event) {
        is SettingEvent.UpdateListSetting -> {
          // copy keeps any other state fields and replaces only listItem with the event's list.
          this.setState(
              this.viewState.value.copy(listItem = event.listItem),
          )
        }
    }
  }
  override fun initState(): SettingState {
    return SettingState()
  }
  override fun processAction(action: SettingAction) {
  }
}
