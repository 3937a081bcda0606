/*
 * Names each kind of row that the settings list can contain.
 */
package co.garrebex.remote.firetv.ui.screen.setting.data

enum class SettingItem {
    Restore,
    TermOfService,
    PrivacyPolicy,
    ChangeLanguage,
    ManagerSubscription,
    RateUs,
    ShareApp,
    ContactUs,
}
