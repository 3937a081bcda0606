/*
 * Runs AppInitializer.init on an IO coroutine, built with a StorekitManager over the Play store
 * kit and shared preferences, and polls until its completion or failure callback fires. One test
 * checks that an offline start with the bundled defaults completes exactly once and that a second
 * init adds no completion. The other makes the consent step fail and expects onFailure.
 */
package co.garrebex.remote.firetv.data.global

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import co.garrebex.mladkit_core.utils.UserMessageManager
import co.garrebex.mlstorekit.playstore.MLStoreKitImpl
import co.garrebex.remote.firetv.awaitUntil
import co.garrebex.remote.firetv.base.MLAdKit
import co.garrebex.remote.firetv.di.service.SharePreferenceService
import com.google.firebase.FirebaseApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppInitializerTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    /** The start as App builds it, with Firebase started as its provider does on a device. */
    private fun initializer(): AppInitializer {
        // FirebaseApp.initializeApp throws if the default app already exists, so Firebase is
        // started only when no app exists yet.
        if (FirebaseApp.getApps(context).isEmpty()) FirebaseApp.initializeApp(context)
        val prefs = SharePreferenceService(context)
        return AppInitializer(StorekitManager(context, prefs, MLStoreKitImpl(context)), prefs)
    }

    @Test
    fun offlineStartWithTheDefaultsCompletesOnce() {
        val initializer = initializer()
        var completed = 0
        var failure: Exception? = null
        fun runInit() {
            val job = GlobalScope.launch(Dispatchers.IO) { initializer.init(context, { completed++ }, onFailure = { failure = it }) }
            // Ends once the job has finished with a completion counted, or as soon as a failure
            // arrives, so the assertions that follow can tell which of the two happened.
            awaitUntil("the start has completed or failed") { (job.isCompleted && completed > 0) || failure != null }
        }
        runInit()
        assertNull(failure)
        assertEquals(1, completed)
        // The first-open ad helper is set once a start has completed.
        assertNotNull(MLAdKit.popupAdHelperFirstAppOpenAd)
        // A finished start returns at once the next time.
        runInit()
        assertEquals(1, completed)
    }

    @Test
    fun aFailedConsentRequestReportsFailure() {
        val initializer = initializer()
        var failure: Exception? = null
        // Stands in for a consent request that fails, with the error code and message it carries.
        UserMessageManager.error = UserMessageManager.ErrorData(2, "offline")
        try {
            GlobalScope.launch(Dispatchers.IO) { initializer.init(context, {}, onFailure = { failure = it }) }
            awaitUntil("the start has failed") { failure != null }
        } finally {
            // Cleared in finally so that the error stays out of later tests, even when the wait
            // times out.
            UserMessageManager.error = null
        }
    }
}
