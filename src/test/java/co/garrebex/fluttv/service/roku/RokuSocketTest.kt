/*
 * Checks that RokuSocket.instance, pointed at a loopback address, opens exactly one session and
 * opens no other after disconnect.
 */
package co.garrebex.fluttv.service.roku

import co.garrebex.remote.firetv.awaitUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class RokuSocketTest {
    @Test
    fun disconnectClosesTheSessionAndOpensNoOther() {
        // A Roku on this machine that takes each session and never answers (other requests are closed at once): enough to count the sessions opened.
        val server = ServerSocket(RokuSocket.PORT, 50, InetAddress.getByName("127.0.0.1"))
        // Copy-on-write, because the accept thread adds to it while the test thread reads its
        // size.
        val sessions = CopyOnWriteArrayList<Socket>()
        thread(isDaemon = true) {
            while (!server.isClosed) runCatching {
                val connection = server.accept()
                if ("/ecp-session" in connection.getInputStream().bufferedReader().readLine().orEmpty()) sessions += connection else connection.close()
            }
        }
        try {
            RokuSocket.instance.initAddress("127.0.0.1")
            awaitUntil("the session socket is opened") { sessions.size == 1 }
            RokuSocket.instance.disconnect()
            // One second is the window in which a reopened session would raise the count to 2.
            Thread.sleep(1000)
            assertEquals(1, sessions.size)
        } finally {
            // Closing the server makes the pending accept throw, runCatching swallows that, and
            // the loop then stops on isClosed.
            server.close()
            sessions.forEach { it.close() }
        }
    }
}
