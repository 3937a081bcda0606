package co.garrebex.remote.firetv

import co.garrebex.remote.firetv.connectmanager.FireTVApiService
import org.junit.After
import standin.firetv.FireTvStandIn

/** What the view-model tests against the stand-in Fire TV share: the TV stopped after each test. */
abstract class StandInTvSupport {
    @After
    fun stopTheTv() {
        FireTVApiService.disconnect()
        FireTvStandIn.stop()
    }
}
