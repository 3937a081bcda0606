/*
 * Fetches search pages over HTTP with one shared OkHttp client and runs a per-type JavaScript
 * extractor on each page in a fresh QuickJS runtime. The JSON that the extractor returns becomes a
 * list of MLGoogleSearchResult plus an optional continuation request for the next page. search is
 * the entry point: a key goes through loadHTML, performDownload and parse, while a continuation is
 * downloaded from requestURL plus joinParams and parsed again, with its token carried forward.
 * searchYoutubeWithContinuation POSTs jsonParams and reads the response JSON by key paths, with no
 * JavaScript. Every path reports once through a callback of results, message, next continuation
 * and success flag, and all network calls are blocking execute calls on the calling thread.
 */
package co.garrebex.mlsearchkit.mlsearch

import android.util.Log
import co.garrebex.mlsearchkit.mlsearch.models.MLCustomUserAgent
import co.garrebex.mlsearchkit.mlsearch.models.MLGoogleSearchContinuationRequest
import co.garrebex.mlsearchkit.mlsearch.models.MLGoogleSearchResult
import co.garrebex.mlsearchkit.mlsearch.models.MLGoogleSearchType
import co.garrebex.mlsearchkit.utils.getSpecificJsonByPath
import co.garrebex.mlsearchkit.utils.toJsonElement
import com.quickjs.JSArray
import com.quickjs.QuickJS
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.builtins.ArraySerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.util.HashMap
import java.util.regex.Pattern

object MLGoogleSearch {
    /**
     * Shared by every download in this object, including searchYoutubeWithContinuation.
     */
    private val client: OkHttpClient = OkHttpClient()
    private val tag: String = MLGoogleSearch::class.java.simpleName
    /**
     * Used only to decode the extractor's output in parse. ignoreUnknownKeys lets that output
     * carry fields that this code never reads.
     */
    val json = Json {
        ignoreUnknownKeys = true
        isLenient = false
        coerceInputValues = true
    }

    private fun loadHTML(
        key: String,
        type: MLGoogleSearchType,
        userAgent: String?,
        callback: (String?, String?) -> Unit
    ) {
        val trimmedKey = key.trim()
        // A blank key gives the callback a null page and an empty message, so search reports
        // failure with "" as its message.
        if (trimmedKey.isEmpty()) {
            callback(null, "")
            return
        }
        val url = type.buildQuery(trimmedKey)
        // Falls back to the NORMAL user agent when the caller gives none.
        performDownload(url = url, userAgent = userAgent ?: MLCustomUserAgent.NORMAL.userAgent, callback = callback)
    }

