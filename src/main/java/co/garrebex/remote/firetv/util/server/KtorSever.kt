/*
 * Runs an embedded Ktor server on Netty that streams local media files and audio cover art over
 * HTTP, and builds the URLs other devices use to fetch them. createService picks a port and starts
 * the server in the background; the URL builders then embed that port and the device address into
 * links. The image and video builders add each file path to sharedPaths, and the image and video
 * routes serve only paths found there, so a builder must run before its link is requested. URLs
 * built before createService runs carry port 0.
 */
package co.garrebex.remote.firetv.util.server

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.net.Uri
import co.garrebex.remote.firetv.util.Network
import co.garrebex.remote.firetv.util.file.FileUtil
import io.ktor.http.ContentDisposition
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpStatusCode
import io.ktor.server.application.call
import io.ktor.server.application.install
import io.ktor.server.engine.embeddedServer
import io.ktor.server.netty.Netty
import io.ktor.server.plugins.autohead.AutoHeadResponse
import io.ktor.server.plugins.callloging.CallLogging
import io.ktor.server.plugins.contentnegotiation.ContentNegotiation
import io.ktor.server.plugins.cors.routing.CORS
import io.ktor.server.plugins.defaultheaders.DefaultHeaders
import io.ktor.server.plugins.partialcontent.PartialContent
import io.ktor.server.response.header
import io.ktor.server.response.respondBytes
import io.ktor.server.response.respondFile
import io.ktor.server.response.respondText
import io.ktor.server.routing.get
import io.ktor.server.routing.route
import io.ktor.server.routing.routing
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.ServerSocket
import java.net.URLEncoder
import java.util.concurrent.ConcurrentHashMap

object KtorSever {
    const val Video = "video"
    const val Image = "image"
    private const val THUMBNAIL = "thumbnail"
    private const val FILE = "file"
    /**
     * Zero until createService runs; every URL builder reads it.
     */
    private var port = 0
    /**
     * Concurrent set, because the builders add paths while Netty request threads read them.
     * Entries are exact path strings with a leading slash and are never removed.
     */
    private val sharedPaths = ConcurrentHashMap.newKeySet<String>()

    /**
     * Binding to port 0 lets the OS choose an unused port; the socket is closed at once so Netty
     * can bind that number next.
     */
    private fun getFreePort() : Int {
        val serverSocket = ServerSocket(0)
        val port = serverSocket.localPort
        serverSocket.close()
        return port
    }

