/*
 * Checks AppUtil.getValueKey against the offline remote-config values, which
 * initRemoteConfigOffline must load first. The language it uses is the one stored with setLocale:
 * with none saved, the English text comes back, and with de, the German one.
 */
package co.garrebex.remote.firetv.util

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import co.garrebex.remote.firetv.data.remoteConfig.initRemoteConfigOffline
import co.garrebex.remote.firetv.di.service.SharePreferenceService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppUtilTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun getValueKeyReadsTheSavedLanguageAndFallsBackToEnglishOnlyForEmptyText() {
        initRemoteConfigOffline()
        assertEquals("Weekly", AppUtil.getValueKey(context, "subscription_items_name_slot01"))

        // A new SharePreferenceService each time; getValueKey gets only the context, so it has to
        // read the saved locale itself.
        SharePreferenceService(context).setLocale("de")
        assertEquals("Wöchentlich", AppUtil.getValueKey(context, "subscription_items_name_slot01"))

        SharePreferenceService(context).setLocale("th")
        // Empty in Thai: the English text; absent everywhere: null, English is not tried.
        assertEquals("Remote for Fire TV", AppUtil.getValueKey(context, "subscription_contents_intro_subscription_title"))
        assertNull(AppUtil.getValueKey(context, "no_such_key"))
    }
}
