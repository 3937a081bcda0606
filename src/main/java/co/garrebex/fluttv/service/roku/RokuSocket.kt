/*
 * Talks to a Roku device over its ECP port two ways: plain HTTP requests through the shared
 * ApiRukoService client, and a WebSocket session on the same port. initAddress must run first: it
 * stores the address, points the HTTP service at it, reports through the listener whether the
 * device is a TV, and opens the socket. The socket's authenticate notification is answered with a
 * challenge response and an event subscription. After that, media-player-state-changed
 * notifications for the tracked channel ids drive play and pause reports. cast either sends an
 * input request over the socket or launches the app over HTTP and posts the media there, while
 * getPlayState polls the player once a second until a terminal state. webSocket, urlAddress,
 * isAuth, jobMedia and the request-id counter are shared by all of these paths.
 */
package co.garrebex.fluttv.service.roku

import android.annotation.SuppressLint
import android.util.Log
import co.garrebex.fluttv.community.Community
import co.garrebex.fluttv.service.roku.data.AuthenticationCode
import co.garrebex.fluttv.service.roku.data.MediaRoku
import co.garrebex.fluttv.service.roku.data.MediaRokuType
import co.garrebex.fluttv.service.roku.network.ApiRukoService
import com.google.gson.Gson
import java.io.StringReader
import java.net.URL
import java.nio.charset.StandardCharsets
import java.security.NoSuchAlgorithmException
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString
import org.json.JSONException
import org.json.JSONObject
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserFactory
import timber.log.Timber

/**
 * RokuSocket
 *
 * Manages Roku device communication via WebSocket and HTTP APIs.
 * Handles app detection, media playback, automatic reconnection, and state monitoring.
 */
class RokuSocket {

    /**
     * Receives TV, play-state and seeking notifications. While it is null, every notification is
     * dropped, so set it before initAddress if the TV report matters.
     */
    private var managerListener: Community.ManagerListener? = null
    /**
     * Device address from initAddress. reconnect reuses it to open a new socket, and disconnect
     * sets it to null so that later reconnects do nothing.
     */
    private var urlAddress: String? = null
    /**
     * Counter behind getRequestId. It starts at -1 so the first id handed out is "0", and it is
     * never reset, so ids keep rising across reconnects.
     */
    private var _id: Int = -1

    /**
     * Current session socket. reconnect sets it to null until connectSocket assigns the next one,
     * and sendSocket silently drops messages while it is null.
     */
    private var webSocket: WebSocket? = null
    /**
     * Scope that owns the one polling loop from getPlayState. Cancelling it ends the loop, and
     * getPlayState replaces it on each call.
     */
    private var jobMedia: CoroutineScope? = null
    private var jobReconnect: CoroutineScope? = null

    /**
     * Channel id placed in every socket input request as param-channel-id, and one of the two ids
     * accepted in state notifications.
     */
    private var channelId: String = "15985"
    /**
     * App id launched over HTTP for online media, and the other id accepted in state
     * notifications.
     */
    private var appId: String = "570218"
    /**
     * Guard so that the authenticate notification is answered once per connection. reconnect and
     * disconnect reset it to false.
     */
    private var isAuth: Boolean = false

    companion object {
        /**
         * Shared by the HTTP base URL and the WebSocket URL.
         */
        val PORT = 8060
        /**
         * Created eagerly and returned by instance, so every caller shares one address, socket,
         * listener and polling job.
         */
        private val INSTANCE = RokuSocket()

        val instance: RokuSocket
            get() = INSTANCE

        val TAG = "RokuSocketManager"

    }


    /**
     * Replaces any previous listener; only one listener is kept.
     */
    fun setManagerListener(managerListener: Community.ManagerListener) {
        this.managerListener = managerListener
    }

