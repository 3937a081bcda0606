package co.garrebex.remote.firetv

import co.garrebex.fluttv.community.Device
import co.garrebex.fluttv.service.DeviceType
import co.garrebex.remote.firetv.connectmanager.FireTVApiService
import org.junit.After
import org.junit.Assert.assertTrue
import standin.firetv.FireTvStandIn
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit

/** What the view-model tests against the stand-in Fire TV share: pairing with it, and the TV stopped after each test. */
abstract class StandInTvSupport {
    @After
    fun stopTheTv() {
        FireTVApiService.disconnect()
        FireTvStandIn.stop()
    }

    /** Connects to the running stand-in and pairs with the PIN it shows. */
    fun pairWithTheTv() {
        FireTVApiService.on(Device("Living room", FireTvStandIn.host, DeviceType.FIRETV, "tv", "Amazon"), null)
        awaitUntil("the TV shows a PIN") { FireTvStandIn.shownPin != null }
        val paired = CompletableFuture<Boolean>()
        FireTVApiService.verifyCode(FireTvStandIn.shownPin!!) { ok, _ -> paired.complete(ok) }
        assertTrue(paired.get(WAIT_SECONDS.toLong(), TimeUnit.SECONDS))
    }
}
