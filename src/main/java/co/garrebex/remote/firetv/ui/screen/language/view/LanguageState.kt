/*
 * Screen state with the selected language, which stays English until Init posts a different one.
 */
package co.garrebex.remote.firetv.ui.screen.language.view

data class LanguageState(
    val languageCurrent: LangCountry = LangCountry.ENG,
)
