package co.garrebex.mlsearchkit.podcast

import fi.iki.elonen.NanoHTTPD
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MLPodcastTest {
    private val feed = """<?xml version="1.0" encoding="UTF-8"?>
<rss version="2.0" xmlns:itunes="http://www.itunes.com/dtds/podcast-1.0.dtd">
  <channel>
    <title>Test Cast</title>
    <itunes:author>Test Author</itunes:author>
    <image><url>http://127.0.0.1/cover.png</url><title>Test Cast</title></image>
    <item>
      <guid>ep-1</guid>
      <title>Episode one</title>
      <description>First episode</description>
      <author>host@example.org</author>
      <enclosure url="http://127.0.0.1/ep1.mp3" type="audio/mpeg" length="1"/>
      <itunes:duration>12:34</itunes:duration>
    </item>
  </channel>
</rss>"""

    @Test
    fun loadFeedReadsThePodcastAndItsEpisodesFromTheServedFeed() {
        val server = object : NanoHTTPD("127.0.0.1", 0) {
            override fun serve(session: IHTTPSession): Response =
                newFixedLengthResponse(Response.Status.OK, "application/rss+xml", feed)
        }
        server.start()
        try {
            val url = "http://127.0.0.1:${server.listeningPort}/feed.xml"
            val podcast = runBlocking { MLPodcast.loadFeed(url) }!!
            assertEquals("Test Cast", podcast.title)
            assertEquals("http://127.0.0.1/cover.png", podcast.image)
            assertEquals("Test Author", podcast.copyright)
            assertEquals(url, podcast.link)
            val episode = podcast.episodes.single()
            assertEquals("ep-1", episode.guid)
            assertEquals("Episode one", episode.title)
            assertEquals("First episode", episode.description)
            assertEquals("http://127.0.0.1/ep1.mp3", episode.contentUrl)
            assertEquals("12:34", episode.duration)
        } finally {
            server.stop()
        }
    }
}
