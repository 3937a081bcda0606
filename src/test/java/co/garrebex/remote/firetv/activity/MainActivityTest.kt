package co.garrebex.remote.firetv.activity

import android.Manifest.permission.POST_NOTIFICATIONS
import android.Manifest.permission.READ_MEDIA_AUDIO
import android.Manifest.permission.READ_MEDIA_IMAGES
import android.Manifest.permission.READ_MEDIA_VIDEO
import android.Manifest.permission.RECORD_AUDIO
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.content.pm.PackageManager
import app.analysis.MLAnalysis
import app.analytics2.FacebookAnalyticsTracker
import androidx.test.core.app.ApplicationProvider
import co.garrebex.remote.firetv.AppRun
import co.garrebex.remote.firetv.StandInTvSupport
import co.garrebex.remote.firetv.di.service.SharePreferenceService
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.firetv.FireTvStandIn
import java.util.Locale

/** The app as a user runs it: App, MainActivity and the navigation from the splash on. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest : StandInTvSupport() {
    private val context = ApplicationProvider.getApplicationContext<App>()
    private val app = AppRun()

    @After
    fun close() = app.close()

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
        app.openHome()
        for ((tab, shows) in listOf("Cast" to "Image", "Channels" to "Connect your TV to continue", "Settings" to "Rate us", "Remote" to "Connect to TV")) {
            app.tap(tab)
            app.untilShown(shows)
        }
    }

    @Test
    fun aKeyWhileNoTvIsConnectedAsksToConnectInstead() {
        app.openHome()
        app.tap("MUTE")
        app.untilShown("Connect your Fire TV Stick")
        assertFalse(FireTvStandIn.received.any { it.path.startsWith("/v1/media") })
    }

    @Test
    fun settingsOpensTheLanguageScreenAndAChoiceIsApplied() {
        app.openHome()
        app.tap("Settings")
        app.scrollTo("Language")
        app.tap("Language")
        app.untilShown("Español")
        app.tap("Español")
        assertEquals("es", SharePreferenceService(context).language)
        app.scenario.onActivity { assertEquals("es", it.resources.configuration.locales[0].language) }
        assertEquals("es", Locale.getDefault().language)
    }

    @Test
    fun anUnpaidLaterOpenShowsThePaywallOfRemoteConfigsDefaultVersionItsTermsOpenAndPremiumClosesIt() {
        app.openHome(premium = false)
        // Version 2 (the default): its "No payment now" line, which version 1 doesn't have.
        app.untilShown("No payment now")
        app.tap("Terms of Use")
        val opened = generateSequence { shadowOf(context).nextStartedActivity }.first { it.action == Intent.ACTION_VIEW }
        assertEquals("http://remoteapp.example/policies/#tos", opened.dataString)
        runBlocking { app.storekit().setPremium(true) }
        app.until("the paywall closed onto home") { "No payment now" !in it && "Remote" in it }
    }

    @Test
    fun theLimitDialogShowsTheTextsOfTheBundledDefaults() {
        app.openHome(premium = false)
        app.untilShown("No payment now")
        app.tapClose()
        // The bundled defaults: an interstitial at every fifth tab change after the first, the limit dialog in place
        // of every third.
        repeat(8) { app.tap("Settings"); app.tap("Remote") }
        app.until("the limit dialog shows its texts") { it.containsAll(listOf("Want no more ads?", "Watch Video Ads", "to get more free use")) }
    }

    @Test
    fun contactUsWritesTheVersionFacebookGetsItsIdAndThePermissionsAskedForAreDeclared() {
        app.openHome()
        app.tap("Settings")
        app.scrollTo("Contact us")
        app.tap("Contact us")
        val mail = generateSequence { shadowOf(context).nextStartedActivity }.first { it.action == Intent.ACTION_SENDTO }
        assertEquals("[Android] Fire Remote 1.0 - Premium Support", mail.getStringExtra(Intent.EXTRA_SUBJECT))
        app.until("analytics started Facebook's tracker") { MLAnalysis.callbacks.any { it is FacebookAnalyticsTracker } }
        val declared = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions!!.toList()
        val asked = listOf(RECORD_AUDIO, POST_NOTIFICATIONS, READ_MEDIA_IMAGES, READ_MEDIA_VIDEO, READ_MEDIA_AUDIO)
        assertTrue("declared: $declared", declared.containsAll(asked))
    }

    @Test
    fun theSubscriptionRouteOpensVersion1WhenRemoteConfigSaysSo() {
        app.openHome()
        // Home shows once the splash has set the bundled defaults; then comes the value a Remote Config server would give.
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        val set = remoteConfig.setDefaultsAsync(remoteConfig.all.mapValues { it.value.asString() } + ("subscription_version" to "version_1"))
        app.until("the value is set") { set.isComplete }
        // The subscription has ended: the remote's premium badge opens the route, which reads the value as it opens.
        runBlocking { app.storekit().setPremium(false) }
        app.settle()
        app.tap("ic_premium")
        app.untilShown("Simplify TV and Entertainment, All in One Place")
    }

    @Test
    fun theWidgetGuidelineRouteOpensFromTheRemotesWidgetButton() {
        shadowOf(AppWidgetManager.getInstance(context)).setRequestPinAppWidgetSupported(true)
        app.openHome()
        // The widget button shows once the launcher's pin support was read off the main thread. It has no label;
        // it sits 12 dp right of the language button.
        app.settle()
        app.tapRightOf("btn_language", 12)
        app.until("the widget guideline is shown") { texts -> texts.any { it.startsWith("Add a remote to your home screen") } }
    }
}
