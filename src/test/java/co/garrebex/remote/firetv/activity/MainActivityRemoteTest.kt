package co.garrebex.remote.firetv.activity

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.ResolveInfo
import android.content.pm.ServiceInfo
import android.speech.RecognitionService
import androidx.test.core.app.ApplicationProvider
import co.garrebex.remote.firetv.AppRun
import co.garrebex.remote.firetv.StandInTvSupport
import fi.iki.elonen.NanoHTTPD
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.firetv.FireTvStandIn

/**
 * The remote, through App and MainActivity. A class (and so a JVM) of its own: once a TV was connected, a later launch
 * in the same process no longer composes.
 */
@RunWith(RobolectricTestRunner::class)
class MainActivityRemoteTest : StandInTvSupport() {
    private val app = AppRun()

    @After
    fun close() = app.close()

    @Test
    fun discoveryListsEachTvPairingWithItsPinConnectsAndAKeyReachesItWhileASwipeFromAKeyPressesNone() {
        val otherHost = AppRun.tvHost.dropLast(1) + (AppRun.tvHost.last() + 1)
        val otherTv = object : NanoHTTPD(otherHost, 8009) {
            override fun serve(session: IHTTPSession) = newFixedLengthResponse("")
        }.apply { start() }
        app.openHome(otherTvs = listOf(otherHost)).connectTheTv(alsoListed = listOf("Fire TV ($otherHost)"))
        otherTv.stop()
        // Each swipe starts on a key and turns the page: to the media keys from KEYBOARD, back from PLAY.
        app.swipe("KEYBOARD", -200)
        app.swipe("PLAY", 200)
        app.tap("MUTE")
        app.until("the TV got MUTE") { FireTvStandIn.received.any { it.path == "/v1/media?action=mute" } }
        assertFalse(FireTvStandIn.received.any { it.path == "/v1/media?action=play" })
        assertFalse("Keyboard" in app.texts())
        // Text put into the keyboard sheet at once, as a paste, reaches the TV whole.
        app.tap("KEYBOARD")
        app.type("hi")
        app.until("the TV got the pasted text") { FireTvStandIn.received.any { it.path == "/v1/FireTV/text" && it.body.contains("\"hi\"") } }
        // Speech that the user cancels leaves the field as it is: one more letter sends that letter alone, and no spoken text.
        val context = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(context).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val recognizer = ResolveInfo().apply { serviceInfo = ServiceInfo().apply { packageName = "speech"; name = "speech.Recognizer" } }
        shadowOf(context.packageManager).addResolveInfoForIntent(Intent(RecognitionService.SERVICE_INTERFACE), recognizer)
        app.tapLowestUnlabelled()
        app.scenario.onActivity { shadowOf(it).receiveResult(shadowOf(it).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null) }
        app.type("hi!")
        app.until("the TV got the one letter") { FireTvStandIn.received.any { it.path == "/v1/FireTV/text" && it.body.contains("\"!\"") } }
        assertFalse(FireTvStandIn.received.any { it.path == "/v1/FireTV/keyboard" })
    }
}
