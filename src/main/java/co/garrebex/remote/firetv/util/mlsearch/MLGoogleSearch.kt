/*
 * Runs web searches by downloading a results page with OkHttp and passing the HTML to a per-type
 * JavaScript function executed in QuickJS. The JSON that function returns is decoded into
 * MLGoogleSearchResult items plus an optional continuation request for the next page. search
 * starts either a fresh query (a key without a continuation) or a follow-up page (a continuation
 * without a key). Each outcome goes through the completed callback as results, an error string,
 * the next request and a success flag. Downloads use OkHttp's blocking execute, so they hold the
 * thread that calls in. searchYoutubeWithContinuation instead posts a request directly and walks
 * the returned JSON itself, without JavaScript.
 */
package co.garrebex.remote.firetv.util.mlsearch

import android.util.Log
import co.garrebex.remote.firetv.util.getSpecificJsonByPath
import co.garrebex.remote.firetv.util.mlsearch.models.MLCustomUserAgent
import co.garrebex.remote.firetv.util.mlsearch.models.MLGoogleSearchContinuationRequest
import co.garrebex.remote.firetv.util.mlsearch.models.MLGoogleSearchResult
import co.garrebex.remote.firetv.util.mlsearch.models.MLGoogleSearchType
import co.garrebex.remote.firetv.util.toJsonElement
import com.quickjs.JSArray
import com.quickjs.QuickJS
import kotlinx.serialization.builtins.ArraySerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

object MLGoogleSearch {
    /**
     * One client instance is shared by every request this object makes.
     */
    private val client = OkHttpClient()
    private val tag = "MLGoogleSearch"

    /**
     * Host of the image search page, from the setting (system property) "mlsearch.image.baseUrl",
     * so that a run can serve the page from this machine.
     */
    val imageSearchBaseUrl: String
        get() = System.getProperty("mlsearch.image.baseUrl") ?: "https://www.google.com"

    val json = Json { configureJson(this) }

    /**
     * This instance decodes the script output in parse; lenient mode accepts loosely formed JSON
     * such as unquoted keys.
     */
    private fun configureJson(builder: JsonBuilder) {
        builder.isLenient = true
        builder.ignoreUnknownKeys = false
        builder.encodeDefaults = true
    }

    /**
     * Exactly one of key and continuation must be non-null. If both or neither are given, no
     * branch matches and completed is never invoked.
     */
    suspend fun search(
        key: String? = null,
        continuation: MLGoogleSearchContinuationRequest? = null,
        type: MLGoogleSearchType = MLGoogleSearchType.IMAGE,
        userAgent: String? = null,
        completed: (List<MLGoogleSearchResult>, String?, MLGoogleSearchContinuationRequest?, Boolean) -> Unit
    ) {
        if (key != null && continuation == null) {
            if (type == MLGoogleSearchType.LINKS_YOUTUBE) {
                completed.invoke(emptyList(), "Don't support", null, false)
                return
            }
            // loadHTML reports (html, error), and parseIfPresent turns a null html into a failed
            // callback that carries the download error.
            loadHTML(
                key = key,
                type = type,
                userAgent = userAgent,
                completed = { html, error -> parseIfPresent(type, completed, html, error) },
            )
        } else if (key == null && continuation != null) {
            // These continuation types are refused before any download happens.
            if (continuation.type == MLGoogleSearchType.YOUTUBE_TRENDING || continuation.type == MLGoogleSearchType.SOUND_CLOUD) {
                completed.invoke(emptyList(), "Don't support", null, false)
                return
            }
            // The URL is the base plus the already joined query string. Non-empty jsonParams turn
            // the download into a POST. Parsing uses continuation.type, else the type argument.
            performDownload(
                url = continuation.requestURL + continuation.joinParams,
                userAgent = userAgent ?: MLCustomUserAgent.NORMAL.userAgent,
                postParams = continuation.jsonParams ?: emptyMap(),
                completed = { html, error -> parseContinuation(completed, continuation.type ?: type, continuation, html, error) },
            )
        }
    }

