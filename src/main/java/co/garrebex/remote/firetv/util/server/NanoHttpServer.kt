package co.garrebex.remote.firetv.util.server

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.media.MediaMetadataRetriever
import android.net.ConnectivityManager
import android.net.Uri

import co.garrebex.remote.firetv.util.file.FileUtil

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.net.Inet4Address
import java.net.ServerSocket
import java.net.SocketException
import java.net.URLEncoder
import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap

import fi.iki.elonen.NanoHTTPD
import timber.log.Timber

/**
 * Being an object, a single server instance and its state are shared by every caller. Passing 0 to
 * NanoHTTPD lets the system pick the listening port when the server starts.
 */
@SuppressLint("StaticFieldLeak")
object NanoHttpServer : NanoHTTPD(0) {
    /**
     * These strings are both the first path segment of generated URLs and the substrings serve
     * matches to pick a handler.
     */
    private const val IMAGE = "image"
    private const val VIDEO = "video"
    private const val THUMBNAIL = "thumbnail"
    const val TAG = "NanoHttpServer"

    private var context: Context? = null
    private var isServerRunning = false
    private var assignedPort: Int = 0
    /**
     * Concurrent set because URLs are registered from caller threads while serve reads it on
     * NanoHTTPD's request threads.
     */
    private val sharedFiles: MutableSet<String> = ConcurrentHashMap.newKeySet()

    fun getUrlImageFromUri(context: Context, uri: Uri): String {
        return getUrl(context, uri, IMAGE)
    }

    fun getUrlVideoFromUri(context: Context, uri: Uri): String {
        return getUrl(context, uri, VIDEO)
    }

    fun getUrlThumbAudioFormUri(context: Context, uri: Uri): String {
        return getUrl(context, uri, THUMBNAIL)
    }


    /**
     * The path is added to sharedFiles before the URL is built, so a request for this URL passes
     * the check in serve. For example, /sdcard/a b.mp4 is sent as file=%2Fsdcard%2Fa+b.mp4.
     */
    private fun getUrl(context: Context, uri: Uri, type: String): String {
        val filePath = FileUtil.pathFromUri(context, uri)
        // Trailing slash removed so the registered entry and the encoded parameter are the same
        // string.
        val sharedPath = filePath.removeSuffix("/")
        sharedFiles.add(sharedPath)
        val fileUrl = URLEncoder.encode(sharedPath, "UTF-8")
        val ipAddress = getLocalIpAddress(context)
        val port = listeningPort
        return "http://$ipAddress:$port/$type?file=$fileUrl"
    }

    /**
     * Requests with no file parameter skip the membership check and then get a 400 from the
     * handlers, or "Invalid endpoint" for other paths.
     */
    override fun serve(session: IHTTPSession): Response {
        val uri = session.uri
        val fileUrl = session.parameters["file"]?.firstOrNull()
        if (fileUrl != null && !sharedFiles.contains(fileUrl)) {
            return newFixedLengthResponse(
                Response.Status.NOT_FOUND,
                "text/plain",
                "File not found"
            )
        }
        // Matching is by substring and in this order, so a path containing both "image" and
        // "video" goes to the image branch. Image and video share one handler.
        return when {
            uri.contains(IMAGE) -> handleFileRequest(fileUrl, session)
            uri.contains(VIDEO) -> handleFileRequest(fileUrl, session)
            uri.contains(THUMBNAIL) -> handleThumbnailRequest(fileUrl)
            else -> newFixedLengthResponse(
                Response.Status.NOT_FOUND,
                "text/plain",
                "Invalid endpoint"
            )
        }
    }

