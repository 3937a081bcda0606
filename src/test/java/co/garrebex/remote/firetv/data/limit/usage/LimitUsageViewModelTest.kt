/*
 * Checks that LimitUsageViewModel counts cast presses against limits that @Before sets as Firebase
 * Remote Config defaults. It keeps a count for the session and a count for the day in
 * SharePreferenceService. All view models in a test share prefs, so each new LimitUsageViewModel
 * reads what earlier ones saved. That is how a start with the day's count already at its limit is
 * blocked, and how zeroing that count unblocks it.
 */
package co.garrebex.remote.firetv.data.limit.usage

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import co.garrebex.remote.firetv.di.service.SharePreferenceService
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LimitUsageViewModelTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val prefs = SharePreferenceService(context)

    @Before
    fun limits() {
        // Two casts a session, three a day; the keys as the bundled defaults spell them.
        if (FirebaseApp.getApps(context).isEmpty()) FirebaseApp.initializeApp(context)
        // The whole limit_usage value is one JSON string under a single key.
        val task = FirebaseRemoteConfig.getInstance().setDefaultsAsync(
            mapOf("limit_usage" to """{"limit_cast_session":2,"limit_cast_date":3,"limit_remote_session":0,"limit_remote_date":0}""")
        )
        // The task completes through the main looper, so the loop idles it until the defaults are
        // in place before any view model is built.
        while (!task.isComplete) shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Idles first so posted actions have been handled before the state is read.
     */
    private fun LimitUsageViewModel.isLimitCast(): Boolean {
        shadowOf(Looper.getMainLooper()).idle()
        return viewState.value.isLimitCast
    }

    @Test
    fun castPressesAreCountedUntilTheLimitThenANewDayStartsAgain() {
        val viewModel = LimitUsageViewModel(prefs)
        repeat(2) { viewModel.postAction(LimitUsageAction.CastPress) }
        assertFalse(viewModel.isLimitCast())
        // Two presses stay within the session limit of 2, and both are counted.
        assertEquals(2, prefs.getCountSessionLimitCast)

        viewModel.postAction(LimitUsageAction.CastPress)
        // The third press is past the session limit of 2 and brings the day's count to the day
        // limit of 3.
        assertTrue(viewModel.isLimitCast())
        // The day's count reached its limit: the next start is blocked at once.
        assertTrue(LimitUsageViewModel(prefs).isLimitCast())

        // A new day zeroes the day's count (the splash does it when the day changes).
        prefs.setCountDayLimitCast(0)
        assertFalse(LimitUsageViewModel(prefs).isLimitCast())
    }

    @Test
    fun premiumIsNeverCounted() {
        prefs.setIsPremium(true)
        val viewModel = LimitUsageViewModel(prefs)
        repeat(3) { viewModel.postAction(LimitUsageAction.CastPress) }
        assertFalse(viewModel.isLimitCast())
        // Presses by a premium user leave the session count at 0 and never set the limit.
        assertEquals(0, prefs.getCountSessionLimitCast)
    }
}