    /**
     * Initializes connection to Roku device at specified IP address.
     * @param urlAddress The IP address of the Roku device.
     */
    fun initAddress(urlAddress: String) {

        // Stored before the socket opens, so a failure during the first connect can already
        // reconnect to it.
        this.urlAddress = urlAddress
        val baseURL = "http://$urlAddress:$PORT"
        ApiRukoService.instance.configService(baseURL, null)

        // Runs in its own unstored scope, so it cannot be cancelled. The socket connect below
        // starts at once without waiting for this query.
        CoroutineScope(Dispatchers.IO).launch {
            runCatching {
                ApiRukoService.instance.rokuClient.queryDeviceInfo()
            }.onSuccess { response ->
                response.body()?.charStream()?.let { reader ->
                    val text = reader.readText()
                    Timber.tag(TAG).d("--> queryDeviceInfo %s", text)
                    // checkTV falls back to true when the reply has no is-tv element, so the
                    // listener hears true unless the device says otherwise.
                    val isTv = checkTV(text)
                    managerListener?.notifyIsTV(isTv)
                }
            }.onFailure { e ->
                Timber.tag(TAG).d("queryDeviceInfo %s", e.message)
            }
        }

        connectSocket(urlAddress)
    }

    /**
     * Connects to Roku device via WebSocket.
     * @param urlAddress The IP address of the Roku device.
     */
    private fun connectSocket(urlAddress: String) {
        val request = "ws://$urlAddress:$PORT/ecp-session"
        Timber.tag(TAG).d("--> connect")
        // A fresh client is built on every connect or reconnect. The 60-second read timeout makes
        // a silent session fail, and that failure leads to reconnect.
        val client = OkHttpClient.Builder().apply {
            readTimeout(60, TimeUnit.SECONDS)
        }.build()
        // Asks for the ecp-2 subprotocol with an Android origin header.
        val newWebSocketRequest = Request.Builder().apply {
            url(request)
            addHeader("Sec-WebSocket-Origin", "Android")
            addHeader("Sec-WebSocket-Protocol", "ecp-2")
        }.build()
        // Callbacks run on OkHttp's threads, so the shared fields and listener calls below are
        // reached off the main thread.
        webSocket = client.newWebSocket(newWebSocketRequest, object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) {
                Timber.tag(TAG).d("--> onOpen %s", response.toString())
            }

            // Binary frames are only logged; all handling is for text frames.
            override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
                super.onMessage(webSocket, bytes)
                Timber.tag(TAG).d("--> onMessage %s", bytes.toString())
            }