    private fun handleThumbnailRequest(fileUrl: String?): Response {
        if (fileUrl == null) {
            return newFixedLengthResponse(
                Response.Status.BAD_REQUEST,
                "text/plain",
                "Missing file URL"
            )
        }

        return try {
            // The retriever is released in finally, so native resources are freed even when
            // setDataSource throws.
            val retriever = MediaMetadataRetriever()
            val art = try {
                retriever.setDataSource(fileUrl)
                retriever.embeddedPicture
            } finally {
                retriever.release()
            }
            // Fall back to a grey placeholder image when the media has no embedded artwork
            val bitmap: Bitmap = if (art != null) {
                BitmapFactory.decodeByteArray(art, 0, art.size)
            } else {
                // Draws a 300x300 light grey square with dark grey text centred horizontally at
                // the middle.
                Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).apply {
                    Canvas(this).apply {
                        drawColor(Color.LTGRAY)
                        val paint = Paint().apply {
                            color = Color.DKGRAY
                            textSize = 40f
                            textAlign = Paint.Align.CENTER
                        }
                        drawText("No Thumbnail", width / 2f, height / 2f, paint)
                    }
                }
            }

            val stream = ByteArrayOutputStream()
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
            val bytes = stream.toByteArray()

            // The whole image is buffered in memory, so its exact size can be sent as the content
            // length.
            newFixedLengthResponse(Response.Status.OK, "image/png", bytes.inputStream(), bytes.size.toLong())
        } catch (e: Exception) {
            Timber.tag(TAG).e(e, "Failed to generate thumbnail")
            newFixedLengthResponse(
                Response.Status.INTERNAL_ERROR,
                "text/plain",
                "Failed to generate thumbnail"
            )
        }
    }

    private fun handleFileRequest(fileUrl: String?, session: IHTTPSession): Response {
        if (fileUrl == null) {
            return newFixedLengthResponse(
                Response.Status.BAD_REQUEST,
                "text/plain",
                "Missing file URL"
            )
        }

        val file = File(fileUrl)

        if (!file.exists()) {
            return newFixedLengthResponse(
                Response.Status.NOT_FOUND,
                "text/plain",
                "File not found"
            )
        }

        return try {
            // Header names are copied with lowercased keys, so the lookup of "range" works
            // whatever case the client used.
            val headers = HashMap<String, String>().apply {
                session.headers.forEach { (key, value) ->
                    this[key.lowercase()] = value
                }
            }

            val fileLength = file.length()
            // On success the stream is handed to the response, and NanoHTTPD reads it while
            // sending the body.
            val inputStream = file.inputStream()
            val response: Response
            val rangeHeader = headers["range"]

            // Answer "Range: bytes=start-end" requests with a partial response so players can seek
            if (rangeHeader != null) {
                val rangeValues = rangeHeader.replace("bytes=", "").split("-")
                // A suffix range such as bytes=-200 leaves an empty first value and means the last
                // 200 bytes.
                val suffixLength = if (rangeValues[0].isEmpty()) rangeValues.getOrNull(1)?.toLongOrNull() else null
                // With a 1000-byte file, bytes=-200 gives start 800 and end 999. bytes=500- gives
                // start 500, and end falls back to 999. A start that does not parse becomes 0.
                val start = if (suffixLength != null) maxOf(0L, fileLength - suffixLength) else rangeValues[0].toLongOrNull() ?: 0L
                // end is capped at fileLength - 1 in both cases, so bytes=0-5000 on a 1000-byte
                // file serves 0-999.
                val end = if (suffixLength != null) fileLength - 1 else minOf(rangeValues.getOrNull(1)?.toLongOrNull() ?: (fileLength - 1), fileLength - 1)

                if (start >= fileLength || end >= fileLength) {
                    // No response takes this stream, so it is closed here.
                    inputStream.close()
                    val res = newFixedLengthResponse(
                        Response.Status.RANGE_NOT_SATISFIABLE,
                        "text/plain",
                        "Requested range not satisfiable"
                    )
                    response = res
                } else {
                    // Moves the stream to start, so the response sends exactly end - start + 1
                    // bytes, for example 100 bytes for bytes=0-99.
                    inputStream.skip(start)
                    val res = newFixedLengthResponse(
                        Response.Status.PARTIAL_CONTENT,
                        getMimeType(file.extension),
                        inputStream,
                        end - start + 1
                    )
                    // Content-Range gives the served span and the full size, for example bytes
                    // 0-99/1000.
                    res.addHeader("Content-Range", "bytes $start-$end/$fileLength")
                    res.addHeader("Accept-Ranges", "bytes")
                    response = res
                }
            } else {
                val res = newFixedLengthResponse(
                    Response.Status.OK,
                    getMimeType(file.extension),
                    inputStream,
                    fileLength
                )
                // Advertises range support so a client can seek with later Range requests.
                res.addHeader("Accept-Ranges", "bytes")
                response = res
            }
            response
        } catch (e: Exception) {
            Timber.tag(TAG).e(e, "Failed to serve file")
            newFixedLengthResponse(
                Response.Status.INTERNAL_ERROR,
                "text/plain",
                "Internal server error"
            )
        }
    }

    @Synchronized
    fun startServer(appContext: Context) {
        if (isServerRunning) {
            Timber.tag(TAG).d("Server already running on port %d", listeningPort)
            return
        }

        // The context is kept in the object for the life of the process, which is why the lint
        // warning is suppressed.
        context = appContext
        assignedPort = getFreePort()
        // Tests the chosen port by binding to it briefly, and picks another one if that bind
        // fails.
        if (!isPortAvailable(assignedPort)) {
            Timber.tag(TAG).w("Port %d is not available", assignedPort)
            assignedPort = getFreePort()
        }

        try {
            // Stops any earlier instance first, so start does not run on a server that is still
            // listening.
            stopServerInternal()

            // In NanoHTTPD, 5000 is the socket read timeout in milliseconds, and false makes the
            // listener a non-daemon thread.
            start(5000, false)

            // If the listener thread is not alive right after start, this is treated as a failure
            // and handled by the catch blocks below.
            if (!isAlive) {
                throw IOException("Server thread failed to start or died immediately")
            }

            isServerRunning = true
            Timber.tag(TAG).d("Server started on port %d", listeningPort)
        } catch (e: SocketException) {
            Timber.tag(TAG).e(e, "Failed to start server on port %d", assignedPort)
            isServerRunning = false
            assignedPort = 0
            stopServerInternal()
        } catch (e: IOException) {
            Timber.tag(TAG).e(e, "Failed to start server on port %d", assignedPort)
            isServerRunning = false
            assignedPort = 0
            stopServerInternal()
        } catch (t: Throwable) {
            Timber.tag(TAG).e(t, "Failed to start server on port %d", assignedPort)
            isServerRunning = false
            assignedPort = 0
            stopServerInternal()
        }
    }

    @Synchronized
    fun stopServer() {
        if (!isServerRunning) {
            Timber.tag(TAG).d("Server is not running")
            return
        }

        stopServerInternal()
    }

    /**
     * Called both on normal stop and on startup failure. If stop() throws, the error is logged and
     * isServerRunning stays unchanged.
     */
    private fun stopServerInternal() {
        try {
            stop()
            isServerRunning = false
            Timber.tag(TAG).d("Server stopped")
        } catch (e: Exception) {
            Timber.tag(TAG).e(e, "Failed to stop server")
        }
    }

    /**
     * Only these four extensions get a specific type, and the match ignores case. Anything else is
     * sent as application/octet-stream.
     */
    private fun getMimeType(extension: String): String {
        return when (extension.lowercase()) {
            "jpg" -> "image/jpeg"
            "jpeg" -> "image/jpeg"
            "png" -> "image/png"
            "mp4" -> "video/mp4"
            else -> "application/octet-stream"
        }
    }

    /**
     * The socket is closed by use as soon as the bind succeeds, so a true result means the port
     * was free only at that moment.
     */
    private fun isPortAvailable(port: Int): Boolean {
        return try {
            ServerSocket(port).use {
                it.reuseAddress = true
                true
            }
        } catch (e: IOException) {
            Timber.tag(TAG).d("Port %d unavailable: %s", port, e.message)
            false
        }
    }

    private fun getFreePort(): Int {
        return try {
            // Binding to port 0 lets the system choose a free port, which is read and then
            // released. On failure the result is 0.
            ServerSocket(0).use {
                it.localPort
            }
        } catch (e: Exception) {
            Timber.tag(TAG).e(e, "No free port")
            0
        }
    }

    private fun getLocalIpAddress(context: Context): String {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivityManager.activeNetwork
        val linkProperties = connectivityManager.getLinkProperties(network)
        return linkProperties?.linkAddresses
            ?.firstOrNull { it.address is Inet4Address }
            ?.address
            ?.hostAddress
            ?: "127.0.0.1"
    }
}

