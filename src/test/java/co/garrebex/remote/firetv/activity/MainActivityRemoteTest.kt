package co.garrebex.remote.firetv.activity

import co.garrebex.remote.firetv.AppRun
import co.garrebex.remote.firetv.StandInTvSupport
import fi.iki.elonen.NanoHTTPD
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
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
    }
}
