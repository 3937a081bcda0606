package co.garrebex.remote.firetv

import co.garrebex.remote.firetv.connectmanager.FireTVApiService
import org.junit.After
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowLooper
import standin.firetv.FireTvStandIn

/** What the view-model tests against the stand-in Fire TV share: waiting on the main looper, and the TV stopped after each test. */
abstract class StandInTvSupport {
    protected fun waitFor(what: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!what() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        assertTrue(what())
    }

    @After
    fun stopTheTv() {
        FireTVApiService.disconnect()
        FireTvStandIn.stop()
    }
}
