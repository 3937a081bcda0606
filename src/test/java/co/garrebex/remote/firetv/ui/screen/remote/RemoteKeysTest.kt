/*
 * Covers two paths a remote key can take. In the first, text sent through RemoteViewModel reaches
 * FireTvStandIn over the app's TV layer, which needs pairing before any action is posted. In the
 * second, directionConnect sends a premium-only key to the subscription route for an unpaid user.
 * That test builds a bare navigation graph with empty destinations, so only the route change is
 * observed and no TV is involved.
 */
package co.garrebex.remote.firetv.ui.screen.remote

import android.content.Context
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import androidx.test.core.app.ApplicationProvider
import co.garrebex.remote.firetv.StandInTvSupport
import co.garrebex.remote.firetv.awaitUntil
import co.garrebex.remote.firetv.data.model.RemoteKey
import co.garrebex.remote.firetv.di.service.SharePreferenceService_Factory
import co.garrebex.remote.firetv.navigation.ScreenName
import co.garrebex.remote.firetv.navigation.createArguments
import co.garrebex.remote.firetv.navigation.extensionRouter
import co.garrebex.remote.firetv.ui.screen.cast.castUseCase
import co.garrebex.remote.firetv.ui.screen.remote.viewmodel.RemoteAction
import co.garrebex.remote.firetv.ui.screen.remote.viewmodel.RemoteViewModel_Factory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.firetv.FireTvStandIn

@RunWith(RobolectricTestRunner::class)
class RemoteKeysTest : StandInTvSupport() {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun textTypedOnTheKeyboardReachesTheTv() {
        // The stand-in, found and connected through the app's TV layer (castUseCase starts it).
        val useCase = castUseCase(context)
        pairWithTheTv()

        val prefs = SharePreferenceService_Factory.newInstance(context)
        val remote = RemoteViewModel_Factory.newInstance(useCase, prefs)
        remote.postAction(RemoteAction.SendTextAction("a"))
        // The request must hit the text endpoint with the character quoted in its body.
        awaitUntil("the TV got the text") { FireTvStandIn.received.any { it.path == "/v1/FireTV/text" && it.body.contains("\"a\"") } }
    }

    @Test
    fun aPremiumOnlyKeySendsAnUnpaidUserToThePaywall() {
        val paywall = ScreenName.SubscriptionScreen.extensionRouter()
        // A controller built outside Compose needs ComposeNavigator registered before a graph of
        // composable destinations can be set on it.
        val nav = NavHostController(context).apply { navigatorProvider.addNavigator(ComposeNavigator()) }
        nav.graph = nav.createGraph(startDestination = "remote") {
            composable("remote") {}
            // Both routes must be in the graph, since navigating to a route the graph lacks
            // throws.
            composable(paywall, createArguments<Any>()) {}
        }
        var sent = false
        // The lambda records whether the key would have been sent; for an unpaid user it must not
        // run.
        directionConnect(nav, { sent = true }, RemoteKey.TRACKPAD, isPremium = false)
        assertEquals(paywall, nav.currentDestination?.route)
        assertFalse(sent)
    }
}
