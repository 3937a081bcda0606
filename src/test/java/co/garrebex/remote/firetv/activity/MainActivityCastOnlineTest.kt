package co.garrebex.remote.firetv.activity

import co.garrebex.remote.firetv.AppRun
import co.garrebex.remote.firetv.StandInTvSupport
import co.garrebex.remote.firetv.ui.screen.cast.ServedFiles
import co.garrebex.remote.firetv.ui.screen.cast.castFetched
import co.garrebex.remote.firetv.ui.screen.cast.mediaonline.iptv.IPTVViewModel
import co.garrebex.remote.firetv.ui.screen.cast.sha256
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.firetv.FireTvStandIn

/**
 * Casting from the web (an image search page and an IPTV playlist served from this machine), through App and
 * MainActivity. A class (and so a JVM) of its own: once a TV was connected, a later launch in the same process no
 * longer composes.
 */
@RunWith(RobolectricTestRunner::class)
class MainActivityCastOnlineTest : StandInTvSupport() {
    private val app = AppRun()

    @After
    fun close() = app.close()

    /** The TV's receiver app was started [count] times, and the last start's media URL, [url], served [bytes]. */
    private fun assertCast(count: Int, url: String, bytes: ByteArray) {
        app.until("the TV's receiver app started $count times and fetched $url") { castFetched(count) }
        assertEquals(url, FireTvStandIn.casts.last().media.getString("url"))
        assertEquals(sha256(bytes), FireTvStandIn.casts.last().sha256)
    }

    @Test
    fun anOnlineImageAndAnIptvChannelReachTheTvAndATvWithoutTheReceiverAppAsksForIt() {
        val files = HashMap<String, ByteArray>()
        val web = ServedFiles(files)
        val host = web.address
        files["/search"] = ("""<html><script>var d=[1,[2,"$host/t1.jpg",120,80,"$host/f1.jpg",1200,800,""" +
            """{"2001":["a","b"]}]];</script></html>""").toByteArray()
        files["/f1.jpg"] = ByteArray(900) { (it * 3).toByte() }
        files["/us.m3u"] = "#EXTM3U\n#EXTINF:-1,News One\n$host/news.m3u8\n#EXTINF:-1,Sport Two\n$host/sport.m3u8\n".toByteArray()
        files["/news.m3u8"] = "#EXTM3U\n#EXT-X-TARGETDURATION:10\n$host/news0.ts\n".toByteArray()
        System.setProperty("mlsearch.image.baseUrl", host)
        System.setProperty(IPTVViewModel.PLAYLIST_URL_SETTING, "$host/us.m3u")
        app.openHome().connectTheTv()
        app.tap("Cast")

        app.scrollTo("Online Image")
        app.tap("Online Image")
        app.untilShown("Search images")
        app.type("sunset beach")
        app.submit()
        // The result's tile asks for its image once it shows.
        app.until("the result shows") { "/f1.jpg" in web.asked }
        app.tapBelow("ic_close", 60)
        assertCast(1, "$host/f1.jpg", files["/f1.jpg"]!!)
        app.back()
        app.back()

        app.scrollTo("IPTV")
        app.tap("IPTV")
        app.untilShown("Countries")
        app.tap("Countries")
        app.untilShown("News One")
        app.tap("News One")
        assertCast(2, "$host/news.m3u8", files["/news.m3u8"]!!)
        // A TV without the receiver app: casting the next channel asks to install it.
        FireTvStandIn.receiverInstalled = false
        app.tap("ic_next")
        app.untilShown("Install the receiver app")
        assertEquals(2, FireTvStandIn.casts.size)
    }
}