            @SuppressLint("SuspiciousIndentation")
            @Throws(NoSuchAlgorithmException::class)
            override fun onMessage(webSocket: WebSocket, text: String) {
                super.onMessage(webSocket, text)
                Timber.tag(TAG).d("--> onMessage")
                // getString throws JSONException on a missing key, so a notification lacking an
                // expected field is caught and printed below instead of reaching the socket
                // thread.
                try {
                    val jObject = JSONObject(text)
                    // Replies to our own requests carry no notify key and are ignored here.
                    if (!jObject.isNull("notify")) {
                        val typeNotify = jObject.getString("notify")
                        when (typeNotify) {
                            "authenticate" -> {
                                // Only the first authenticate notification of a connection is
                                // answered, because isAuth stays true until reconnect or
                                // disconnect.
                                if (!isAuth) {
                                    isAuth = true
                                    // The same id is used for both the authenticate and the
                                    // request-events messages.
                                    val currentId = getRequestId()
                                    val paramChallenge: String =
                                        jObject.getString("param-challenge")
                                    // Order matters on the wire: the challenge response is sent
                                    // before the event subscription.
                                    sendSocketAuthenticate(currentId, paramChallenge)
                                    sendSocketRequestEvents(currentId)
                                    // Cancels any pending reconnect scope once the session is
                                    // authenticated.
                                    jobReconnect?.cancel()
                                }
                            }

                            "media-player-state-changed" -> {
                                // A notification is acted on when it names either channelId or
                                // appId, so both socket casts and HTTP-launched casts are tracked.
                                if (jObject.getString("param-channel-id") == channelId ||
                                    jObject.getString("param-channel-id") == appId
                                ) {
                                    // Notifications without a state field, and states other than
                                    // the three below, are ignored.
                                    if (!jObject.isNull("param-media-player-state")) {
                                        when (jObject.getString("param-media-player-state")) {
                                            "pause" -> {
                                                managerListener?.notifyMediaPlayState(Community.StateInfo(isPlaying = false))
                                            }

                                            "play" -> {
                                                managerListener?.notifyMediaPlayState(Community.StateInfo(isPlaying = true))
                                            }

                                            "buffer" -> {
                                                managerListener?.notifyMediaPlayState(Community.StateInfo(isPlaying = false))
                                                Community.SeekingInfo(
                                                    duration = 0,
                                                    position = 0,
                                                )
                                                // Buffering starts the HTTP polling loop;
                                                // getPlayState cancels any earlier loop first, so
                                                // repeated buffer events still leave only one
                                                // poller.
                                                getPlayState()
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                super.onFailure(webSocket, t, response)
                Timber.tag(TAG).d("--> onFailure %s", t.message)
                // Every failure opens a new socket straight away, using the address from
                // initAddress, unless disconnect has cleared it.
                reconnect()
            }

            // A clean close only logs; unlike onFailure it does not reconnect.
            override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                super.onClosed(webSocket, code, reason)
                Timber.tag(TAG).d( "--> onClosed")
            }
        })
    }

    /**
     * Disconnects from the Roku device and cancels ongoing jobs.
     */
    fun disconnect() {
        // Cleared so that the next connection answers its authenticate notification again.
        isAuth = false
        // Stops the polling loop so no more notifications reach the listener after disconnect.
        jobMedia?.cancel()
        // With no address left, the failure that the cancel fires opens no new socket.
        urlAddress = null
        webSocket?.cancel()
    }

    /**
     * When socket disconnected, reconnect to socket.
     */
    fun reconnect() {
        // Also called from onFailure. It drops the old socket before connectSocket assigns the new
        // one, so sends made in between are dropped.
        Timber.tag(TAG).d("reconnect")
        isAuth = false
        webSocket?.cancel()
        webSocket = null
        // Does nothing after disconnect, because urlAddress is null then.
        urlAddress?.let { connectSocket(it) }
    }

    /**
     * Casts a Media item to the connected Roku device by constructing the appropriate ECP string.
     * @param mediaRoku The MediaRoku object containing URL, title, and thumbnail.
     * @throws Exception If the URL is invalid.
     */
    fun cast(mediaRoku: MediaRoku) {
        // Polling stops when a cast starts. It restarts only when the device sends a buffer
        // notification or a caller invokes getPlayState.
        jobMedia?.cancel()
        // An id is consumed on every cast, including online types that never use this event.
        val currentId = getRequestId()
        val event = LinkedHashMap<String, Any>().apply {
            this["request"] = "input"
            this["request-id"] = currentId
            this["param-channel-id"] = channelId
        }
        // Photo, video and audio go out as a socket input request whose param-params field holds a
        // nested JSON string. The online types go through castOnline over HTTP.
        when (mediaRoku.type) {
            MediaRokuType.IPTV,
            MediaRokuType.Youtube,
            MediaRokuType.OnlineMedia,
            MediaRokuType.OnlineImages -> {
                jobMedia?.cancel()
                castOnline(mediaRoku)
            }

            MediaRokuType.Photo -> {
                // URL throws MalformedURLException on a malformed url. It is used only to take the
                // host, and it is not caught in cast.
                val uri = URL(mediaRoku.url)
                val mediaUrl = mediaRoku.url!!
                val prefetch = mediaRoku.url
                val h = uri.host.toString()
                // LinkedHashMap keeps insertion order, so Gson writes the keys in exactly this
                // order.
                val node = LinkedHashMap<String, String>().apply {
                    this["a"] = "sta"
                    this["t"] = "p"
                    this["u"] = mediaUrl
                    this["prefetch"] = prefetch ?: ""
                    this["h"] = h
                    this["tr"] = "cut"
                }

                val nodeJson = Gson().toJson(node)
                event["param-params"] = replaceParam(nodeJson)
                val eventJson = Gson().toJson(event)
                sendSocket(replaceParam(eventJson))

            }

            MediaRokuType.Video -> {
                val uri = URL(mediaRoku.url)
                val mediaUrl = mediaRoku.url!!
                // For video, the host is followed by a colon; photo and audio send the bare host.
                val h = uri.host + ":"
                val k = mediaRoku.thumbnail!!
                // For example, a mimeType of "video/mp4" gives "mp4".
                val videoFormat = mediaRoku.mimeType?.split("/")?.lastOrNull()!!
                val videoName = mediaRoku.title!!
                val node = LinkedHashMap<String, String>().apply {
                    this["a"] = "sta"
                    this["t"] = "v"
                    this["u"] = mediaUrl
                    this["h"] = h
                    this["k"] = k
                    this["videoformat"] = videoFormat
                    this["videoname"] = videoName
                    // The resolution and frame rate are the same fixed strings for every video.
                    this["videoresolution"] = "720"
                    this["framerate"] = "30"
                }

                val nodeJson = Gson().toJson(node)
                event["param-params"] = replaceParam(nodeJson)
                val eventJson = Gson().toJson(event)
                sendSocket(replaceParam(eventJson))
            }

            MediaRokuType.Audio -> {
                val uri = URL(mediaRoku.url)
                val mediaUrl = mediaRoku.url!!
                val h = uri.host.toString()
                // Every dot is removed from the title, so "song.mp3" becomes "songmp3". The same
                // text is sent as both album name and song name.
                val albumName = mediaRoku.title?.replace(".", "")
                // Audio fields fall back to empty strings, so missing metadata still yields a
                // complete node.
                val songFormat = mediaRoku.mimeType?.split("/")?.lastOrNull() ?: ""
                val arburl = mediaRoku.thumbnail ?: ""
                val artistName = mediaRoku.artist ?: ""
                val songName = mediaRoku.title?.replace(".", "")
                val node = LinkedHashMap<String, String>().apply {
                    this["a"] = "sta"
                    this["t"] = "a"
                    this["u"] = mediaUrl
                    this["h"] = h
                    this["albumname"] = albumName ?: ""
                    this["songformat"] = songFormat
                    this["albumarturl"] = arburl
                    this["artistname"] = artistName
                    this["songname"] = songName ?: ""
                }

                val nodeJson = Gson().toJson(node)
                event["param-params"] = replaceParam(nodeJson)
                val eventJson = Gson().toJson(event)
                sendSocket(replaceParam(eventJson))
            }


            else -> {}
        }

    }


    /**
     * Checks whether appId appears in the device's active apps response.
     * @param appId The ID of the Roku app to check.
     * @return A flow emitting `true` if the app id is listed, `false` otherwise.
     */
    private fun isInstalledApp(appId: String): Flow<Boolean> {
        // Emits at most one value. On a request failure it emits nothing, so firstOrNull gives
        // null, which callers treat as false.
        return flow {
            runCatching {
                ApiRukoService.instance.rokuClient.queryActiveApps()
            }.onSuccess { response ->
                response.body()?.charStream()?.let { reader ->
                    val text = reader.readText()
                    // A plain substring test on the raw reply, not an XML parse, so any occurrence
                    // of the id text counts as present.
                    if (text.contains(appId)) {
                        emit(true)
                    } else {
                        emit(false)
                    }
                    Timber.tag(TAG).d("--> queryActiveApps")
                }
            }.onFailure { e ->
                Timber.tag(TAG).d("--> queryActiveApps %s", e.toString())
            }
        }
    }

    /**
     * Launches the Roku app specified by appId, installing it when it is not present.
     * @param appId The ID of the Roku app to launch.
     * @return A flow emitting `true` once the app is launched, `false` on failure.
     */
    private suspend fun isLaunchedChannel(appId: String): Flow<Boolean> {
        // The branch is chosen by the HTTP reason phrase in raw.message, not by the status code.
        return flow {
            try {
                runCatching {
                    ApiRukoService.instance.rokuClient.launchApp(appId)
                }.fold(
                    onSuccess = { bodyHttp ->
                        Timber.tag(TAG).d("--> launchApp $bodyHttp")
                        val raw = bodyHttp.raw()
                        if (raw.message == "OK" || raw.message == "No Content") {
                            delay(500)
                            emit(true)
                        } else if (raw.message == "Not Found") {
                            // If the app is not listed as active, an install request is sent and
                            // nothing is emitted, so the collector in castOnline receives no value
                            // and casts nothing.
                            if (!(isInstalledApp(appId).firstOrNull() ?: false)) {
                                ApiRukoService.instance.rokuClient.install(appId)
                            } else {
                                delay(500)
                                emit(true)
                            }
                        } else {
                            // Any other reason phrase is handled the same way as "Not Found".
                            if (!(isInstalledApp(appId).firstOrNull() ?: false)) {
                                ApiRukoService.instance.rokuClient.install(appId)
                            } else {
                                delay(500)
                                emit(true)
                            }
                        }
                    },
                    onFailure = { e ->
                        Timber.tag(TAG).d("--> launchApp %s", e.toString())
                        emit(false)
                    }
                )
            } catch (e: Throwable) {
                Timber.tag("_isLaunchedChannel").d("--> isLaunchedChannel failed")
                emit(false)
            }
        }
    }

    /**
     * Polls the media player state every second and reports it to the listener.
     */
    fun getPlayState() {
        // Ensures a single poller: the previous scope is cancelled before the new one is stored.
        jobMedia?.cancel()
        // Mutable holder captured by the coroutine. It remembers the position from the previous
        // poll and starts at 0.
        val lastPosition = object {
            var value: Long = 0
        }
        jobMedia = CoroutineScope(Dispatchers.IO).apply {
            launch {
                while (isActive) {
                    // The first query happens one second after start, then every second until the
                    // scope is cancelled.
                    delay(1000)
                    // With no socket, the loop keeps running and only logs; it resumes querying
                    // once a new socket is assigned.
                    if (webSocket != null) {
                        try {
                            runCatching {
                                ApiRukoService.instance.rokuClient.queryMediaPlayer()
                            }.onSuccess { response ->
                                val data = response.body()?.charStream()?.readText()
                                data?.let {
                                    Timber.tag(TAG).d("--> queryMediaPlayer")
                                    Timber.tag(TAG).d("--> getPositionMedia ${getPositionMedia(it)}")
                                    // The state is the state attribute of the first player
                                    // element, or null if there is none or parsing fails.
                                    when (getStateMedia(it)) {
                                        "play" -> {
                                            val mPosition = getPositionMedia(it)
                                            val mDuration = getDurationMedia(it)
                                            managerListener?.notifyMediaSeeking(
                                                Community.SeekingInfo(
                                                    duration = mDuration.toLong(),
                                                    position = mPosition.toLong()
                                                )
                                            )

                                            // Trace: positions 0, 0 do nothing, because
                                            // lastPosition is still 0. Then 5000 reports playing
                                            // and stores 5000. A second 5000 reports ended and
                                            // cancels the poll.
                                            if (lastPosition.value != mPosition.toLong()) {
                                                managerListener?.notifyMediaPlayState(Community.StateInfo(isPlaying = true))
                                                lastPosition.value = mPosition.toLong()
                                            } else if (lastPosition.value != 0L) {
                                                jobMedia?.cancel()
                                                managerListener?.notifyMediaPlayState(
                                                    Community.StateInfo(
                                                        isEnded = true
                                                    )
                                                )
                                            }

                                            Timber.tag(TAG).d("--> Check State getStateMedia")
                                            // Compared as strings. For example, duration "120000"
                                            // with position "120000" reports ended. The "0" check
                                            // skips streams that report no duration.
                                            if (getDurationMedia(it) == mPosition && getDurationMedia(it) != "0") {
                                                managerListener?.notifyMediaPlayState(
                                                    Community.StateInfo(
                                                        isEnded = true
                                                    )
                                                )
                                                jobMedia?.cancel()
                                            }
                                        }

                                        "stop" -> {
                                            managerListener?.notifyMediaPlayState(
                                                Community.StateInfo(
                                                    isEnded = true
                                                )
                                            )
                                            Timber.tag(TAG).d("--> Check End stop")
                                            jobMedia?.cancel()
                                        }

                                        "close" -> {
                                            jobMedia?.cancel()
                                        }

                                        "pause" -> {
                                            managerListener?.notifyMediaPlayState(Community.StateInfo(isPlaying = false))
                                            Timber.tag(TAG).d("--> Check Pause pause")
                                        }

                                        // No player element, or unparseable XML: keep polling.
                                        null -> {}

                                        else -> {
                                            // Any other state is checked for error="true" on the
                                            // reply; only then does polling stop with an error
                                            // report.
                                            if (getErrorMedia(it) == "true") {
                                                managerListener?.notifyMediaPlayState(
                                                    Community.StateInfo(
                                                        error = true
                                                    )
                                                )
                                                jobMedia?.cancel()
                                                Timber.tag(TAG).d("--> Check Error")
                                            }
                                        }
                                    }
                                }
                            }.onFailure { e ->
                                Timber.tag(TAG).d(e)
                            }
                        } catch (e: Exception) {
                            // Logs with the same tag used by isLaunchedChannel.
                            Timber.tag("_isLaunchedChannel").d( Log.getStackTraceString(e))
                        }
                    } else { // disconnected from the device
                        Timber.tag(TAG).d("--> getPlayState disconnect")
                    }
                }
            }
        }
    }

    /**
     * Parses XML string to determine if the device is a TV.
     * @param xml The XML string containing device information.
     * @return the is-tv value, or true when the XML has no is-tv node.
     */
    private fun checkTV(xml: String): Boolean {
        // Defaults to true, so a reply without an is-tv element counts as a TV.
        var isTv = true
        val factory = XmlPullParserFactory.newInstance()
        val xpp = factory.newPullParser()

        xpp.setInput(StringReader(xml))
        var eventType = xpp.eventType
        while (eventType != XmlPullParser.END_DOCUMENT) {
            if (eventType == XmlPullParser.START_TAG && xpp.name == "is-tv") {
                // Reached a is-tv node!
                eventType = xpp.next()
                isTv = java.lang.Boolean.parseBoolean(xpp.text)
                break
            }
            eventType = xpp.next()
        }
        return isTv
    }

    /**
     * Streams media that is on-demand or live channel associated with the current platform, as appropriate.
     * @param media The MediaRoku object containing URL and metadata.
     */
    private fun castOnline(media: MediaRoku) {
        // This catch covers only the synchronous launch of the coroutines; failures inside them
        // are handled by their own runCatching blocks.
        try {
            when (media.type) {
                MediaRokuType.Youtube,
                MediaRokuType.IPTV,
                MediaRokuType.OnlineMedia -> {
                    CoroutineScope(Dispatchers.IO).launch {
                        // The flow yields at most one value, and only true leads to posting the
                        // media. A false, or no value at all, casts nothing.
                        isLaunchedChannel(appId).collectLatest {
                            if (it) {
                                runCatching {
                                    // Without NO_WRAP, Android's Base64 adds line breaks, and trim
                                    // removes the trailing newline from the encoded title.
                                    val titleEncode = android.util.Base64.encodeToString(
                                        media.title?.toByteArray(StandardCharsets.UTF_8),
                                        android.util.Base64.NO_PADDING
                                    )
                                    val title = titleEncode.trim()
                                    val event = mapOf(
                                        "mediaType" to "video",
                                        "url" to media.url!!,
                                        "title" to title,
                                        "urlImage" to media.thumbnail!!
                                    )

                                    Timber.tag(TAG).d("--> castMediaContent 1 %s", event.toString())

                                    // The media reaches the launched app through the HTTP input
                                    // call, not through the socket.
                                    ApiRukoService.instance.rokuClient.input(event)
                                }.onSuccess { bodyHttp ->
                                    Timber.tag(TAG).d("--> castMediaContent 2 $bodyHttp")
                                }.onFailure { ex ->
                                    Timber.tag(TAG).d("--> castMediaContent %s", ex.toString())
                                }
                            }
                        }
                    }
                }
                // Images send only a media type and url, with no title or thumbnail.
                MediaRokuType.OnlineImages -> {
                    CoroutineScope(Dispatchers.IO).launch {
                        isLaunchedChannel(appId).collectLatest {
                            if (it) {
                                runCatching {
                                    val event = mapOf(
                                        "mediaType" to "photo",
                                        "url" to media.url!!
                                    )

                                    Timber.tag(TAG).d("--> castMediaContent 1 %s", event.toString())

                                    ApiRukoService.instance.rokuClient.input(event)
                                }.onSuccess { bodyHttp1 ->
                                    Timber.tag(TAG).d("--> castMediaContent 2 $bodyHttp1")
                                }.onFailure { ex ->
                                    Timber.tag(TAG).d("--> castMediaContent %s", ex.toString())
                                }
                            }
                        }

                    }
                }
                else -> {}
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * Stops polling the media player state.
     */
    fun stopMedia() {
        // Ends the polling loop only; the socket session stays open.
        jobMedia?.cancel()
    }

    private fun replaceParam(data: String): String {
        return data.replace("\\u003d", "=", false).removeSuffix("\\")
    }


    /// ECP - WebSocket
    @Throws(NoSuchAlgorithmException::class)
    private fun sendSocketAuthenticate(currentId: String, paramChallenge: String) {
        // The response to the device's challenge is computed by AuthenticationCode.parseCode and
        // sent with the same request id as the subscription.
        var event = mapOf (
            "request" to "authenticate",
            "request-id" to currentId,
            "param-response" to AuthenticationCode.parseCode( paramChallenge )
        )
        val requestEventID = Gson().toJson(event)
        sendSocket(requestEventID)
    }

    /**
     * Subscribes to device notifications. Each event name is prefixed with '+' and all names go in
     * one comma-separated string; only media-player-state-changed is handled in onMessage.
     */
    private fun sendSocketRequestEvents(currentId: String) {
        val event: MutableMap<String, String> = LinkedHashMap()
        event["request"] = "request-events"
        event["request-id"] = currentId
        event["param-events"] =
            "+language-changed,+language-changing,+media-player-state-changed,+plugin-ui-run,+plugin-ui-run-script,+plugin-ui-exit,+screensaver-run,+screensaver-exit,+plugins-changed,+sync-completed,+power-mode-changed,+volume-changed,+textedit-opened,+textedit-closed,+textedit-changed,+device-name-changed,+device-location-changed,+audio-setting-changed,+audio-settings-invalidated,+language-changed,+language-changing,+media-player-state-changed,+plugin-ui-run,+plugin-ui-run-script,+plugin-ui-exit,+screensaver-run,+screensaver-exit,+plugins-changed,+sync-completed,+power-mode-changed,+volume-changed,+textedit-opened,+textedit-closed,+textedit-changed,+device-name-changed,+device-location-changed,+audio-setting-changed,+audio-settings-invalidated,+language-changed,+language-changing,+media-player-state-changed,+plugin-ui-run,+plugin-ui-run-script,+plugin-ui-exit,+screensaver-run,+screensaver-exit,+plugins-changed,+sync-completed,+power-mode-changed,+volume-changed,+textedit-opened,+textedit-closed,+textedit-changed,+device-name-changed,+device-location-changed,+audio-setting-changed,+audio-settings-invalidated,+language-changed,+language-changing,+media-player-state-changed,+plugin-ui-run,+plugin-ui-run-script,+plugin-ui-exit,+screensaver-run,+screensaver-exit,+plugins-changed,+sync-completed,+power-mode-changed,+volume-changed,+textedit-opened,+textedit-closed,+textedit-changed,+device-name-changed,+device-location-changed,+audio-setting-changed,+audio-settings-invalidated"
        val requestEvent = Gson().toJson(event)
        sendSocket(requestEvent)
    }

    /**
     * Fire and forget: the result of send is not checked, and nothing is sent while webSocket is
     * null.
     */
    private fun sendSocket(data: String) {
        Timber.tag(TAG).d("--> sendSocket %s", data)

        webSocket?.send(data)
    }

    /**
     * Pre-increments, so successive calls return "0", "1", "2", and so on.
     */
    private fun getRequestId(): String {
        ++_id
        return _id.toString()
    }


    /**
     * Sends a single Play key press over the socket. No playback state is tracked here, so the
     * device decides whether this plays or pauses.
     */
    fun sendPlayPause() {
        val currentId = getRequestId()
        val event: MutableMap<String, Any> = LinkedHashMap()
        event["request"] = "key-press"
        event["request-id"] = currentId
        event["param-key"] = "Play"
        val requestEvent = Gson().toJson(event)
        sendSocket(requestEvent)
    }

    /**
     * Returns the state attribute of the first player element. Returns null when there is none or
     * when parsing throws, since the exception is printed and swallowed.
     */
    private fun getStateMedia(xml: String): String? {
        var eventType: Int
        var state: String? = null
        try {
            val factory = XmlPullParserFactory.newInstance()
            val xpp = factory.newPullParser()
            xpp.setInput(StringReader(xml))
            eventType = xpp.eventType
            while (eventType != XmlPullParser.END_DOCUMENT) {
                if (eventType == XmlPullParser.START_TAG) {
                    if (xpp.name == "player") {
                        state = xpp.getAttributeValue(null, "state")
                        break
                    }
                }
                eventType = xpp.next()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return state
    }

    private fun getDecoderStateMedia(xml: String): String {
        // Text between decoder_state=" and the next quote, so decoder_state="open" gives "open".
        // Returns an empty string when the attribute is absent.
        var decoderState = xml.substringAfter("decoder_state=\"", "").substringBefore("\"")
        return decoderState
    }

    /**
     * Blank input short-circuits to "0", which the polling loop treats as no progress.
     */
    private fun getPositionMedia(xml: String): String {
        if (xml.isBlank()) {
            return "0"
        }
        // Only whole milliseconds followed by " ms" match. For example, <position>61500
        // ms</position> gives "61500", and anything else leaves "0".
        val regex = "<position>(\\d+) ms</position>"
        val p: Pattern = Pattern.compile(regex)
        val matcher = p.matcher(xml)
        var position = "0"
        // Runs at most once because of the break, so only the first match is used.
        while (matcher.find()) {
            val value = matcher.group(1)?.trim()
            if (value != null) {
                position = value
            }
            break
        }
        return position
    }

    private fun getDurationMedia(xml: String): String {
        if (xml.isBlank()) {
            return "0"
        }
        // Same pattern as position. For example, <duration>120000 ms</duration> gives "120000",
        // and no match leaves "0".
        val regex = "<duration>(\\d+) ms</duration>"
        val p: Pattern = Pattern.compile(regex)
        val matcher = p.matcher(xml)
        var duration = "0"
        while (matcher.find()) {
            val value = matcher.group(1)?.trim()
            if (value != null) {
                duration = value
            }
            break
        }
        return duration
    }

    private fun getErrorMedia(xml: String): String {
        // Takes the first error=" attribute anywhere in the reply, whatever element it belongs to.
        // Returns "" when there is none, which the polling loop treats as no error.
        val error = xml.substringAfter("error=\"", "")
           .substringBefore("\"")
        return error
    }

}
