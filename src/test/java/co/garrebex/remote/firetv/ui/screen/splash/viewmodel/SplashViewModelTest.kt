/*
 * Runs SplashViewModel end to end with a real StorekitManager and SharePreferenceService on the
 * Robolectric application. It checks the first-open routing and the counters that each start
 * resets or keeps. runSplash builds the whole chain, calls init and polls until isCompleted. The
 * preferences one run writes are what the next run reads.
 */
package co.garrebex.remote.firetv.ui.screen.splash.viewmodel

import androidx.test.core.app.ApplicationProvider
import co.garrebex.mlstorekit.playstore.MLStoreKitImpl
import co.garrebex.remote.firetv.awaitUntil
import co.garrebex.remote.firetv.data.global.StorekitManager
import co.garrebex.remote.firetv.di.service.SharePreferenceService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SplashViewModelTest {
    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()

    /** Runs the splash start-up as the screen does and waits until it has completed. */
    private fun runSplash(): SplashState {
        val prefs = SharePreferenceService(context)
        val storekit = StorekitManager(context, prefs, MLStoreKitImpl(context))
        val viewModel = SplashViewModel_Factory.newInstance(storekit, prefs)
        viewModel.init(context)
        awaitUntil("the splash has completed") { viewModel.viewState.value.isCompleted }
        return viewModel.viewState.value
    }

    @Test
    fun firstOpenGoesToTheIntroAndLaterOpensGoHome() {
        val first = runSplash()
        assertTrue(first.isCompleted)
        assertTrue(first.isFirstOpen)
        // Home marks the app as opened once (HomeViewModel); the next start goes home.
        SharePreferenceService(context).setIsNotFirstOpen()
        assertFalse(runSplash().isFirstOpen)
    }

    @Test
    fun aStartResetsTheSessionCountsAndKeepsTodaysDayCount() {
        val prefs = SharePreferenceService(context)
        // Stores today's day of month, so the start-up sees the same day: the day count 3 is then
        // expected to survive while the session count 4 is cleared to 0.
        prefs.setNewDayOfMonth(java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_MONTH))
        prefs.setCountSessionLimitCast(4)
        prefs.setCountDayLimitRemote(3)
        runSplash()
        assertEquals(0, prefs.getCountSessionLimitCast)
        assertEquals(3, prefs.getCountDayLimitRemote)
    }
}
