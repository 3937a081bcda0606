/*
 * Checks that the ConnectSDK and connect API built by the AppModule factories can discover the TV
 * that FireTvStandIn runs and then connect to it. FireTvStandIn is restarted on discoveredTvHost,
 * and DiscoveryManager.HOSTS_SETTING points discovery at that host, so the test expects exactly
 * one Fire TV. Discovery is stopped before connecting, and both steps are polled through the
 * StateFlows the API returns.
 */
package co.garrebex.remote.firetv.di

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import co.garrebex.fluttv.community.Device
import co.garrebex.fluttv.service.DeviceType
import co.garrebex.remote.firetv.StandInTvSupport
import co.garrebex.remote.firetv.awaitUntil
import co.garrebex.remote.firetv.ui.screen.cast.discoveredTvHost
import com.connectsdk.discovery.DiscoveryManager
import kotlinx.coroutines.flow.StateFlow
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.firetv.FireTvStandIn

@RunWith(RobolectricTestRunner::class)
class AppModuleTest : StandInTvSupport() {
    @Test
    fun theProvidedTvLayerDiscoversTheFireTvAtTheConfiguredAddressAndConnectsToIt() {
        // The address the tests that discover the TV share (a TV that an earlier test left running listens on the
        // address it was given, so it goes first).
        FireTvStandIn.stop()
        // Set between stop and start so that the TV listens on this host; HOSTS_SETTING is then
        // read from FireTvStandIn.host, after start.
        System.setProperty("firetv.standin.host", discoveredTvHost)
        FireTvStandIn.start()
        System.setProperty(DiscoveryManager.HOSTS_SETTING, FireTvStandIn.host)
        val context = ApplicationProvider.getApplicationContext<Context>()
        // The factory methods are called directly with the application context, with no component
        // around them.
        val sdk = AppModule_ProviderConnectSDKFactory.providerConnectSDK(context)
        val api = AppModule_ProvideConnectApiFactory.provideConnectApi(sdk, context)

        api.discover()
        @Suppress("UNCHECKED_CAST")
        val found = api.getDeviceFound() as StateFlow<List<Device>>
        awaitUntil("the stand-in is found") { found.value.isNotEmpty() }
        api.stopDiscover()
        // Expects one device, at the TV's host, typed FIRETV.
        assertEquals(listOf(FireTvStandIn.host to DeviceType.FIRETV), found.value.map { it.address to it.deviceType })

        // single() fails the test if more than one device was found.
        api.connectDevice(found.value.single())
        @Suppress("UNCHECKED_CAST")
        val connected = api.deviceConnected() as StateFlow<Device?>
        awaitUntil("the stand-in is connected") { connected.value != null }
        assertEquals(FireTvStandIn.host, connected.value!!.address)
    }
}