    /**
     * Posts continuation.jsonParams as a JSON body to requestURL without setting a User-Agent,
     * then reads video entries straight from the response JSON. Any thrown exception ends in the
     * outer catch, which reports an empty list and false.
     */
    fun searchYoutubeWithContinuation(
        continuation: MLGoogleSearchContinuationRequest,
        completed: (List<MLGoogleSearchResult>, String?, MLGoogleSearchContinuationRequest?, Boolean) -> Unit
    ) {
        try {
            val requestUrl = continuation.requestURL
            val requestBuilder = Request.Builder().url(requestUrl)
            val jsonParams = continuation.jsonParams.toJsonElement()
            val postParams = Json.encodeToString(JsonElement.serializer(), jsonParams)
            val postBody = postParams.toRequestBody()
            requestBuilder.post(postBody)
            val request = requestBuilder.build()
            val call = client.newCall(request)
            val res = call.execute()
            // A non-success HTTP status ends the call as a failure, carrying the status message.
            if (!res.isSuccessful) {
                val err = res.message
                res.close()
                Log.e(tag, "searchMusicWithContinuation() $err")
                completed.invoke(emptyList(), res.message, null, false)
                return
            }
            val strResponse = res.body?.string()
            if (strResponse == null) {
                val err = res.message
                Log.e(tag, "searchMusicWithContinuation() $err")
                completed.invoke(emptyList(), "Response success without body", null, false)
                return
            }
            // This uses the default Json rather than the lenient instance, so malformed JSON
            // throws and lands in the outer catch.
            val json = Json.decodeFromString(JsonElement.serializer(), strResponse)

            // When the path yields nothing the list is empty, and the call still succeeds with no
            // items.
            val videoItems = json.getSpecificJsonByPath(listOf(
                    "onResponseReceivedCommands",
                    "appendContinuationItemsAction",
                    "continuationItems",
                    "itemSectionRenderer",
                    "contents"
                )
            )?.jsonArray ?: listOf()

            val items = arrayListOf<MLGoogleSearchResult>()
            for (video in videoItems) {
                try {
                    // The regex runs over the item re-encoded in compact form, so it matches the
                    // first "videoId" field at any depth; {"a":{"videoId":"abc"}} gives abc.
                    val videoId = "\"videoId\":\"(.*?)\"".toRegex()
                        .find(Json.encodeToString(JsonElement.serializer(), video))?.groupValues?.get(
                            1
                        )

                    // An item without videoWithContextRenderer is skipped, even when an id was
                    // found.
                    val videoRenderer =
                        video.getSpecificJsonByPath(listOf("videoWithContextRenderer"))
                            ?: continue

                    if (videoId != null) {
                        // Every URL is derived from the id alone. The page URL and site hold the
                        // same watch URL, and the resolution and channel fields stay empty.
                        val thumbUrl = "https://i.ytimg.com/vi/$videoId/hqdefault.jpg"
                        val pageUrl = "https://www.youtube.com/watch?v=$videoId"
                        val searchValue = "https://www.youtube.com/watch?v=$videoId"

                        val videoName = videoRenderer.jsonObject.getSpecificJsonByPath(listOf("headline", "runs", "text")
                        )?.jsonPrimitive?.content ?: ""
                        val length = videoRenderer.jsonObject.getSpecificJsonByPath(listOf("lengthText", "runs", "text")
                        )?.jsonPrimitive?.content ?: ""

                        items.add(
                            MLGoogleSearchResult(
                                id = videoId,
                                thumbnail = thumbUrl,
                                url = pageUrl,
                                resolution = "",
                                resolutionThumb = "",
                                site = searchValue,
                                title = videoName,
                                channel = "",
                                duration = length,
                                isLive = false
                            )
                        )
                    }
                } catch (e: Throwable) {
                    // A failure on one item is logged and the loop continues, so one bad entry
                    // does not drop the whole page.
                    Log.e(tag, "searchMusicWithContinuation() ${e.message}", e)
                }
            }

            // If reading the token throws, newContinuation stays null and paging ends. A missing
            // token path instead gives a copy whose token is null.
            var newContinuation: MLGoogleSearchContinuationRequest? = null
            try {
                val token = json.getSpecificJsonByPath(listOf(
                        "onResponseReceivedCommands",
                        "appendContinuationItemsAction",
                        "continuationItems",
                        "continuationItemRenderer",
                        "continuationEndpoint",
                        "continuationCommand",
                        "token"
                    )
                )?.jsonPrimitive?.content
                newContinuation = continuation.copy(token = token)
            } catch (e: Throwable) {
                Log.e(tag, "searchMusicWithContinuation() ${e.message}", e)
            }
            // Success is reported with an empty error string even when no items were collected.
            completed.invoke(items, "", newContinuation, true)
        } catch (e: Throwable) {
            Log.e(tag, "searchMusicWithContinuation() ${e.message}", e)
            completed.invoke(emptyList(), e.message, null, false)
        }
    }

