/*
 * Starts NanoHttpServer over files registered with FakeMediaStore and fetches them over real HTTP
 * connections. getUrlImageFromUri turns a content Uri into a server URL. The tests expect full
 * reads, byte ranges answered with 206 and Content-Range, and a 404 for files that were not
 * registered or Uris with no media row. stopServer runs after each test so the next startServer
 * begins anew.
 */
package co.garrebex.remote.firetv.util.server

import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import co.garrebex.remote.firetv.ui.screen.cast.FakeMediaStore
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

@RunWith(RobolectricTestRunner::class)
class NanoHttpServerTest {
    @get:Rule
    val folder = TemporaryFolder()

    @After
    fun stop() = NanoHttpServer.stopServer()

    @Test
    fun servesSharedFilesWithRangesAndRefusesOthers() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        // Each byte is its index cut to a byte, so a range read from a wrong offset shows up as
        // different bytes.
        val photo = folder.newFile("photo.jpg").apply { writeBytes(ByteArray(300) { it.toByte() }) }
        val secret = folder.newFile("secret.txt").apply { writeText("not shared") }
        val (uri) = FakeMediaStore.install("images" to photo)
        NanoHttpServer.startServer(context)

        val url = NanoHttpServer.getUrlImageFromUri(context, uri)
        assertArrayEquals(photo.readBytes(), URL(url).readBytes())

        val partial = URL(url).openConnection() as HttpURLConnection
        partial.setRequestProperty("Range", "bytes=100-199")
        assertEquals(206, partial.responseCode)
        // The range is inclusive: 100-199 is 100 bytes, copyOfRange(100, 200), out of the 300 in
        // total.
        assertEquals("bytes 100-199/300", partial.getHeaderField("Content-Range"))
        assertArrayEquals(photo.readBytes().copyOfRange(100, 200), partial.inputStream.readBytes())

        val port = URL(url).port
        // Asks the same port for a real file by its absolute path; since FakeMediaStore never
        // registered it, a 404 is expected.
        val other = URL("http://127.0.0.1:$port/image?file=" + URLEncoder.encode(secret.absolutePath, "UTF-8"))
            .openConnection() as HttpURLConnection
        assertEquals(404, other.responseCode)
        assertEquals("File not found", other.errorStream.bufferedReader().readText())
    }

    @Test
    fun servesAFileWhoseNameHasAPlusAndAPercentSign() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        // Plus and percent signs are changed by URL encoding and decoding, so the name must
        // survive the round trip through the URL.
        val photo = folder.newFile("sun+sea 100%.jpg").apply { writeBytes(ByteArray(50) { it.toByte() }) }
        val (uri) = FakeMediaStore.install("images" to photo)
        NanoHttpServer.startServer(context)

        assertArrayEquals(photo.readBytes(), URL(NanoHttpServer.getUrlImageFromUri(context, uri)).readBytes())
    }

    @Test
    fun aMediaUriWithNoRowIsNotServed() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        FakeMediaStore.install()
        NanoHttpServer.startServer(context)

        // An id with no row in the empty FakeMediaStore still yields a URL, but the request to it
        // gets a 404.
        val url = NanoHttpServer.getUrlImageFromUri(context, Uri.parse("content://media/external/images/media/9"))
        assertEquals(404, (URL(url).openConnection() as HttpURLConnection).responseCode)
    }
}
