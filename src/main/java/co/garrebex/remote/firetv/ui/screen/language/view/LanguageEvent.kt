package co.garrebex.remote.firetv.ui.screen.language.view

/**
 * Holds the only event, which replaces the selected language in screen state.
 */
sealed class LanguageEvent {
    data class UpdateLanguageCurrent(
        val languageCurrent: LangCountry,
    ) : LanguageEvent()
}
