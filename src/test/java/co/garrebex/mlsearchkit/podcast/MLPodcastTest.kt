/*
 * Reads the one-episode feed from serveFeed through MLPodcast.loadFeed and checks each field
 * against the served XML.
 */
package co.garrebex.mlsearchkit.podcast

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MLPodcastTest {
    @Test
    fun loadFeedReadsThePodcastAndItsEpisodesFromTheServedFeed() {
        val server = serveFeed()
        try {
            // serveFeed binds port 0, so the port is whichever one the system picked, read back
            // through listeningPort.
            val url = "http://127.0.0.1:${server.listeningPort}/feed.xml"
            val podcast = runBlocking { MLPodcast.loadFeed(url) }!!
            assertEquals("Test Cast", podcast.title)
            assertEquals("http://127.0.0.1/cover.png", podcast.image)
            assertEquals("Test Author", podcast.copyright)
            // The feed has no link element either; the expected link is the URL it was fetched
            // from.
            assertEquals(url, podcast.link)
            val episode = podcast.episodes.single()
            assertEquals("ep-1", episode.guid)
            assertEquals("Episode one", episode.title)
            assertEquals("First episode", episode.description)
            // Taken from the enclosure's url attribute.
            assertEquals("http://127.0.0.1/ep1.mp3", episode.contentUrl)
            assertEquals("12:34", episode.duration)
        } finally {
            server.stop()
        }
    }
}
