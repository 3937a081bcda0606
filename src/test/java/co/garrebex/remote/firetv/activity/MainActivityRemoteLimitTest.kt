package co.garrebex.remote.firetv.activity

import co.garrebex.remote.firetv.AppRun
import co.garrebex.remote.firetv.StandInTvSupport
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.firetv.FireTvStandIn

/**
 * The remote's usage limit, through App and MainActivity. A class (and so a JVM) of its own: it connects a TV. A
 * phone's height, so the d-pad shows under the keys.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class MainActivityRemoteLimitTest : StandInTvSupport() {
    private val app = AppRun()

    @After
    fun close() = app.close()

    @Test
    fun remoteConfigTurnsTheRemoteLimitOnAndAtTheLimitAKeyOpensThePaywallInstead() {
        // A first open, so the value a Remote Config server would give is set on the intro, before home builds the
        // view model that reads it.
        app.openHome(premium = false, firstOpen = true).untilShown("Continue")
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        val limit = """{"limit_cast_session":0,"limit_cast_date":0,"limit_remote_session":1,"limit_remote_date":1}"""
        val set = remoteConfig.setDefaultsAsync(remoteConfig.all.mapValues { it.value.asString() } + ("limit_usage" to limit))
        app.until("the value is set") { set.isComplete }
        repeat(3) { app.tap("Continue") }
        app.untilShown("No thanks")
        app.tap("No thanks")
        app.untilShown("Unlock all features of your TV remote")
        app.tapClose()
        app.connectTheTv()
        // An unpaid user's connection opens the paywall first.
        app.untilShown("No payment now")
        app.tapClose()
        app.until("the remote is shown") { "No payment now" !in it && "OK" in it }

        // A limit of 1: the first key is counted, the second reaches the limit, the third opens the paywall instead.
        fun oks() = FireTvStandIn.received.count { it.path == "/v1/FireTV?action=select" }
        app.tap("OK")
        app.tap("OK")
        app.until("the TV got both OKs") { oks() == 2 }
        app.tap("OK")
        app.untilShown("No payment now")
        assertEquals(2, oks())
    }
}
