/*
 * Checks that LanguageViewModel's ChangeLanguage action stores the language code in prefs and also
 * switches the application context's locale. It also checks that Init takes the stored code rather
 * than the locale the resources report. Each action is followed by idling the main looper, where
 * the view model's state changes are expected to land.
 */
package co.garrebex.remote.firetv.ui.screen.language.view

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import co.garrebex.remote.firetv.di.service.SharePreferenceService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LanguageViewModelTest {
    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Test
    fun aChoiceIsSavedAndAppliedAndTheSavedOneIsShownNextTime() {
        val prefs = SharePreferenceService(context)
        val viewModel = LanguageViewModel_Factory.newInstance(prefs)
        viewModel.postAction(LanguageAction.ChangeLanguage(LangCountry.FRE, context))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("fr", prefs.language)
        assertEquals("fr", context.resources.configuration.locales[0].language)
        assertEquals(LangCountry.FRE, viewModel.viewState.value.languageCurrent)

        // A new screen shows the saved choice even where the resources say otherwise.
        prefs.setLocale("ja")
        // A fresh SharePreferenceService over the same context, so the value read back comes from
        // storage and not from the first instance.
        val again = LanguageViewModel_Factory.newInstance(SharePreferenceService(context))
        again.postAction(LanguageAction.Init(context))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(LangCountry.JAP, again.viewState.value.languageCurrent)
    }
}
