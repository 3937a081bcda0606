/*
 * Tests CastImageOnlineViewModel end to end. A local ServedFiles server serves the image search
 * page, the mlsearch.image.baseUrl property points the search at it, and castUseCase connects the
 * app's TV layer to the TV that FireTvStandIn runs. The results are the full-size URLs from the
 * page. Each cast is checked by the URL the TV received, counted with awaitCast, while
 * viewState.indexImage follows Next and Previous. A second test points the search at a closed port
 * and checks only that loading ends with no results.
 */
package co.garrebex.remote.firetv.ui.screen.cast

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import co.garrebex.remote.firetv.StandInTvSupport
import co.garrebex.remote.firetv.awaitUntil
import co.garrebex.remote.firetv.di.service.SharePreferenceService_Factory
import co.garrebex.remote.firetv.ui.screen.cast.mediaonline.castimage.CastImageOnlineAction
import co.garrebex.remote.firetv.ui.screen.cast.mediaonline.castimage.CastImageOnlineViewModel_Factory
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.net.ServerSocket

@RunWith(RobolectricTestRunner::class)
class CastImageOnlineViewModelTest : StandInTvSupport() {
    // Two result blocks in the form the image search page script reads: thumbnail, then full image.
    private fun page(host: String) = """<html><script>var d=[1,[2,"$host/t1.jpg",120,80,""" +
        """"$host/f1.jpg",1200,800,{"2001":["a","b"]}],[3,[4,"$host/t2.jpg",""" +
        """90,60,"$host/f2.jpg",900,600,{"2001":["c","d"]}]];</script></html>"""

    @Test
    fun searchPageFromTheSettingGivesResultsThatAreCastInTurn() {
        // The map is filled after the server starts, which works because the handler looks each
        // path up per request in this same map.
        val files = HashMap<String, ByteArray>()
        val host = ServedFiles(files).address
        files["/search"] = page(host).toByteArray()
        files["/f1.jpg"] = ByteArray(30) { 1 }
        files["/f2.jpg"] = ByteArray(20) { 2 }
        // Set before the view model is built and the search is posted.
        System.setProperty("mlsearch.image.baseUrl", host)
        val context = ApplicationProvider.getApplicationContext<Context>()
        val vm = CastImageOnlineViewModel_Factory.newInstance(castUseCase(context), SharePreferenceService_Factory.newInstance(context))

        vm.postAction(CastImageOnlineAction.SearchImage("cats"))
        awaitUntil("the page's two results are listed") { vm.viewState.value.imagesResult.size == 2 }
        // The results keep the full images f1 and f2, not the thumbnails t1 and t2, in page order.
        assertEquals(listOf("$host/f1.jpg", "$host/f2.jpg"), vm.viewState.value.imagesResult.map { it.urlImage })

        vm.postAction(CastImageOnlineAction.ShowCastMedia(true, vm.viewState.value.imagesResult[0], 0))
        // Each cast action is expected to add exactly one cast, so 1, 2 and 3 are this test's
        // casts in order.
        assertEquals("$host/f1.jpg", awaitCast(1).media.getString("url"))
        awaitUntil("the first image is shown as cast") { vm.viewState.value.indexImage == 0 }
        vm.postAction(CastImageOnlineAction.NextMedia)
        assertEquals("$host/f2.jpg", awaitCast(2).media.getString("url"))
        awaitUntil("the next image is shown as cast") { vm.viewState.value.indexImage == 1 }
        vm.postAction(CastImageOnlineAction.PreviousMedia)
        // Previous from index 1 goes back to the first image, which is cast again as the third
        // cast.
        assertEquals("$host/f1.jpg", awaitCast(3).media.getString("url"))
        awaitUntil("the previous image is shown as cast") { vm.viewState.value.indexImage == 0 }
    }

    @Test
    fun aFailedSearchStopsTheSpinner() {
        // The port is bound and then released, so nothing listens there and the search's
        // connection fails.
        val closedPort = ServerSocket(0).use { it.localPort }
        System.setProperty("mlsearch.image.baseUrl", "http://127.0.0.1:$closedPort")
        val context = ApplicationProvider.getApplicationContext<Context>()
        val vm = CastImageOnlineViewModel_Factory.newInstance(castUseCase(context), SharePreferenceService_Factory.newInstance(context))

        vm.postAction(CastImageOnlineAction.SearchImage("cats"))
        // Runs work queued on the main looper before polling for the spinner.
        ShadowLooper.idleMainLooper()
        awaitUntil("the spinner stops") { !vm.viewState.value.isLoading }
        assertEquals(0, vm.viewState.value.imagesResult.size)
    }
}
