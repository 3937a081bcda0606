/*
 * Runs the language screen. Each action ends by posting an UpdateLanguageCurrent event, and
 * onEventTriggered applies that event by copying the language into state. Init prefers the saved
 * preference and falls back to the device's primary locale. ChangeLanguage saves the code, applies
 * it, then updates state.
 */
package co.garrebex.remote.firetv.ui.screen.language.view

import android.content.Context
import androidx.core.os.LocaleListCompat
import co.garrebex.remote.firetv.base.BaseViewModel
import co.garrebex.remote.firetv.di.service.SharePreferenceService
import co.garrebex.remote.firetv.util.AppUtil

class LanguageViewModel(
    private val sharePreferenceService: SharePreferenceService,
) : BaseViewModel<LanguageState, LanguageEvent, LanguageAction>() {
    override fun initState(): LanguageState = LanguageState()

    override fun onEventTriggered(event: LanguageEvent) {
        when (event) {
            is LanguageEvent.UpdateLanguageCurrent -> {
                setState(viewState.value.copy(languageCurrent = event.languageCurrent))
            }
        }
    }

    override fun processAction(action: LanguageAction) {
        when (action) {
            is LanguageAction.Init -> {
                init(action.context)
            }

            is LanguageAction.ChangeLanguage -> {
                // The code is saved before it is applied, so a later Init reads the same code back
                // through findCountry.
                sharePreferenceService.setLocale(action.language.code)
                AppUtil.changeLanguage(context = action.context, language = action.language.code)
                postEvent(LanguageEvent.UpdateLanguageCurrent(languageCurrent = action.language))
            }
        }
    }

    private fun init(context: Context) {
        val curLanguage = sharePreferenceService.language
        // A blank or missing preference means no language was ever picked. A saved "fr" maps to
        // FRE, and an unknown saved code maps to ENG.
        if (!curLanguage.isNullOrBlank()) {
            postEvent(LanguageEvent.UpdateLanguageCurrent(languageCurrent = findCountry(locale = sharePreferenceService.language!!)))
        } else {
            postEvent(LanguageEvent.UpdateLanguageCurrent(languageCurrent = getCurrentLanguage(context = context)))
        }
    }

    private fun getCurrentLanguage(context: Context): LangCountry {
        // Only the first configured locale is checked, and only its language part. A device set to
        // pt-BR matches POT, while a language missing from listCountry gives ENG.
        val currentLocale = LocaleListCompat.wrap(context.resources.configuration.locales)[0]
        return listCountry.find { it.code == currentLocale?.language } ?: LangCountry.ENG
    }
}
