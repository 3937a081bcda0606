package co.garrebex.remote.firetv.ui.screen.cast

import androidx.test.core.app.ApplicationProvider
import co.garrebex.fluttv.community.Community
import co.garrebex.remote.firetv.awaitUntil
import co.garrebex.remote.firetv.ui.screen.cast.mediaonline.iptv.IPTVAction
import co.garrebex.remote.firetv.ui.screen.cast.mediaonline.iptv.IPTVViewModel
import co.garrebex.remote.firetv.ui.screen.cast.mediaonline.iptv.IPTVViewModel_Factory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class IPTVViewModelTest {
    private val playlist = """
        #EXTM3U
        #EXTINF:-1 tvg-id="news.us" tvg-logo="http://127.0.0.1/news.png" group-title="News",News One
        http://127.0.0.1/news.m3u8
        #EXTINF:-1 tvg-id="lost",No address
        #EXTINF:-1 tvg-id="sport.us",Sport Two
        https://127.0.0.1/sport.m3u8
        https://127.0.0.1/dropped.m3u8
    """.trimIndent()

    @Test
    fun playlistFromTheSettingIsParsedAndItsChannelsCastInTurn() {
        System.setProperty(IPTVViewModel.PLAYLIST_URL_SETTING, servePage("/us.m3u", playlist) + "/us.m3u")
        val played = mutableListOf<Community.PlayMediaRequest>()
        val vm = IPTVViewModel_Factory.newInstance(castUseCase(ApplicationProvider.getApplicationContext(), played))
        awaitUntil("the playlist's channels are listed") { vm.viewState.value.listIPChannel.isNotEmpty() }

        vm.postAction(IPTVAction.ChannelIPTVChannel(vm.viewState.value.listIPChannel[0]))
        awaitUntil("the playlist is open") { vm.viewState.value.listIPTV != null }
        val channels = vm.viewState.value.listIPTV!!.map { it.ipTV!! }
        assertEquals(listOf("News One", "Sport Two"), channels.map { it.title })
        assertEquals(listOf("News", "Undefined"), channels.map { it.groupTitle })
        assertEquals("http://127.0.0.1/news.png", channels[0].tvgLogo)
        assertEquals("https://127.0.0.1/sport.m3u8", channels[1].url)

        vm.postAction(IPTVAction.ShowCastIPTV(true, vm.viewState.value.listIPTV!![0], 0))
        awaitUntil("the first channel is cast") { vm.viewState.value.indexIPTV == 0 && vm.viewState.value.isCast }
        assertEquals("http://127.0.0.1/news.m3u8", played.last().url)
        assertTrue(vm.viewState.value.enableNext)
        assertFalse(vm.viewState.value.enablePrevious)

        vm.postAction(IPTVAction.NextMedia)
        awaitUntil("the next channel is cast") { vm.viewState.value.indexIPTV == 1 }
        assertEquals("https://127.0.0.1/sport.m3u8", played.last().url)
        assertFalse(vm.viewState.value.enableNext)
        // Next on the last channel casts it again; Previous goes back to the first.
        vm.postAction(IPTVAction.NextMedia)
        awaitUntil("three channels were played") { played.size == 3 }
        assertEquals(1, vm.viewState.value.indexIPTV)
        vm.postAction(IPTVAction.PreviousMedia)
        awaitUntil("the first channel is cast again") { vm.viewState.value.indexIPTV == 0 }
        assertEquals("http://127.0.0.1/news.m3u8", played.last().url)
    }
}
