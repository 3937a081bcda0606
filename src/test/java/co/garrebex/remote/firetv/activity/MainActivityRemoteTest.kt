package co.garrebex.remote.firetv.activity

import co.garrebex.remote.firetv.AppRun
import co.garrebex.remote.firetv.StandInTvSupport
import org.junit.After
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
    fun discoveryFindsTheTvPairingWithItsPinConnectsAndAKeyReachesIt() {
        app.openHome().connectTheTv()
        app.tap("MUTE")
        app.until("the TV got MUTE") { FireTvStandIn.received.any { it.path == "/v1/media?action=mute" } }
    }
}
