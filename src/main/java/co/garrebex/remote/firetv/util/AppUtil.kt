/*
 * Applies an app language to resources and AppCompat, works out which language code is current,
 * and looks up localized values. getLocale tries the language stored in preferences first, then
 * the AppCompat application locales, then the system locales. getValueKey takes its table from
 * remote config when that table is non-empty, else from a bundled JSON asset, and indexes it by
 * getLocale's result.
 */
package co.garrebex.remote.firetv.util

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import co.garrebex.remote.firetv.data.Utils.JsonUtils
import co.garrebex.remote.firetv.data.remoteConfig.RemoteConfigService
import co.garrebex.remote.firetv.di.service.SharePreferenceService
import co.garrebex.remote.firetv.ui.screen.language.view.LangCountry
import co.garrebex.remote.firetv.ui.screen.language.view.listCountry
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.app.LocaleManagerCompat
import androidx.core.os.LocaleListCompat
import com.google.gson.reflect.TypeToken
import java.util.Locale

object AppUtil {

    /**
     * LocaleListCompat accepts a comma-separated tag list, but only its first locale goes into the
     * resources configuration now; AppCompat receives the whole list.
     */
    fun setLanguage(context: Context, language: String) {
        val localeListCompat: LocaleListCompat = LocaleListCompat.forLanguageTags(language)

        val resources = context.resources
        val configuration = resources.configuration
        configuration.setLocale(localeListCompat.get(0))
        resources.updateConfiguration(configuration, null)

        // API 33+ hands the locales to the platform service, older versions keep them in the app
        AppCompatDelegate.setApplicationLocales(localeListCompat)
    }

    /**
     * Sets the JVM default locale and rewrites the resources configuration in place; unlike
     * setLanguage it leaves AppCompat's application locales untouched.
     */
    fun changeLanguage(context: Context, language: String) {
        val newLocale = Locale(language)
        Locale.setDefault(newLocale)

        val res: Resources = context.resources
        val newConfig: Configuration = Configuration(res.configuration).apply {
            setLocale(newLocale)
        }
        val newContext = context.createConfigurationContext(newConfig)
        res.updateConfiguration(newContext.resources.configuration, newContext.resources.displayMetrics)
    }

    fun getLocale(context: Context) : String
    {
        // A stored value wins whenever it is non-null, even when it is an empty string.
        val language: String = if (SharePreferenceService(context).language != null) {
            SharePreferenceService(context).language!!
        } else {
            val locales = AppCompatDelegate.getApplicationLocales()
            val appLocales = if (!locales.isEmpty) locales else null
            val locale = appLocales ?: LocaleManagerCompat.getSystemLocales(context)
            val lang = locale.get(0)?.language ?: "en"
            // Example: a system locale of fr-CA gives "fr", which is kept only if some listCountry
            // entry has code "fr"; otherwise the result is LangCountry.ENG.code.
            listCountry.firstOrNull { it.code == lang }?.code ?: LangCountry.ENG.code
        }

        return language
    }

    fun getValueKey(context: Context,key: String?) : Any?
    {
        // While the remote table is empty, the asset is read and parsed again on every call.
        val multiLanguage = RemoteConfigService.multiLanguage.ifEmpty {
            val type = object : TypeToken<Map<String, Map<String, Any>>>() {}.type
            JsonUtils.gson.fromJson<Map<String, Map<String, Any>>>(context.readTextFromAsset(AppJson.multiLanguage), type)
        }
        val value = multiLanguage[getLocale(context)]?.get(key)

        // Only an empty string falls back to the "en" table; a missing key or locale returns null
        // with no fallback.
        if (value is String && value.isEmpty())
        {
            return multiLanguage["en"]?.get(key)
        }
        return value
    }
}
