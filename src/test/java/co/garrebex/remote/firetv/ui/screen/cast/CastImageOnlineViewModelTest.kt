package co.garrebex.remote.firetv.ui.screen.cast

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import co.garrebex.fluttv.community.Community
import co.garrebex.remote.firetv.awaitUntil
import co.garrebex.remote.firetv.di.service.SharePreferenceService_Factory
import co.garrebex.remote.firetv.ui.screen.cast.mediaonline.castimage.CastImageOnlineAction
import co.garrebex.remote.firetv.ui.screen.cast.mediaonline.castimage.CastImageOnlineViewModel_Factory
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CastImageOnlineViewModelTest {
    // Two result blocks in the form the image search page script reads: thumbnail, then full image.
    private val page = """<html><script>var d=[1,[2,"https://img.example.com/t1.jpg",120,80,""" +
        """"https://img.example.com/f1.jpg",1200,800,{"2001":["a","b"]}],[3,[4,"https://img.example.com/t2.jpg",""" +
        """90,60,"https://img.example.com/f2.jpg",900,600,{"2001":["c","d"]}]];</script></html>"""

    @Test
    fun searchPageFromTheSettingGivesResultsThatAreCastInTurn() {
        System.setProperty("mlsearch.image.baseUrl", servePage("/search", page))
        val context = ApplicationProvider.getApplicationContext<Context>()
        val played = mutableListOf<Community.PlayMediaRequest>()
        val vm = CastImageOnlineViewModel_Factory.newInstance(castUseCase(context, played), SharePreferenceService_Factory.newInstance(context))

        vm.postAction(CastImageOnlineAction.SearchImage("cats"))
        awaitUntil("the page's two results are listed") { vm.viewState.value.imagesResult.size == 2 }
        assertEquals(listOf("https://img.example.com/f1.jpg", "https://img.example.com/f2.jpg"), vm.viewState.value.imagesResult.map { it.urlImage })

        vm.postAction(CastImageOnlineAction.ShowCastMedia(true, vm.viewState.value.imagesResult[0], 0))
        awaitUntil("the first image is cast") { played.size == 1 && vm.viewState.value.indexImage == 0 }
        assertEquals("https://img.example.com/f1.jpg", played.last().url)
        vm.postAction(CastImageOnlineAction.NextMedia)
        awaitUntil("the next image is cast") { vm.viewState.value.indexImage == 1 }
        assertEquals("https://img.example.com/f2.jpg", played.last().url)
        vm.postAction(CastImageOnlineAction.PreviousMedia)
        awaitUntil("the previous image is cast") { vm.viewState.value.indexImage == 0 }
        assertEquals("https://img.example.com/f1.jpg", played.last().url)
    }
}
