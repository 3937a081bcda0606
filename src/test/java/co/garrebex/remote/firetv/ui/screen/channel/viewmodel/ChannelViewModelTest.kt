/*
 * Drives ChannelViewModel through its postAction entry point and checks the results on both
 * FireTvStandIn and the saved preferences. The first test pairs and waits until the listed
 * channels match FireTvStandIn.apps in count. It then opens Netflix and favourites it. The second
 * test favourites two apps back to back without starting any TV. Results are polled with
 * awaitUntil because the actions finish asynchronously. Favourites are checked both in
 * viewState.listFavorite and in the prefs instance the view model was built on.
 */
package co.garrebex.remote.firetv.ui.screen.channel.viewmodel

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import co.garrebex.remote.firetv.awaitUntil
import co.garrebex.remote.firetv.di.service.SharePreferenceService_Factory
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import co.garrebex.remote.firetv.StandInTvSupport
import standin.firetv.FireTvStandIn

@RunWith(RobolectricTestRunner::class)
class ChannelViewModelTest : StandInTvSupport() {
    @Test
    fun theTvsAppsAreListedOnConnectAndATapOpensOne() {
        // A loopback address of its own, so that another run on this machine can't hold the TV's ports.
        System.setProperty("firetv.standin.host", "127.0.0.${(2..250).random()}")
        FireTvStandIn.start()
        FireTvStandIn.reset()
        val prefs = SharePreferenceService_Factory.newInstance(ApplicationProvider.getApplicationContext<Context>())
        val viewModel = ChannelViewModel_Factory.newInstance(prefs)
        pairWithTheTv()

        // The count is the completion signal: if FireTvStandIn.apps has 5 entries, the wait ends
        // only once all 5 are listed, so the lookup below can't miss Netflix in a partial list.
        awaitUntil("the TV's apps are listed") { viewModel.viewState.value.listChannels.size == FireTvStandIn.apps.size }
        // first throws if no listed channel has this appId, which fails the test here rather than
        // at a later step.
        val netflix = viewModel.viewState.value.listChannels.first { it.appId == "com.netflix.ninja" }
        viewModel.postAction(ChannelAction.OpenChannelAction(netflix))
        awaitUntil("the TV opened Netflix") { FireTvStandIn.foregroundApp == "com.netflix.ninja" }

        viewModel.postAction(ChannelAction.Favorite(netflix.appId, netflix.name))
        // Compared as a list, so a duplicate or extra favourite fails the wait.
        awaitUntil("Netflix is a favourite") { viewModel.viewState.value.listFavorite == listOf(netflix.appId) }
        // Read straight from prefs to show the favourite was stored, not only put into the view
        // state.
        assertEquals(listOf(netflix.appId), prefs.getFavoriteChannels())
    }

    @Test
    fun twoFavouritesInARowAreBothKept() {
        val prefs = SharePreferenceService_Factory.newInstance(ApplicationProvider.getApplicationContext<Context>())
        val viewModel = ChannelViewModel_Factory.newInstance(prefs)
        // Both actions are posted without waiting, so the second update must not overwrite the
        // first; comparing sets ignores the order in which they land.
        viewModel.postAction(ChannelAction.Favorite("com.netflix.ninja", "Netflix"))
        viewModel.postAction(ChannelAction.Favorite("com.amazon.avod", "Prime Video"))
        val both = setOf("com.netflix.ninja", "com.amazon.avod")
        awaitUntil("both are favourites") { viewModel.viewState.value.listFavorite.toSet() == both }
        assertEquals(both, prefs.getFavoriteChannels().toSet())
    }
}
