// STAND-IN: a Fire TV for this machine. No Fire TV can be had here, so this small server answers the
// REST calls the app makes (DIAL launch on :8009, the remote API on :8080 over self-signed TLS, the
// voice WebSocket on :9090 over the same TLS), shows the PIN it expects and keeps every request it received so that a run can read it back.
// Its receiver app (DIAL name RECEIVER) plays what is cast: it fetches the media from the cast's url as a TV
// would, keeps the size and digest of what arrived, and reports its play position to the cast's progressUrl.
// Host: system property "firetv.standin.host" (default 127.0.0.1); the ports are the ones the app uses.
package standin.firetv

import fi.iki.elonen.NanoHTTPD
import org.json.JSONArray
import org.json.JSONObject
import java.io.DataInputStream
import java.io.File
import java.io.IOException
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.net.URL
import java.security.MessageDigest
import java.util.Base64
import java.util.concurrent.atomic.AtomicLong
import kotlin.concurrent.thread
import java.security.KeyStore
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext

object FireTvStandIn {
    data class Received(val port: Int, val method: String, val path: String, val body: String, val clientToken: String?)

    class App(val appId: String, val name: String)

    /**
     * A start of the receiver app: the media JSON it was started with, once fetched the size and SHA-256 (hex) of what
     * its url served, how it plays, and the last state the phone took at progressUrl.
     */
    class Cast(val media: JSONObject) {
        @Volatile var size: Long? = null
        @Volatile var sha256: String? = null
        @Volatile var playing = true
        @Volatile var position = 0L
        @Volatile var reported = ""
    }

    /** The DIAL name of the receiver app that plays cast media (the app's FireTVRepository.RECEIVER_APP). */
    const val RECEIVER = "com.tvcast.firetv"

    val host: String get() = System.getProperty("firetv.standin.host", "127.0.0.1")
    val received = CopyOnWriteArrayList<Received>()
    /** The apps installed on this TV. */
    val apps = mutableListOf(App("com.netflix.ninja", "Netflix"), App("com.amazon.firetv.youtube", "YouTube"))
    /** The PIN on the TV's screen while pairing, else null. */
    @Volatile var shownPin: String? = null
    @Volatile var foregroundApp: String? = null
    /** Bytes of microphone audio received over the voice socket, and whether that socket is open. */
    val voiceBytes = AtomicLong()
    @Volatile var voiceOpen = false
    /** Set by a run to make the TV hang up the voice socket at the next audio frame. */
    @Volatile var dropVoice = false
    /** Whether the receiver app is installed; a run sets false to take it away. */
    @Volatile var receiverInstalled = true
    /** Every start of the receiver app, in order; the one running plays until it is stopped or another starts. */
    val casts = CopyOnWriteArrayList<Cast>()
    @Volatile var running: Cast? = null
    /** How long a video or a song plays: the stand-in decodes no media. */
    @Volatile var mediaMillis = 60_000L
    private val tokens = mutableSetOf<String>()
    private var dial: Server? = null
    private var api: Server? = null
    private var voice: ServerSocket? = null

    @Synchronized
    fun start() {
        if (dial != null) return
        dial = Server(8009).also { it.start(NanoHTTPD.SOCKET_READ_TIMEOUT, true) }
        api = Server(8080).also {
            it.makeSecure(sslContext().serverSocketFactory, null)
            it.start(NanoHTTPD.SOCKET_READ_TIMEOUT, true)
        }
        voice = sslContext().serverSocketFactory.createServerSocket(9090, 4, InetAddress.getByName(host)).also {
            thread(isDaemon = true, name = "FireTvStandIn voice") { acceptVoice(it) }
        }
    }

    @Synchronized
    fun stop() {
        dial?.stop(); api?.stop(); voice?.close()
        dial = null; api = null; voice = null; running = null
    }

    /** Forgets requests, pairings and the shown PIN. */
    fun reset() {
        received.clear(); tokens.clear(); shownPin = null; foregroundApp = null; voiceBytes.set(0); dropVoice = false
        casts.clear(); running = null
    }

    private const val PASSWORD = "standin"
    private var store: KeyStore? = null

    // A self-signed certificate made once per process with the JDK's keytool.
    private fun keyStore(): KeyStore = store ?: run {
        val file = File.createTempFile("firetv-standin", ".p12").also { it.delete(); it.deleteOnExit() }
        val keytool = File(System.getProperty("java.home"), "bin/keytool").path
        val process = ProcessBuilder(
            keytool, "-genkeypair", "-alias", "firetv", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
            "-dname", "CN=$host", "-storetype", "PKCS12", "-keystore", file.path,
            "-storepass", PASSWORD, "-keypass", PASSWORD
        ).redirectErrorStream(true).start()
        process.inputStream.readBytes()
        check(process.waitFor() == 0) { "keytool failed" }
        KeyStore.getInstance("PKCS12").apply { file.inputStream().use { load(it, PASSWORD.toCharArray()) } }
            .also { store = it }
    }