    // MARK: Private
    private fun loadHTML(
        key: String,
        type: MLGoogleSearchType,
        userAgent: String?,
        completed: (String?, String?) -> Unit
    ) {
        // A blank key finishes with a null html and an empty error, which parseIfPresent reports
        // as an empty failed result.
        val q = key.trim()
        if (q.isEmpty()) {
            completed.invoke(null, "")
            return
        }
        // type.buildQuery turns the trimmed query into the full URL. The normal user agent is used
        // when none is passed.
        performDownload(
            url = type.buildQuery(q),
            userAgent = userAgent ?: MLCustomUserAgent.NORMAL.userAgent,
            completed = completed,
        )
    }

    /**
     * Runs the type's script with the trimmed HTML and the type's ordinal. The script must return
     * a JSON object with an optional "data" array and an optional "continuation" object. Any
     * exception from the script or from decoding is reported as a failure with its message.
     */
    private fun parse(
        html: String,
        type: MLGoogleSearchType,
        completed: (List<MLGoogleSearchResult>, String?, MLGoogleSearchContinuationRequest?, Boolean) -> Unit
    ) {
        if (type == MLGoogleSearchType.LINKS_YOUTUBE) {
            completed.invoke(emptyList(), "Don't support", null, false)
            return
        }
        val rawHTML = html.trim()
        if (rawHTML.isEmpty()) {
            completed.invoke(emptyList(), "", null, false)
            return
        }
        try {
            val result = performJavaScript(
                funcName = type.funcName,
                jsCode = type.funcCode,
                arguments = listOf(
                    rawHTML,
                    type.ordinal,
                )
            )
            val resultJson = json.decodeFromString(JsonObject.serializer(), result)
            val resultsArray = arrayListOf<MLGoogleSearchResult>()
            if (resultJson["data"] != null) {
                val data = resultJson["data"]
                // "data" is re-encoded to text and decoded as an array of objects. A non-array
                // value or a non-object element therefore throws and fails the whole parse.
                val dataString = json.encodeToString(JsonElement.serializer().nullable, data)
                val dataArray = json.decodeFromString(ArraySerializer(JsonObject::class, JsonObject.serializer()), dataString)
                for (item in dataArray) {
                    // A missing key becomes an empty string, and a non-primitive value throws.
                    val id = item["id"]?.jsonPrimitive?.content ?: ""
                    val thumbUrl = item["thumbnail"]?.jsonPrimitive?.content ?: ""
                    val url = item["url"]?.jsonPrimitive?.content ?: ""
                    val resolution = item["resolution"]?.jsonPrimitive?.content ?: ""
                    val resolutionThumb = item["resolutionThumb"]?.jsonPrimitive?.content ?: ""
                    val site = item["site"]?.jsonPrimitive?.content ?: ""
                    val title = item["title"]?.jsonPrimitive?.content ?: ""
                    val channel = item["channel"]?.jsonPrimitive?.content ?: ""
                    val duration = item["duration"]?.jsonPrimitive?.content ?: ""
                    // toBoolean on the nullable string is true only for "true" in any case. A
                    // missing isLive therefore gives false.
                    val isLive = item["isLive"]?.jsonPrimitive?.content.toBoolean()
                    val gif = MLGoogleSearchResult(
                        id = id,
                        thumbnail = thumbUrl,
                        url = url,
                        resolution = resolution,
                        resolutionThumb = resolutionThumb,
                        site = site,
                        title = title,
                        channel = channel,
                        duration = duration,
                        isLive = isLive
                    )
                    resultsArray.add(gif)
                }
            }
            var continuationRequest: MLGoogleSearchContinuationRequest? = null
            val continuationObj = resultJson["continuation"]
            if (continuationObj != null) {
                // A "continuation" value that is not an object throws here.
                val jsonObj = json.decodeFromJsonElement(JsonObject.serializer(), continuationObj)
                val requestURL = jsonObj["requestURL"]?.jsonPrimitive?.content ?: ""
                val joinParams = jsonObj["joinParams"]?.jsonPrimitive?.content ?: ""
                // jsonParams is read from the "jsonParams" field. It is a map only when that
                // field is a JSON object, otherwise null.
                val jsonParams = parseJsonElementToHashMap(jsonObj["jsonParams"])
                // A missing token becomes "" rather than null. For that reason,
                // handleContinuationResult always sees a non-null token on requests built here.
                val token = jsonObj["token"]?.jsonPrimitive?.content ?: ""
                // The request keeps the current type, so the next page is parsed by the same
                // script.
                continuationRequest = MLGoogleSearchContinuationRequest(
                    type = type,
                    requestURL = requestURL,
                    joinParams = joinParams,
                    jsonParams = jsonParams,
                    token = token,
                )
            }
            completed.invoke(resultsArray, "", continuationRequest, true)
        } catch (e: Throwable) {
            Log.e(tag, "parse()", e)
            completed.invoke(emptyList(), e.message, null, false)
        }
    }

