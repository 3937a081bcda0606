package co.garrebex.mlsearchkit.podcast

import fi.iki.elonen.NanoHTTPD
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * An example of the search kit (README): `mvn -B test-compile surefire:test -Dtest=PodcastFeedExample`.
 * Serves a podcast feed from this machine, reads it with MLPodcast.loadFeed and prints what came back.
 * Not part of the test suite (its name doesn't end in Test).
 */
@RunWith(RobolectricTestRunner::class)
class PodcastFeedExample {
    @Test
    fun readTheServedFeed() {
        val server = serveFeed()
        try {
            val url = "http://127.0.0.1:${server.listeningPort}/feed.xml"
            val podcast = runBlocking { MLPodcast.loadFeed(url) }
            println("MLPodcast.loadFeed($url) gave:")
            if (podcast == null) println("  nothing: the feed could not be read")
            else {
                println("  \"${podcast.title}\" by ${podcast.copyright}, cover ${podcast.image}, feed ${podcast.link}")
                podcast.episodes.forEach { println("  episode: $it") }
            }
        } finally {
            server.stop()
        }
    }
}

/** A podcast feed of one episode. */
val exampleFeed = """<?xml version="1.0" encoding="UTF-8"?>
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

/** Serves [exampleFeed] on this machine, at any path of http://127.0.0.1:<listeningPort>/, until stopped. */
fun serveFeed(): NanoHTTPD = object : NanoHTTPD("127.0.0.1", 0) {
    override fun serve(session: IHTTPSession): Response =
        newFixedLengthResponse(Response.Status.OK, "application/rss+xml", exampleFeed)
}.apply { start() }
