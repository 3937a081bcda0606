package co.garrebex.fluttv.networkhandler

import fi.iki.elonen.NanoHTTPD
import java.net.Inet4Address
import java.net.NetworkInterface

/**
 * Receives playback progress from the TV's receiver app while media plays: the receiver calls
 * progressUrl with position, duration (both ms) and state, e.g. "/progress?position=1000&duration=60000&state=PLAYING".
 */
object SocketServer {
    interface ProgressListener {
        fun onProgressUpdate(progress: Long, duration: Long, state: String)
        fun onError(errorMessage: String)
    }

    private var server: NanoHTTPD? = null

    @Volatile
    var progressUrl: String? = null
        private set

    /** Starts the server on a free port (a running one is replaced) and returns progressUrl, or null when it can't start. */
    @Synchronized
    fun start(listener: ProgressListener): String? {
        stop()
        val http = object : NanoHTTPD(0) {
            override fun serve(session: IHTTPSession): Response {
                if (session.uri != "/progress") return newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "")
                val params = session.parameters.mapValues { it.value.firstOrNull() }
                val position = params["position"]?.toLongOrNull()
                val duration = params["duration"]?.toLongOrNull()
                if (position == null || duration == null) {
                    listener.onError("bad progress: ${session.queryParameterString}")
                    return newFixedLengthResponse(Response.Status.BAD_REQUEST, MIME_PLAINTEXT, "")
                }
                listener.onProgressUpdate(position, duration, params["state"] ?: "")
                return newFixedLengthResponse("ok")
            }
        }
        return try {
            http.start(NanoHTTPD.SOCKET_READ_TIMEOUT, true)
            server = http
            progressUrl = "http://${localAddress()}:${http.listeningPort}/progress"
            progressUrl
        } catch (e: Exception) {
            listener.onError(e.message ?: e.toString())
            null
        }
    }

    @Synchronized
    fun stop() {
        server?.stop()
        server = null
        progressUrl = null
    }

    /** The phone's address on the LAN, where the TV can reach it. */
    private fun localAddress(): String = NetworkInterface.getNetworkInterfaces().toList()
        .filter { it.isUp && !it.isLoopback }
        .sortedByDescending { it.name.contains("wlan") }
        .flatMap { it.inetAddresses.toList() }
        .firstOrNull { it is Inet4Address }?.hostAddress ?: "127.0.0.1"
}