    /**
     * Sends a GET with only a User-Agent header when postParams is empty. Otherwise it sends a
     * POST whose body is the params as JSON text, with no media type set.
     */
    private fun performDownload(
        url: String,
        userAgent: String,
        postParams: Map<String, Any> = emptyMap(),
        completed: (String?, String?) -> Unit
    ) {
        try {
            val request: Request
            if (postParams.isEmpty()) {
                val requestBuilder = Request.Builder()
                requestBuilder.url(url)
                requestBuilder.addHeader("User-Agent", userAgent)
                request = requestBuilder.build()
            } else {
                val requestBuilder = Request.Builder()
                requestBuilder.url(url)
                val jsonParams = postParams.toJsonElement()
                val jsonData = Json.encodeToString(JsonElement.serializer(), jsonParams)
                requestBuilder.post(jsonData.toRequestBody())
                requestBuilder.addHeader("User-Agent", userAgent)
                request = requestBuilder.build()
            }
            val call = client.newCall(request)
            val res = call.execute()
            // The body is read whatever the status code is, so an error page is passed on as html.
            // Only a null body or an exception produces an error.
            val strResult = res.body?.string()
            if (strResult != null) {
                completed.invoke(strResult, null)
            } else {
                completed.invoke(null, "Content html is empty!")
            }
        } catch (e: Throwable) {
            Log.e(tag, "performDownload()", e)
            // The exception message is used, or "" when it is null.
            completed.invoke(null, e.message ?: "")
        }
    }

