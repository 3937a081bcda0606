/*
 * Pairs FireTVViewModel with FireTvStandIn and checks that ActionCommand posts reach the TV as the
 * expected request paths. The received log is cleared after connecting, so only the three key
 * requests are inspected. Each request is awaited on its own, and their order is not checked. HOME
 * must arrive with an empty body, UP with MLFireTVActionKey.DOWN must carry keyDown, and NETFLIX
 * is checked by the app it brings to the foreground.
 */
package co.garrebex.remote.firetv.ui.screen.remote.view.firetv

import co.garrebex.fluttv.service.firetvNewAPI.MLFTVStatus
import co.garrebex.fluttv.service.firetvNewAPI.MLFireTVActionKey
import co.garrebex.remote.firetv.awaitUntil
import co.garrebex.remote.firetv.connectmanager.FireTVApiService
import co.garrebex.remote.firetv.data.model.RemoteKey
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import co.garrebex.remote.firetv.StandInTvSupport
import standin.firetv.FireTvStandIn

@RunWith(RobolectricTestRunner::class)
class FireTVViewModelTest : StandInTvSupport() {
    @Test
    fun keysReachTheStandInWithTheirHoldActions() {
        // A loopback address of its own, so that another run on this machine can't hold the TV's ports.
        System.setProperty("firetv.standin.host", "127.0.0.${(2..250).random()}")
        FireTvStandIn.start()
        FireTvStandIn.reset()
        val viewModel = FireTVViewModel_Factory.newInstance()
        pairWithTheTv()
        awaitUntil("the view model is connected") { viewModel.viewState.value.isConnected }
        // The view model's isConnected and FireTVApiService's own state must agree.
        assertEquals(MLFTVStatus.CONNECTED, FireTVApiService.mlFireTVState.value)
        FireTvStandIn.received.clear()

        viewModel.postAction(FireTVAction.ActionCommand(RemoteKey.HOME))
        viewModel.postAction(FireTVAction.ActionCommand(RemoteKey.UP, MLFireTVActionKey.DOWN))
        viewModel.postAction(FireTVAction.ActionCommand(RemoteKey.NETFLIX))
        awaitUntil("the TV got HOME") { FireTvStandIn.received.any { it.path == "/v1/FireTV?action=home" && it.body.isEmpty() } }
        awaitUntil("the TV got UP") { FireTvStandIn.received.any { it.path == "/v1/FireTV?action=dpad_up" && it.body.contains("keyDown") } }
        awaitUntil("the TV opened Netflix") { FireTvStandIn.foregroundApp == "com.netflix.ninja" }
    }
}
