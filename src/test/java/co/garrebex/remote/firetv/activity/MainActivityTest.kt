package co.garrebex.remote.firetv.activity

import androidx.test.core.app.ApplicationProvider
import co.garrebex.remote.firetv.AppRun
import co.garrebex.remote.firetv.di.service.SharePreferenceService
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app as a user runs it: App, MainActivity and the navigation from the splash on. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val context = ApplicationProvider.getApplicationContext<App>()
    private val app = AppRun()

    @After
    fun close() = app.close()

    /** A later open by a premium user: the splash goes home. */
    private fun openHome() {
        SharePreferenceService(context).setIsNotFirstOpen()
        runBlocking { app.storekit().setPremium(true) }
        app.launch()
        app.until("home is shown") { it.containsAll(listOf("Remote", "Cast", "Channels", "Settings")) }
    }

    @Test
    fun firstOpenGoesFromTheSplashThroughTheIntroAndRatingToTheIntroPaywall() {
        app.launch()
        // App.onCreate built the app's Hilt component.
        assertTrue(context.generatedComponent() is App_GeneratedInjector)
        app.untilShown("Continue")
        app.tap("Continue")
        app.tap("Continue")
        app.tap("Continue")
        app.untilShown("Do you enjoy the app? Tell us with a rating.")
        app.tap("No thanks")
        app.untilShown("Unlock all features of your TV remote")
    }

    @Test
    fun aLaterOpenGoesHomeAndEachTabOpens() {
        openHome()
        for ((tab, shows) in listOf("Cast" to "Image", "Channels" to "Connect your TV to continue", "Settings" to "Rate us", "Remote" to "Connect to TV")) {
            app.tap(tab)
            app.untilShown(shows)
        }
    }
}