    @OptIn(ExperimentalSerializationApi::class)
    private fun parse(
        html: String,
        type: MLGoogleSearchType,
        completed: (List<MLGoogleSearchResult>, String?, MLGoogleSearchContinuationRequest?, Boolean) -> Unit
    ){
        // LINKS_YOUTUBE is also rejected here, so it fails even when it arrives through a
        // continuation.
        if (type == MLGoogleSearchType.LINKS_YOUTUBE) {
            completed(listOf(), "Don't support", null, false)
            return
        }
        val trimmedHTML = html.trim()
        if (trimmedHTML.isEmpty()) {
            completed(listOf(), "", null, false)
            return
        }

        try {
            // Every argument reaches JavaScript as a string, so the ordinal 3 arrives as "3". The
            // function named by funcName must return the text of a JSON object.
            val rawJSONResult = performJavaScript(functionName = type.funcName, jsCode = type.funcCode, arguments = listOf(trimmedHTML, type.ordinal))

            val jsonParse = json.decodeFromString(JsonObject.serializer(), rawJSONResult)
            var searchResults: MutableList<MLGoogleSearchResult> = mutableListOf()

            // "data" must be a JSON array of objects. The cast works because JsonArray is a
            // List<JsonElement>. Anything else throws and is caught below. A single non-object
            // element also makes the array decode fail, which drops the whole page.
            val searchResultsData = jsonParse["data"]
            searchResultsData?.let {
                @Suppress("UNCHECKED_CAST")
                val listJSONData = json.encodeToString(ListSerializer(JsonElement.serializer()), searchResultsData as List<JsonElement>)
                val dataArr = json.decodeFromString(ArraySerializer<JsonObject, JsonObject>(JsonObject.serializer()), listJSONData)
                for (i in dataArr.indices) {
                    val dataJSONObject = dataArr[i].jsonObject
                    // A missing field becomes "". A JSON null field gives the text "null". isLive
                    // is true only for the text "true" in any case, and a missing value gives
                    // false.
                    val searchResult = MLGoogleSearchResult(
                        id = dataJSONObject["id"]?.jsonPrimitive?.content ?: "",
                        thumbnail = dataJSONObject["thumbnail"]?.jsonPrimitive?.content ?: "",
                        url = dataJSONObject["url"]?.jsonPrimitive?.content ?: "",
                        resolution = dataJSONObject["resolution"]?.jsonPrimitive?.content ?: "",
                        resolutionThumb = dataJSONObject["resolutionThumb"]?.jsonPrimitive?.content ?: "",
                        site = dataJSONObject["site"]?.jsonPrimitive?.content ?: "",
                        title = dataJSONObject["title"]?.jsonPrimitive?.content ?: "",
                        channel = dataJSONObject["channel"]?.jsonPrimitive?.content ?: "",
                        duration = dataJSONObject["duration"]?.jsonPrimitive?.content ?: "",
                        isLive = dataJSONObject["isLive"]?.jsonPrimitive?.content.toBoolean(),
                    )
                    searchResults += searchResult
                }
            }

            // Stays null when the extractor returns no "continuation" key, so the caller sees no
            // next page.
            var continuation: MLGoogleSearchContinuationRequest? = null
            val continuationJSONData = jsonParse["continuation"]
            continuationJSONData?.let {
                // Throws if "continuation" is not an object. jsonParams is kept only when it is
                // itself an object and is null otherwise.
                val continuationJSONObject = json.decodeFromJsonElement(JsonObject.serializer(), continuationJSONData)
                continuation = MLGoogleSearchContinuationRequest(
                    type = type,
                    requestURL = continuationJSONObject["requestURL"]?.jsonPrimitive?.content ?: "",
                    joinParams = continuationJSONObject["joinParams"]?.jsonPrimitive?.content ?: "",
                    jsonParams = parseJsonElementToHashMap(continuationJSONObject["jsonParams"]),
                    token = continuationJSONObject["token"]?.jsonPrimitive?.content ?: "",
                )
            }

            // Reported as success even when "data" was absent or empty.
            completed(searchResults, "", continuation, true)
        } catch (cause: Throwable) {
            Log.e(tag, "parse()", cause)
            // Failures in the script, in JSON decoding or in the casts all end here with an empty
            // list and the exception message, which may be null.
            completed(listOf(), cause.message, null, false)
        }
    }

    private fun performDownload(
        url: String,
        userAgent: String,
        jsonData: Map<String, Any?> = mapOf(),
        callback: (String?, String?) -> Unit
    ) {
        try {
            // An empty jsonData map sends a GET. Otherwise the map is sent as a JSON POST body,
            // with no content type set by toRequestBody().
            val httpRequest: Request = if (jsonData.isEmpty()) {
                Request.Builder()
                    .url(url)
                    .addHeader("User-Agent", userAgent)
                    .build()
            } else {
                val requestBody = Json.encodeToString(JsonElement.serializer(), jsonData.toJsonElement())
                Request.Builder()
                    .url(url)
                    .post(requestBody.toRequestBody())
                    .addHeader("User-Agent", userAgent)
                    .build()
            }
            val response = client.newCall(httpRequest).execute()
            // The body is read whatever the HTTP status, so an error page is handed on as HTML.
            val htmlContent = response.body?.string()
            if (htmlContent != null) {
                callback(htmlContent, null)
            } else {
                callback(null, "Content html is empty!")
            }
        } catch (cause: Throwable) {
            Log.e(tag, "performDownload()", cause)
            // Network and IO failures give a null page, with "" when the exception has no message.
            callback(null, cause.message ?: "")
        }
    }