    private fun keyManagers() = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm())
        .apply { init(keyStore(), PASSWORD.toCharArray()) }

    private fun sslContext(): SSLContext = SSLContext.getInstance("TLS").apply {
        init(keyManagers().keyManagers, null, null)
    }

    private class Server(val portNumber: Int) : NanoHTTPD(host, portNumber) {
        override fun serve(session: IHTTPSession): Response {
            val files = HashMap<String, String>()
            if (session.method == Method.POST || session.method == Method.PUT) session.parseBody(files)
            val body = files["postData"] ?: ""
            // Built from the parameters: NanoHTTPD keeps the last query string on a kept-alive connection.
            val query = session.parameters.flatMap { (k, v) -> v.map { "$k=$it" } }.joinToString("&")
                .let { if (it.isEmpty()) "" else "?$it" }
            val token = session.headers["x-client-token"]
            received.add(Received(portNumber, session.method.name, session.uri + query, body, token))
            return if (portNumber == 8009) dial(session, body) else api(session, body, token)
        }

        // DIAL: GET tells the remote app's state, POST starts it; the receiver app also stops on DELETE .../run.
        private fun dial(session: IHTTPSession, body: String): Response = when {
            session.uri.startsWith("/apps/$RECEIVER") && receiverInstalled -> receiver(session, body)
            session.uri != "/apps/FireTVRemote" -> notFound()
            session.method == Method.POST -> newFixedLengthResponse(Response.Status.CREATED, MIME_PLAINTEXT, "")
            else -> newFixedLengthResponse(Response.Status.OK, "text/xml",
                "<service xmlns=\"urn:dial-multiscreen-org:schemas:dial\"><name>FireTVRemote</name><state>stopped</state></service>")
        }

        private fun receiver(session: IHTTPSession, body: String): Response = when (session.method) {
            Method.POST -> Cast(JSONObject(body)).let { cast ->
                casts.add(cast)
                running = cast
                thread(isDaemon = true, name = "FireTvStandIn receiver") { play(cast) }
                newFixedLengthResponse(Response.Status.CREATED, MIME_PLAINTEXT, "")
            }
            Method.DELETE -> { running = null; newFixedLengthResponse(Response.Status.OK, MIME_PLAINTEXT, "") }
            else -> newFixedLengthResponse(Response.Status.OK, "text/xml",
                "<service xmlns=\"urn:dial-multiscreen-org:schemas:dial\"><name>$RECEIVER</name><state>${if (running != null) "running" else "stopped"}</state></service>")
        }

        private fun api(session: IHTTPSession, body: String, token: String?): Response {
            if (session.headers["x-api-key"].isNullOrEmpty()) return status(Response.Status.FORBIDDEN, "no api key")
            val uri = session.uri
            val json = if (body.isBlank()) JSONObject() else JSONObject(body)
            when (uri) {
                "/v1/FireTV/pin/display" -> {
                    val pin = (1000..9999).random().toString()
                    shownPin = pin
                    println("Fire TV stand-in shows PIN $pin for ${json.optString("friendlyName")}")
                    return ok(JSONObject().put("description", "OK").toString())
                }
                "/v1/FireTV/pin/verify" -> {
                    val pin = shownPin
                    if (pin == null || json.optString("pin") != pin) {
                        return status(Response.Status.BAD_REQUEST, "wrong pin")
                    }
                    shownPin = null
                    val newToken = UUID.randomUUID().toString()
                    synchronized(tokens) { tokens.add(newToken) }
                    return ok(JSONObject().put("description", newToken).toString())
                }
            }
            if (token == null || synchronized(tokens) { token !in tokens }) {
                return status(Response.Status.UNAUTHORIZED, "not paired")
            }
            return when {
                uri == "/v1/FireTV/apps" && session.method == Method.GET -> ok(JSONArray().apply {
                    apps.forEach {
                        put(JSONObject().put("appId", it.appId).put("name", it.name)
                            .put("iconArtSmallUri", "").put("isInstalled", true))
                    }
                }.toString())
                uri.startsWith("/v1/FireTV/app/") -> {
                    val appId = uri.removePrefix("/v1/FireTV/app/")
                    if (apps.none { it.appId == appId }) notFound() else {
                        foregroundApp = appId
                        ok("")
                    }
                }
                uri == "/v1/FireTV" || uri == "/v1/media" || uri == "/v1/FireTV/voiceCommand" ->
                    if (session.parms["action"].isNullOrEmpty()) status(Response.Status.BAD_REQUEST, "no action") else {
                        if (uri == "/v1/media") media(session.parms["action"]!!, json)
                        ok("")
                    }
                uri == "/v1/FireTV/text" || uri == "/v1/FireTV/keyboard" ->
                    if (json.has("text")) ok("") else status(Response.Status.BAD_REQUEST, "no text")
                else -> notFound()
            }
        }

        private fun ok(text: String) = newFixedLengthResponse(Response.Status.OK, "application/json", text)
        private fun notFound() = status(Response.Status.NOT_FOUND, "unknown path")
        private fun status(status: Response.Status, message: String) =
            newFixedLengthResponse(status, "application/json", JSONObject().put("error", message).toString())
    }

    // Media keys act on what the receiver app plays: play toggles play and pause, scan moves the position.
    private fun media(action: String, json: JSONObject) {
        val cast = running ?: return
        when (action) {
            "play" -> cast.playing = !cast.playing
            "scan" -> cast.position = (cast.position + json.optLong("durationInSeconds") * 1000 *
                (if (json.optString("direction") == "back") -1 else 1)).coerceIn(0, mediaMillis)
        }
    }

    // The receiver app: fetches the media as a TV would, then, for what plays (not photos), reports position,
    // duration (ms) and state to progressUrl twice a second until it ends, is stopped or another cast starts.
    private fun play(cast: Cast) {
        try {
            val digest = MessageDigest.getInstance("SHA-256")
            var size = 0L
            URL(cast.media.getString("url")).openStream().use { input ->
                val buffer = ByteArray(8192)
                while (true) {
                    val n = input.read(buffer)
                    if (n < 0) break
                    digest.update(buffer, 0, n); size += n
                }
            }
            cast.sha256 = digest.digest().joinToString("") { "%02x".format(it) }
            cast.size = size
        } catch (e: IOException) {
            println("Fire TV stand-in could not fetch ${cast.media.optString("url")}: $e")
        }
        val progressUrl = cast.media.optString("progressUrl")
        if (progressUrl.isEmpty() || cast.media.optString("mimeType").startsWith("image/")) return
        var last = System.currentTimeMillis()
        while (running === cast) {
            Thread.sleep(500)
            val now = System.currentTimeMillis()
            if (cast.playing) cast.position = minOf(mediaMillis, cast.position + now - last)
            last = now
            val state = if (cast.position >= mediaMillis) "FINISHED" else if (cast.playing) "PLAYING" else "PAUSED"
            try {
                URL("$progressUrl?position=${cast.position}&duration=$mediaMillis&state=$state").readBytes()
                cast.reported = state
            } catch (e: IOException) {
                // the phone stopped listening: the next report tries again
            }
            if (state == "FINISHED") return
        }
    }

    private fun acceptVoice(server: ServerSocket) {
        while (!server.isClosed) {
            val socket = try { server.accept() } catch (e: IOException) { return }
            thread(isDaemon = true) { socket.use { serveVoice(it) } }
        }
    }

    // A WebSocket (RFC 6455) that takes the binary frames of one voice command.
    private fun serveVoice(socket: Socket) {
        val input = DataInputStream(socket.getInputStream().buffered())
        val headers = generateSequence { readLine(input) }.takeWhile { it.isNotEmpty() }
            .mapNotNull { line -> line.indexOf(':').takeIf { it > 0 }?.let { line.substring(0, it).trim().lowercase() to line.substring(it + 1).trim() } }
            .toMap()
        val key = headers["sec-websocket-key"]
        val token = headers["x-client-token"]
        received.add(Received(9090, "GET", "/", "", token))
        val out = socket.getOutputStream()
        if (key == null || token == null || synchronized(tokens) { token !in tokens }) {
            out.write("HTTP/1.1 401 Unauthorized\r\nContent-Length: 0\r\n\r\n".toByteArray()); out.flush()
            return
        }
        val accept = Base64.getEncoder().encodeToString(
            MessageDigest.getInstance("SHA-1").digest((key + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").toByteArray()))
        out.write("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\nSec-WebSocket-Accept: $accept\r\n\r\n".toByteArray())
        out.flush()
        voiceOpen = true
        try {
            while (true) {
                val b0 = input.readUnsignedByte()
                val b1 = input.readUnsignedByte()
                var length = (b1 and 0x7f).toLong()
                if (length == 126L) length = input.readUnsignedShort().toLong()
                else if (length == 127L) length = input.readLong()
                val mask = ByteArray(4).also { if (b1 and 0x80 != 0) input.readFully(it) }
                val payload = ByteArray(length.toInt()).also { input.readFully(it) }
                payload.indices.forEach { payload[it] = (payload[it].toInt() xor mask[it % 4].toInt()).toByte() }
                when (b0 and 0x0f) {
                    2 -> if (dropVoice) return else voiceBytes.addAndGet(length)
                    8 -> return
                }
            }
        } catch (e: IOException) {
            // the phone dropped the socket: the voice command is over
        } finally {
            voiceOpen = false
        }
    }

    private fun readLine(input: DataInputStream): String {
        val line = StringBuilder()
        while (true) {
            val c = input.read()
            if (c == -1 || c == '\n'.code) return line.toString().trimEnd('\r')
            line.append(c.toChar())
        }
    }

    @JvmStatic
    fun main(args: Array<String>) {
        start()
        println("Fire TV stand-in on $host:8009, https://$host:8080 and wss://$host:9090")
        Thread.currentThread().join()
    }
}