    private fun performJavaScript(
        funcName: String,
        jsCode: String,
        arguments: List<Any>,
    ): String {
        // Each call gets a fresh runtime, which use closes afterwards. jsCode must define
        // funcName. Every argument is passed as its string form, so ordinal 3 arrives as "3", and
        // the function must return a string.
        val runtime = QuickJS.createRuntime()
        runtime.use {
            val context = runtime.createContext()
            context.executeVoidScript(jsCode, null)
            val args = JSArray(context)
            for (arg in arguments) {
                args.push(arg.toString())
            }

            val result: String = context.executeStringFunction(funcName, args)
            return result
        }
    }

    private fun parseIfPresent(
        type: MLGoogleSearchType,
        completed: (List<MLGoogleSearchResult>, String?, MLGoogleSearchContinuationRequest?, Boolean) -> Unit,
        html: String?,
        ignore: String?,
    ) {
        // A null html means the download failed, so its error is passed through unchanged.
        if (html != null) {
            parse(html, type, completed)
        } else {
            completed.invoke(emptyList(), ignore, null, false)
        }
    }

    /**
     * Wraps completed so that a parsed follow-up page goes through handleContinuationResult,
     * together with the request that fetched it.
     */
    private fun parseContinuation(
        completed: (List<MLGoogleSearchResult>, String?, MLGoogleSearchContinuationRequest?, Boolean) -> Unit,
        type: MLGoogleSearchType,
        request: MLGoogleSearchContinuationRequest,
        html: String?,
        error: String?,
    ) {
        if (html == null) {
            completed.invoke(emptyList(), error, null, false)
        } else {
            parse(
                html = html,
                type = type,
                completed = { results, parseError, newRequest, finished ->
                    handleContinuationResult(request, type, completed, results, parseError, newRequest, finished)
                },
            )
        }
    }

    /**
     * Chooses the request handed back for the next page, and always copies the original joinParams
     * onto newRequest. For YOUTUBE or YOUTUBE_TRENDING with a token, the original request is
     * reused. Its jsonParams gain "continuation" = token, so token "abc" makes the next POST carry
     * {"continuation":"abc"}; a null jsonParams stores nothing. Other types take newRequest.
     */
    private fun handleContinuationResult(
        request: MLGoogleSearchContinuationRequest,
        type: MLGoogleSearchType,
        completed: (List<MLGoogleSearchResult>, String?, MLGoogleSearchContinuationRequest?, Boolean) -> Unit,
        results: List<MLGoogleSearchResult>,
        error: String?,
        newRequest: MLGoogleSearchContinuationRequest?,
        finished: Boolean,
    ) {
        var nextRequest: MLGoogleSearchContinuationRequest? = request
        newRequest?.joinParams = request.joinParams
        if (newRequest?.token != null) {
            when (type) {
                // YouTube continues with the original request, its JSON body carrying the continuation token
                MLGoogleSearchType.YOUTUBE, MLGoogleSearchType.YOUTUBE_TRENDING -> {
                    newRequest.token?.let { request.jsonParams?.put("continuation", it.toJsonElement()) }
                }
                else -> nextRequest = newRequest
            }
        } else {
            // With no newRequest, nextRequest becomes null. A newRequest without a token is
            // returned as it is.
            nextRequest = newRequest
        }
        // An empty results list always ends paging by passing null, whatever request was chosen.
        completed.invoke(results, error, if (results.isNotEmpty()) nextRequest else null, finished)
    }
}

/**
 * Copies the top-level entries of a JSON object into a mutable HashMap, so keys such as
 * "continuation" can be added later. Any other element, including null, gives null.
 */
fun parseJsonElementToHashMap(jsonElement: JsonElement?): HashMap<String, JsonElement>? {
    return when (jsonElement) {
        is JsonObject -> {
            val hashMap = HashMap<String, JsonElement>()
            for ((key, value) in jsonElement) {
                hashMap[key] = value
            }
            hashMap
        }
        else -> null
    }
}
