/*
 * Checks HomeViewModel's start-up state and page switching, idling the main looper by hand after
 * each step so that the posted updates run. Two view models share one prefs instance. After the
 * first one starts, the second must see isFirstOpen as false. The tab list is checked in its exact
 * order.
 */
package co.garrebex.remote.firetv.ui.screen.home

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import co.garrebex.remote.firetv.di.service.SharePreferenceService_Factory
import co.garrebex.remote.firetv.ui.screen.home.tab.TabType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class HomeViewModelTest {
    @Test
    fun theFourTabsAreBuiltAndOnlyTheFirstLaunchCountsAsFirstOpen() {
        val prefs = SharePreferenceService_Factory.newInstance(ApplicationProvider.getApplicationContext<Context>())
        val first = HomeViewModel_Factory.newInstance(prefs)
        ShadowLooper.idleMainLooper()
        assertEquals(listOf(TabType.REMOTE, TabType.CAST, TabType.CHANNEL, TabType.SETTING), first.viewState.value.lisTab.map { it.type })
        assertEquals(true, first.viewState.value.isFirstOpen)
        val second = HomeViewModel_Factory.newInstance(prefs)
        ShadowLooper.idleMainLooper()
        assertEquals(false, second.viewState.value.isFirstOpen)

        // Index 2 in the tab order above is CHANNEL.
        first.postAction(HomeAction.PageCurrenAction(2))
        ShadowLooper.idleMainLooper()
        assertEquals(2, first.viewState.value.pageCurrent)
    }
}
