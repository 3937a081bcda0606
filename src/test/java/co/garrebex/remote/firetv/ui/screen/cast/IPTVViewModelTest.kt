/*
 * Tests IPTVViewModel against a playlist that ServedFiles serves at the URL in
 * PLAYLIST_URL_SETTING, with castUseCase connected to the TV that FireTvStandIn runs. The view
 * model first lists sources in listIPChannel. Choosing one fetches the M3U and parses it into
 * listIPTV. ShowCastIPTV, NextMedia and PreviousMedia then cast channels, and the URLs the TV
 * received are checked in order. A second test points the setting at a closed port and checks that
 * the failed fetch reaches no uncaught exception handler.
 */
package co.garrebex.remote.firetv.ui.screen.cast

import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import co.garrebex.remote.firetv.StandInTvSupport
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
import java.net.ServerSocket
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.job

@RunWith(RobolectricTestRunner::class)
class IPTVViewModelTest : StandInTvSupport() {
    /**
     * The playlist holds an entry with no URL line, an entry with no group-title, and a stray URL
     * after a complete entry. The parsed list is expected to hold only News One and Sport Two.
     */
    private fun playlist(host: String) = """
        #EXTM3U
        #EXTINF:-1 tvg-id="news.us" tvg-logo="$host/news.png" group-title="News",News One
        $host/news.m3u8
        #EXTINF:-1 tvg-id="lost",No address
        #EXTINF:-1 tvg-id="sport.us",Sport Two
        $host/sport.m3u8
        $host/dropped.m3u8
    """.trimIndent()

    @Test
    fun playlistFromTheSettingIsParsedAndItsChannelsCastInTurn() {
        val files = HashMap<String, ByteArray>()
        val host = ServedFiles(files).address
        files["/us.m3u"] = playlist(host).toByteArray()
        files["/news.m3u8"] = "#EXTM3U news".toByteArray()
        files["/sport.m3u8"] = "#EXTM3U sport".toByteArray()
        // Set before the view model is built; sources are listed even when the URL is unreachable,
        // as the second test relies on.
        System.setProperty(IPTVViewModel.PLAYLIST_URL_SETTING, "$host/us.m3u")
        val vm = IPTVViewModel_Factory.newInstance(castUseCase(ApplicationProvider.getApplicationContext()))
        awaitUntil("the playlist's channels are listed") { vm.viewState.value.listIPChannel.isNotEmpty() }

        // Choosing the first listed source is what fetches and parses the served playlist.
        vm.postAction(IPTVAction.ChannelIPTVChannel(vm.viewState.value.listIPChannel[0]))
        awaitUntil("the playlist is open") { vm.viewState.value.listIPTV != null }
        val channels = vm.viewState.value.listIPTV!!.map { it.ipTV!! }
        assertEquals(listOf("News One", "Sport Two"), channels.map { it.title })
        // An entry with no group-title gets the group "Undefined".
        assertEquals(listOf("News", "Undefined"), channels.map { it.groupTitle })
        assertEquals("$host/news.png", channels[0].tvgLogo)
        assertEquals("$host/sport.m3u8", channels[1].url)

        vm.postAction(IPTVAction.ShowCastIPTV(true, vm.viewState.value.listIPTV!![0], 0))
        assertEquals("$host/news.m3u8", awaitCast(1).media.getString("url"))
        awaitUntil("the first channel is shown as cast") { vm.viewState.value.indexIPTV == 0 && vm.viewState.value.isCast }
        // At the first of two channels, only Next is enabled.
        assertTrue(vm.viewState.value.enableNext)
        assertFalse(vm.viewState.value.enablePrevious)

        vm.postAction(IPTVAction.NextMedia)
        assertEquals("$host/sport.m3u8", awaitCast(2).media.getString("url"))
        awaitUntil("the next channel is shown as cast") { vm.viewState.value.indexIPTV == 1 }
        // At the last channel Next is disabled, yet the NextMedia below still casts.
        assertFalse(vm.viewState.value.enableNext)
        // Next on the last channel casts it again; Previous goes back to the first.
        vm.postAction(IPTVAction.NextMedia)
        assertEquals("$host/sport.m3u8", awaitCast(3).media.getString("url"))
        // Read once the third cast has arrived; the index stays at 1.
        assertEquals(1, vm.viewState.value.indexIPTV)
        vm.postAction(IPTVAction.PreviousMedia)
        assertEquals("$host/news.m3u8", awaitCast(4).media.getString("url"))
        awaitUntil("the first channel is shown as cast again") { vm.viewState.value.indexIPTV == 0 }
    }

    @Test
    fun anUnreachablePlaylistDoesNotCrashTheApp() {
        // The port is bound and then released, so the playlist fetch fails to connect.
        val closedPort = ServerSocket(0).use { it.localPort }
        System.setProperty(IPTVViewModel.PLAYLIST_URL_SETTING, "http://127.0.0.1:$closedPort/us.m3u")
        val vm = IPTVViewModel_Factory.newInstance(castUseCase(ApplicationProvider.getApplicationContext()))
        awaitUntil("the playlist is listed") { vm.viewState.value.listIPChannel.isNotEmpty() }
        val crashes = CopyOnWriteArrayList<Throwable>()
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        // Uncaught errors are collected instead of going to the earlier handler; the finally block
        // restores that handler even if the wait times out.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes.add(e) }
        try {
            vm.postAction(IPTVAction.ChannelIPTVChannel(vm.viewState.value.listIPChannel[0]))
            // The test treats the fetch as ended when viewModelScope has a single child job left.
            awaitUntil("the playlist fetch ended") { vm.viewModelScope.coroutineContext.job.children.count() == 1 }
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler)
        }
        // Compared with an empty list so that a failure prints the exceptions caught.
        assertEquals(emptyList<Throwable>(), crashes)
    }
}