    private fun performJavaScript(functionName: String, jsCode: String, arguments: List<Any>): String {
        // A new runtime is made for each call and closed by use when the block ends, so no
        // JavaScript state is kept between parses.
        val quickJS = QuickJS.createRuntime()
        return quickJS.use {
            val context = quickJS.createContext()
            // The script is run first so that the function it defines exists before it is called
            // by name.
            context.executeVoidScript(jsCode, null)
            val args = JSArray(context)
            for (arg in arguments) {
                args.push(arg.toString())
            }
            val result: String = context.executeStringFunction(functionName, args)
            result
        }
    }

    /**
     * Exactly one of key and continuation must be set. If both or neither are set, no branch runs
     * and completed is never called.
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
                completed(listOf(), "Don't support", null, false)
                return
            }
            // A null page (blank key or failed download) calls completed with the error message.
            loadHTML(key, type, userAgent) { html, message ->
                html?.let {
                    parse(it, type, completed)
                } ?: completed(listOf(), message, null, false)
            }
        } else if (key == null && continuation != null) {
            if (continuation.type == MLGoogleSearchType.YOUTUBE_TRENDING || continuation.type == MLGoogleSearchType.SOUND_CLOUD) { // Continuation is not supported for YOUTUBE_TRENDING & SOUND_CLOUD
                completed(listOf(), "Don't support", null, false)
                return
            }
            // The next URL is plain concatenation: requestURL "a" with joinParams "b" gives "ab".
            val url = continuation.requestURL + continuation.joinParams
            performDownload(
                url = url,
                userAgent = userAgent ?: MLCustomUserAgent.NORMAL.userAgent,
                jsonData = continuation.jsonParams ?: mapOf()
            ) { html, message ->
                if (html == null) {
                    completed(listOf(), message, null, false)
                    return@performDownload
                }
                // For YOUTUBE and YOUTUBE_TRENDING, a copy of the caller's request carrying the new
                // token is handed back. The new token is written into jsonParams under "continuation",
                // so the next POST body includes it. Other types return the freshly parsed
                // continuation.
                parse(html, continuation.type ?: type) { json, error, nextContinuation, hasContinuation ->
                    nextContinuation?.joinParams = continuation.joinParams
                    // Because parse fills a missing token with "", this check passes whenever a
                    // continuation was parsed, even one with an empty token.
                    var resultContinuation = nextContinuation
                    if (nextContinuation?.token != null) {
                        when (continuation.type ?: type) {
                            MLGoogleSearchType.YOUTUBE, MLGoogleSearchType.YOUTUBE_TRENDING -> {
                                // The returned request keeps the caller's URL, joinParams and
                                // params and changes only the token.
                                resultContinuation = continuation.copy(token = nextContinuation.token)
                                nextContinuation.token?.let {
                                    // This updates the caller's own map in place, so the request
                                    // the caller still holds also sends the new token on its next
                                    // use.
                                    continuation.jsonParams?.put("continuation", it.toJsonElement())
                                }
                            }

                            else -> { }
                        }
                    }
                    // The continuation is dropped when the page gave no results, which ends
                    // paging. The success flag from parse is passed on unchanged.
                    completed(
                        json,
                        error,
                        if (json.isNotEmpty()) resultContinuation else null,
                        hasContinuation
                    )
                }
            }
        }
    }

    /**
     * Blocks the calling thread and sends no User-Agent header. The continuation items are read
     * directly from the response JSON, without the JavaScript extractor.
     */
    fun searchYoutubeWithContinuation(
        request: MLGoogleSearchContinuationRequest,
        completed: (List<MLGoogleSearchResult>, String?, MLGoogleSearchContinuationRequest?, Boolean) -> Unit
    ) {
        val result = mutableListOf<MLGoogleSearchResult>()
        try {
            val urlRequest = request.requestURL
            val requestBody = Json.encodeToString(JsonElement.serializer(), request.jsonParams.toJsonElement())
            val httpRequest = Request.Builder().url(urlRequest).post(requestBody.toRequestBody()).build()
            client.newCall(httpRequest).execute().let { response ->
                if (!response.isSuccessful) {
                    Log.e(tag, "searchMusicWithContinuation() ${response.message}")
                    completed(listOf(), response.message, null, false)
                    response.close()
                    return
                }
                response.body?.string()?.let { body ->
                    val jsonBody = Json.decodeFromString(JsonElement.serializer(), body)
                    // Looks for the items under this chain of keys, with an empty list when the
                    // path is absent. A value there that is not an array throws and is caught by
                    // the outer handler.
                    val items = getSpecificJsonByPath(
                        jsonElement = jsonBody,
                        keys = listOf(
                            "onResponseReceivedCommands",
                            "appendContinuationItemsAction",
                            "continuationItems",
                            "itemSectionRenderer",
                            "contents"
                        )
                    )?.jsonArray ?: emptyList()
                    items.forEach { item ->
                        try {
                            // The id is the first "videoId" anywhere in the item's serialized
                            // JSON, so an item containing "videoId":"abc" yields abc.
                            val regex = Pattern.compile("\"videoId\":\"(.*?)\"").toRegex()
                            val jsonStringItem = Json.encodeToString(JsonElement.serializer(), item)
                            val matcher = regex.find(jsonStringItem)
                            val id = matcher?.groupValues?.get(1)
                            val videoWithContextRenderer = getSpecificJsonByPath(jsonElement = item, keys = listOf("videoWithContextRenderer"))
                            // Only items that have both a videoWithContextRenderer and an id are
                            // kept. The thumbnail and watch URL are built from the id.
                            videoWithContextRenderer?.let {
                                if (id != null) {
                                    val url = "https://www.youtube.com/watch?v=${id}"
                                    result.add(
                                        element = MLGoogleSearchResult(
                                            id = id,
                                            thumbnail = "https://i.ytimg.com/vi/${id}/hqdefault.jpg",
                                            url = "https://www.youtube.com/watch?v=$id",
                                            resolution = "",
                                            resolutionThumb = "",
                                            title = getSpecificJsonByPath(jsonElement = videoWithContextRenderer.jsonObject, keys = listOf("headline", "runs", "text"))?.jsonPrimitive?.content ?: "",
                                            channel = "",
                                            duration = getSpecificJsonByPath(jsonElement = videoWithContextRenderer.jsonObject, keys = listOf("lengthText", "runs", "text"))?.jsonPrimitive?.content ?: "",
                                            site = url,
                                            isLive = false
                                        )
                                    )
                                }
                            }
                        } catch (cause: Throwable) {
                            // A broken item is logged and skipped, and the remaining items are
                            // still processed.
                            Log.e(tag, "searchMusicWithContinuation() ${cause.message}", cause)
                        }
                    }
                    // The next token is read by key path. When the path is absent, the copy keeps
                    // the same URL and params with a null token.
                    val continuation = try {
                        request.copy(
                            token = getSpecificJsonByPath(
                                jsonElement = jsonBody,
                                keys = listOf(
                                    "onResponseReceivedCommands",
                                    "appendContinuationItemsAction",
                                    "continuationItems",
                                    "continuationItemRenderer",
                                    "continuationEndpoint",
                                    "continuationCommand",
                                    "token"
                                )
                            )?.jsonPrimitive?.content
                        )
                    } catch (cause: Throwable) {
                        Log.e(tag, "searchMusicWithContinuation() ${cause.message}", cause)
                        null
                    }
                    // Reported as success even when no items matched.
                    completed(result, "", continuation, true)
                } ?: run {
                    // A successful response with no body is reported as a failure.
                    Log.e(tag, "searchMusicWithContinuation() ${response.message}")
                    completed(listOf(), "Response success without body", null, false)
                }
            }
        } catch (cause: Throwable) {
            // Request failures and a body that is not valid JSON end here with an empty list.
            Log.e(tag, "searchMusicWithContinuation() ${cause.message}", cause)
            completed(listOf(), cause.message, null, false)
        }
    }
}

/**
 * Copies the entries of a JSON object into a mutable HashMap, so {"a":1} gives a=1. A null input,
 * array or primitive gives null, which leaves the continuation's jsonParams unset.
 */
fun parseJsonElementToHashMap(jsonElement: JsonElement?): HashMap<String, JsonElement?>? {
    return if (jsonElement is JsonObject) {
        val hashMap = HashMap<String, JsonElement?>()
        for ((key, value) in jsonElement) {
            hashMap[key] = value
        }
        hashMap
    } else {
        null
    }
}
