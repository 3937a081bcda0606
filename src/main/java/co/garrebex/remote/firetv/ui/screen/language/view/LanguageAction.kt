/*
 * Actions sent to the language view model: load the current choice, or switch to another language.
 */
package co.garrebex.remote.firetv.ui.screen.language.view

import android.content.Context

sealed class LanguageAction {
    data class Init(
        val context: Context,
    ) : LanguageAction()

    data class ChangeLanguage(
        val language: LangCountry,
        val context: Context,
    ) : LanguageAction()
}