    /**
     * wait = false makes start return immediately, so the server keeps running after this returns.
     * Each call picks a new port and starts another server.
     */
    fun createService() {
        port = getFreePort()

        embeddedServer(Netty, port = port) {
            // Every response carries these streaming headers.
            install(DefaultHeaders) {
                header("Accept-Ranges", "bytes")
                header("transferMode.dlna.org", "Streaming")
                header(
                    "contentFeatures.dlna.org",
                    "DLNA.ORG_PN=MPEG_PS_PAL;DLNA.ORG_OP=01;DLNA.ORG_FLAGS=01700000000000000000000000000000"
                )
                header("Connection", "Keep-Alive")
            }
            install(CallLogging)
            install(ContentNegotiation)
            install(AutoHeadResponse)
            install(CORS)
            // PartialContent answers Range requests so players can seek inside large files.
            // AutoHeadResponse answers HEAD requests through the GET routes below.
            install(PartialContent)
            routing {
                route("/$Image") {
                    get("{$FILE...}") {
                        try {
                            Timber.tag(TAG).d("Image ${call.parameters}")
                            // The builders put the path in the query parameter named FILE, and the
                            // handler reads it back from call.parameters under that key.
                            val filePath = call.parameters[FILE]
                            if (filePath != null) {
                                // The existence check and the file send block on disk I/O, so they
                                // run on the IO dispatcher.
                                withContext(Dispatchers.IO) {
                                    val file = File(filePath)
                                    // A path that exists on disk but was never registered gets the
                                    // same 404 as a missing file.
                                    if (filePath !in sharedPaths || !file.exists()) {
                                        call.respondText("File not found", status = HttpStatusCode.NotFound)
                                    } else {
                                        Timber.tag(TAG).d("Image result image")
                                        call.respondFile(file)
                                    }
                                }
                            } else {
                                Timber.tag(TAG).d("Url null")
                                call.respondText("Missing file URL", status = HttpStatusCode.BadRequest)
                            }
                        } catch (ex: Exception) {
                            Timber.tag(TAG).e("Error ${ex.message}")
                            call.respondText("Error reading file", status = HttpStatusCode.InternalServerError)
                        }
                    }
                }

                // Answers with the file's embedded picture, re-encoded as PNG bytes, or 404 when
                // there is none.
                route("/$THUMBNAIL") {
                    get("{$FILE...}") {
                        try {
                            Timber.tag(TAG).d("Thumbnail ${call.parameters}")
                            val filePath = call.parameters[FILE]
                            if (filePath != null) {
                                withContext(Dispatchers.IO) {
                                    val bitMap = decodeBitmap(filePath)
                                    if (bitMap == null) {
                                        call.respondText("No embedded picture", status = HttpStatusCode.NotFound)
                                        // Leaves only the withContext block. The 404 has already
                                        // been sent, so nothing else is written.
                                        return@withContext
                                    }
                                    Timber.tag(TAG).d("Thumb result image")
                                    val outputStream = ByteArrayOutputStream()
                                    bitMap?.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
                                    val byteArray = outputStream.toByteArray()
                                    call.respondBytes(byteArray, ContentType.Image.PNG)
                                }
                            } else {
                                Timber.tag(TAG).d("Url null")
                                call.respondText("Missing file URL", status = HttpStatusCode.BadRequest)
                            }
                        } catch (ex: Exception) {
                            Timber.tag(TAG).e("Error ${ex.message}")
                            call.respondText("Error reading file", status = HttpStatusCode.InternalServerError)
                        }
                    }
                }

                // Like the image route, but adds an attachment header that names the download
                // "video".
                route("/$Video") {
                    get("{$FILE...}") {
                        try {
                            Timber.tag(TAG).d("video ${call.parameters}")
                            val filePath = call.parameters[FILE]
                            if (filePath != null) {
                                withContext(Dispatchers.IO) {
                                    val file = File(filePath)
                                    if (filePath !in sharedPaths || !file.exists()) {
                                        call.respondText("File not found", status = HttpStatusCode.NotFound)
                                    } else {
                                        // The header has to be set before respondFile, because
                                        // that call sends the response.
                                        call.response.header(
                                            HttpHeaders.ContentDisposition,
                                            ContentDisposition.Attachment.withParameter(
                                                ContentDisposition.Parameters.FileName, "video"
                                            ).toString()
                                        )
                                        call.respondFile(file)
                                    }
                                }
                            } else {
                                Timber.tag(TAG).d("Url null")
                                call.respondText("Missing file URL", status = HttpStatusCode.BadRequest)
                            }
                        } catch (ex: Exception) {
                            Timber.tag(TAG).e("Error: ${ex.message}")
                            call.respondText("Error reading file", status = HttpStatusCode.InternalServerError)
                        }
                    }
                }
            }
        }.start(wait = false)
    }

    fun getUrlImageFromUri(context: Context, uri: Uri): String {
        val path = "/${FileUtil.pathFromUri(context, uri)}"
        sharedPaths.add(path)
        val url = "$Image?$FILE=${URLEncoder.encode(path, "UTF-8")}"
        return "http://${Network.getIpAddress()}:$port/$url"
    }

    /**
     * Builds a thumbnail link the same way and registers nothing.
     */
    fun getUrlThumbAudioFormUri(context: Context, uri: Uri): String {
        val path = "/${FileUtil.pathFromUri(context, uri)}"
        val url = "$THUMBNAIL?$FILE=${URLEncoder.encode(path, "UTF-8")}"
        return "http://${Network.getIpAddress()}:$port/$url"
    }

    /**
     * Registers the path and builds the video link in the same way as the image builder.
     */
    fun getUrlVideoFromUri(context: Context, uri: Uri): String {
        val path = "/${FileUtil.pathFromUri(context, uri)}"
        sharedPaths.add(path)
        val url = "$Video?$FILE=${URLEncoder.encode(path, "UTF-8")}"
        return "http://${Network.getIpAddress()}:$port/$url"
    }
    /**
     * The embedded picture of the media file at path (an audio file's cover art), or null when it has none.
     */
    private fun decodeBitmap(path: String): Bitmap? {
        // An exception from setDataSource propagates to the route's catch, which turns it into a
        // 500 response.
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(path)
            retriever.embeddedPicture?.let { BitmapFactory.decodeByteArray(it, 0, it.size) }
        } finally {
            // Releasing in finally frees the retriever even when the file cannot be read.
            retriever.release()
        }
    }

    /**
     * Log tag used by every Timber call in this object.
     */
    const val TAG = "KtorSever"
}
