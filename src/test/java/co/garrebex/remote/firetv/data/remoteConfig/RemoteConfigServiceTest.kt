package co.garrebex.remote.firetv.data.remoteConfig

import androidx.test.core.app.ApplicationProvider
import co.garrebex.remote.firetv.awaitUntil
import co.garrebex.remote.firetv.data.remoteConfig.model.SubscriptionVersion
import com.google.firebase.FirebaseApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RemoteConfigServiceTest {
    @Test
    fun offlineInitServesTheBundledDefaultsAsModels() {
        initRemoteConfigOffline()

        with(RemoteConfigService) {
            assertEquals(true, adControl.banner?.homeScreen)
            assertEquals(true, adControl.open?.launchApp)
            // No subscription_version default: Version2, so the "2" item lists are read.
            assertEquals(SubscriptionVersion.Version2, subscriptionVersion)
            assertEquals(15, limitShowInterstitial.limitAdsRemote)
            assertEquals(3, dialogLimit.stepsShowDialog)
            assertEquals("lifetime", continueItem.id)
            assertEquals(0, getLimitUsage().limitCastDate)
            assertTrue(isShowContinueSubscription)
            assertEquals("Weekly", multiLanguage.getValue("en")["subscription_items_name_slot01"])
        }
    }
}

/** Runs the app's RemoteConfigService.init as the app does, idling the main looper meanwhile. */
fun initRemoteConfigOffline() {
    val context = ApplicationProvider.getApplicationContext<android.app.Application>()
    if (FirebaseApp.getApps(context).isEmpty()) FirebaseApp.initializeApp(context)
    // Firebase hands results on through the main looper, which the app runs and a test idles.
    val init = GlobalScope.async(Dispatchers.IO) { RemoteConfigService.init() }
    awaitUntil("RemoteConfigService.init has ended") { init.isCompleted }
    init.getCompletionExceptionOrNull()?.let { throw it }
}
