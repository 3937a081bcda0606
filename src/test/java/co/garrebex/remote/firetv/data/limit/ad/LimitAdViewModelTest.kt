/*
 * Drives LimitAdViewModel with cast presses and reads two results: the interstitial count saved in
 * SharePreferenceService and isShowDialog in viewState. Actions are posted first and the main
 * looper is idled afterwards, so work posted there has run before anything is checked.
 */
package co.garrebex.remote.firetv.data.limit.ad

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import co.garrebex.remote.firetv.di.service.SharePreferenceService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Remote config defaults: an interstitial every cast press after the first, the dialog every third time. */
@RunWith(RobolectricTestRunner::class)
class LimitAdViewModelTest {
    private val prefs = SharePreferenceService(ApplicationProvider.getApplicationContext<Context>())

    private fun LimitAdViewModel.press(times: Int) {
        // All presses are posted before a single idle, so they are handled in order in one drain.
        repeat(times) { postAction(LimitAdAction.CastPressed) }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun castPressesAskForAnInterstitialAndEveryThirdTimeTheDialog() {
        val viewModel = LimitAdViewModel(prefs)
        viewModel.press(3)
        // Worked example: presses 2 and 3 each add one interstitial and press 1 adds none, so the
        // count is 2 and the dialog is still hidden.
        assertEquals(2, prefs.getCountShowAds)
        assertFalse(viewModel.viewState.value.isShowDialog)

        viewModel.press(1)
        // The fourth press brings the count to 3, which is a multiple of stepsShowDialog 3, so the
        // dialog shows.
        assertEquals(3, prefs.getCountShowAds)
        assertTrue(viewModel.viewState.value.isShowDialog)

        viewModel.postAction(LimitAdAction.DialogLimitClose)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(viewModel.viewState.value.isShowDialog)
    }

    @Test
    fun premiumUserGetsNoAdsNorDialog() {
        // Premium is set before the view model is built, so it is in force from the first press.
        prefs.setIsPremium(true)
        val viewModel = LimitAdViewModel(prefs)
        viewModel.press(4)
        assertEquals(0, prefs.getCountShowAds)
        assertFalse(viewModel.viewState.value.isShowDialog)
    }
}
