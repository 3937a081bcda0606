/*
 * Fetches song searches, follow-on search pages, single-track details, playlist searches and chart
 * data from YouTube Music's JSON endpoints, and turns each response into Music, MusicArtist and
 * SearchResult values. getKey must run first: it loads the home page and pulls the API key and
 * client name and version out of the HTML into an AuthInfo. The search, continuation, player and
 * playlist methods need that AuthInfo, while the three chart methods send a fixed client identity
 * of their own. A search returns a continuation token for searchMusicWithContinuation, whose
 * result carries the next token, so pages are read in that order. Every public method catches all
 * Throwables, logs them and returns null or an empty result, and a bad list entry drops only that
 * entry.
 */
package co.garrebex.mlsearchkit.mlyoutubemusic

import android.util.Log

import co.garrebex.mlsearchkit.mlyoutubemusic.models.AuthInfo
import okhttp3.JavaNetCookieJar
import co.garrebex.mlsearchkit.mlyoutubemusic.models.Music
import co.garrebex.mlsearchkit.mlyoutubemusic.models.MusicArtist
import co.garrebex.mlsearchkit.mlyoutubemusic.models.SearchResult
import co.garrebex.mlsearchkit.utils.getSpecificJsonByPath

import java.net.CookieManager
import java.net.CookiePolicy

import kotlin.time.DurationUnit
import kotlin.time.toDuration

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * A singleton, so every caller shares the one OkHttp client and cookie store below. All methods
 * call execute(), which blocks the calling thread on network I/O, so on Android they must run off
 * the main thread.
 */
object MLYoutubeMusic {

    // Search request params selecting the songs filter
    private const val MUSIC_SONGS = "Eg-KAQwIARAAGAAgACgAMABqChAEEAUQAxAKEAk%3D"
    // Search request params selecting the playlists filter
    private const val PLAYLIST_MUSIC_SONGS = "EgeKAQQoADgBahIQAxAEEA4QChAJEAUQERAQEBU%3D"
    /**
     * Shared by the three chart methods; unlike the search URLs it carries no API key, so the
     * chart calls work without getKey.
     */
    private const val urlChart = "https://charts.youtube.com/youtubei/v1/browse?alt=json"
    /**
     * Used as the Log tag for every error logged in this object.
     */
    private val tag = this::class.java.simpleName

    /**
     * Keeps every cookie a response sets, in memory only, for the life of the process.
     */
    private val cookieManager: CookieManager = CookieManager().apply {
        setCookiePolicy(CookiePolicy.ACCEPT_ALL)
    }
    /**
     * Adapts the java.net store to OkHttp, so cookies set by one response, such as the home page
     * that getKey loads, are sent on later requests to the same host.
     */
    private val cookieJar = JavaNetCookieJar(cookieManager)

    /**
     * Every request made by the methods below passes through this interceptor before it is sent.
     */
    private val client: OkHttpClient = OkHttpClient.Builder()
        .cookieJar(cookieJar)
        .addInterceptor { chain ->
            val request = chain.request().newBuilder()
            // Gives each outgoing request a desktop browser User-Agent, including the API POSTs,
            // which set no headers of their own.
            request.addHeader(
                "User-Agent",
                "Mozilla/5.0 (Macintosh; Intel Mac OS X 10.15; rv:109.0) Gecko/20100101 Firefox/115.0"
            )
            // Sends the rebuilt request, so the added header is what goes out.
            chain.proceed(request.build())
        }
        .build()

    /**
     * Makes one GET of the home page and runs three regexes over the raw HTML. Each lazy (.*?)
     * capture stops at the first closing quote, so ,"innertubeApiKey":"abc" yields abc. If any of
     * the three fields is missing, its match is null and the !! throws, which the catch turns into
     * null. A null body also gives null. The AuthInfo it returns feeds searchMusic,
     * searchMusicWithContinuation, getMusicInfo and searchPlayListMusic.
     */
    fun getKey(): AuthInfo? {
        return try {
            val request = Request.Builder()
                .url("https://music.youtube.com")
                .apply {
                    // Set on this request itself; the client's interceptor then adds its own
                    // User-Agent header as well.
                    addHeader(
                        "User-Agent",
                        "Mozilla/5.0 (Macintosh; Intel Mac OS X 10.15; rv:109.0) Gecko/20100101 Firefox/115.0,gzip(gfe)"
                    )
                }.build()
            // The whole page is read into memory as one string before any regex runs.
            val response = client.newCall(request).execute().body?.string()
            if (response != null) {
                var match = Regex(",\"innertubeApiKey\":\"(.*?)\"")
                    .find(response)
                // Only the first occurrence in the page is used; groupValues[1] is the captured
                // text, without the surrounding quotes.
                val key = match!!.groupValues[1]

                match = Regex(",\"interfaceName\":\"(.*?)\"")
                    .find(response)
                val clientName = match!!.groupValues[1]

                match = Regex(",\"interfaceVersion\":\"(.*?)\"")
                    .find(response)
                val clientVersion = match!!.groupValues[1]
                // Key, client name and client version are all taken from the same page.
                return AuthInfo(key, clientName, clientVersion)
            }
            null
        } catch (e: Throwable) {
            // Network errors, a missing field and body-reading errors all end here and give null.
            Log.e(tag, "getKey()", e)
            null
        }
    }

    /**
     * Posts the query with the songs filter and maps each shelf item to a Music. It returns those
     * items plus the next-page token. A non-2xx response or any failure outside the per-item loop
     * gives an empty SearchResult.
     */
    fun searchMusic(query: String, authInfo: AuthInfo): SearchResult {
        try {
            // Builds {"client":{"clientName":..,"clientVersion":..}} from the values getKey
            // scraped. The other AuthInfo methods build the same object.
            val context = buildJsonObject {
                put("client", buildJsonObject {
                    put("clientName", authInfo.clientName)
                    put("clientVersion", authInfo.clientVersion)
                })
            }
            val data = buildJsonObject {
                put("context", context)
                // Put as a JSON string value, so the encoder escapes quotes and other special
                // characters in the query.
                put("query", query)
                put("params", MUSIC_SONGS)
            }

            // The key is placed in the URL as-is, with no encoding.
            val url = "https://music.youtube.com/youtubei/v1/search?key=${
                authInfo.key
            }&prettyPrint=false"

            val request = Request.Builder()
                .url(url)
                .post(Json.encodeToString(data).toRequestBody())
                .build()

            val response = client.newCall(request).execute()

            // Closing releases the connection, since the body is never read on this path.
            if (!response.isSuccessful) {
                Log.e(tag, "searchMusic() ${response.message}")
                response.close()
                return SearchResult(listOf())
            }

            // The response is read once into res; both the JSON parse and the continuation regex
            // below work on this string.
            val res = response.body!!.string()
            // If any step of this path is missing, searchResult is null: the loop is skipped and
            // only the continuation token is still looked for.
            val searchResult = Json
                .decodeFromString<JsonElement>(res)
                .getSpecificJsonByPath(
                    listOf(
                        "contents",
                        "tabbedSearchResultsRenderer",
                        "tabs",
                        "tabRenderer",
                        "content",
                        "sectionListRenderer",
                        "contents",
                        "musicShelfRenderer",
                        "contents",
                    )
                )
                ?.jsonArray
            val listOfMusic = mutableListOf<Music>()

            // Each item has its own try, so a malformed item is logged and dropped without losing
            // the rest.
            searchResult?.forEach {
                try {
                    val pattern = Regex("\"videoId\":\"(.*?)\"")
                    // Re-encodes the item to text and takes the first "videoId" value found
                    // anywhere in it, however deeply nested; null when there is none.
                    val videoId = pattern.find(Json.encodeToString(it))?.groupValues?.get(1)

                    // Runs of the second flex column; run 4 of these is read as the duration
                    // below. get(1) throws when there is only one column, which drops the item.
                    val songsJson = it.getSpecificJsonByPath(
                        listOf(
                            "musicResponsiveListItemRenderer",
                            "flexColumns"
                        )
                    )?.run {
                        this.jsonArray
                            .get(1)
                            .getSpecificJsonByPath(
                                listOf(
                                    "musicResponsiveListItemFlexColumnRenderer",
                                    "text",
                                    "runs"
                                )
                            )?.jsonArray
                    }
                    // Runs of the first flex column; the text of its first run becomes the title.
                    val artistWrapper = it.getSpecificJsonByPath(
                        listOf(
                            "musicResponsiveListItemRenderer",
                            "flexColumns"
                        )
                    )
                        ?.jsonArray?.first()
                        ?.getSpecificJsonByPath(
                            listOf(
                                "musicResponsiveListItemFlexColumnRenderer",
                                "text",
                                "runs"
                            )
                        )?.jsonArray

                    // Runs of the last flex column; run 0 gives the artist name. With exactly two
                    // columns, this is the same array as songsJson.
                    val authors = it.getSpecificJsonByPath(
                        listOf(
                            "musicResponsiveListItemRenderer",
                            "flexColumns"
                        )
                    )
                        ?.jsonArray?.lastOrNull()
                        ?.getSpecificJsonByPath(
                            listOf(
                                "musicResponsiveListItemFlexColumnRenderer",
                                "text",
                                "runs"
                            )
                        )?.jsonArray

                    // An item missing any of these three is skipped without a log. artistWrapper
                    // is not checked here, so if it is null the !! below throws and the catch
                    // drops the item.
                    if (authors != null && videoId != null && songsJson != null) {
                        val title = artistWrapper!!.first().jsonObject["text"]!!
                            .jsonPrimitive.content

                        // The thumbnail URL is built from the videoId rather than read from the
                        // response.
                        val thumb = "https://i.ytimg.com/vi/${videoId}/hqdefault.jpg"

                        val artist = authors[0].jsonObject["text"]!!.jsonPrimitive.content

                        // Kept as the raw run text. It is null if that run has no "text"; fewer
                        // than five runs throws and drops the item.
                        val duration = songsJson[4].jsonObject["text"]?.jsonPrimitive?.content

                        // The view count is 0 and the artist id and avatar are empty, because
                        // these search items are not read for them.
                        listOfMusic.add(
                            Music(
                                videoId,
                                title,
                                0L,
                                thumb,
                                MusicArtist("", artist, 0L, ""),
                                duration
                            )
                        )
                    }
                } catch (e: Throwable) {
                    Log.e(tag, "searchMusic() ${e.message}", e)
                }
            }

            // Token for requesting the next page of results
            val continuationMatch = Regex("\"continuation\":\"(.*?)\"").find(res)
            // With one capture group, a successful match always has two groupValues, so this is
            // just a null check. For res containing "continuation":"abc", the groups are the whole
            // match and abc, so the token is abc.
            val continuation =
                if ((continuationMatch?.groupValues?.size ?: 0) > 1)
                    continuationMatch!!.groupValues[1]
                else
                    null
            // The token is the first continuation value anywhere in the response, and it is
            // returned even when no items were parsed.
            return SearchResult(listOfMusic, continuation)
        } catch (e: Throwable) {
            // Reached on a JSON parse error or a missing body; the method then falls through to
            // the empty result.
            Log.e(tag, "searchMusic() ${e.message}", e)
        }
        return SearchResult(listOf())
    }

    /**
     * Fetches the page after a search, using a token from searchMusic or from an earlier call to
     * this method. The body carries only the client context. The token goes, unencoded, into both
     * the ctoken and continuation URL parameters, and the returned SearchResult holds the token
     * for the following page.
     */
    fun searchMusicWithContinuation(continuation: String, authInfo: AuthInfo): SearchResult {
        try {
            val context = buildJsonObject {
                put("client", buildJsonObject {
                    put("clientName", authInfo.clientName)
                    put("clientVersion", authInfo.clientVersion)
                })
            }
            val data = buildJsonObject {
                put("context", context)
            }

            val url = "https://music.youtube.com/youtubei/v1/search?ctoken=${
                continuation
            }&continuation=$continuation&type=next&key=${
                authInfo.key
            }&prettyPrint=false"

            val request = Request.Builder()
                .url(url)
                .post(Json.encodeToString(data).toRequestBody())
                .build()

            val response = client.newCall(request).execute()

            // As in searchMusic, the unread response is closed and an empty result is returned.
            if (!response.isSuccessful) {
                Log.e(tag, "searchMusicWithContinuation() ${response.message}")
                response.close()
                return SearchResult(listOf())
            }

            val res = response.body!!.string()
            // The token is taken from the raw text before parsing, so it does not depend on the
            // JSON path below.
            val continuationMatch = Regex("\"continuation\":\"(.*?)\"").find(res)
            val newContinuation =
                if ((continuationMatch?.groupValues?.size ?: 0) > 1)
                    continuationMatch!!.groupValues[1]
                else
                    null
            // Continuation pages put their items under continuationContents rather than the tabbed
            // layout of the first page.
            val searchResult = Json
                .decodeFromString<JsonElement>(res)
                .getSpecificJsonByPath(
                    listOf(
                        "continuationContents",
                        "musicShelfContinuation",
                        "contents"
                    )
                )
                ?.jsonArray

            val listOfMusic = mutableListOf<Music>()

            // Each item is parsed in its own try, so one bad entry is logged and skipped.
            searchResult?.forEach {
                try {
                    val pattern = Regex("\"videoId\":\"(.*?)\"")
                    val videoId = pattern.find(Json.encodeToString(it))?.groupValues?.get(1)

                    // Only the last flex column is read here; its runs 0, 2 and 4 are taken as
                    // artist, title and duration.
                    val authors = it.getSpecificJsonByPath(
                        listOf(
                            "musicResponsiveListItemRenderer",
                            "flexColumns"
                        )
                    )
                        ?.jsonArray?.lastOrNull()
                        ?.getSpecificJsonByPath(
                            listOf(
                                "musicResponsiveListItemFlexColumnRenderer",
                                "text",
                                "runs"
                            )
                        )?.jsonArray

                    // Unlike searchMusic, only the runs and the videoId are required.
                    if (authors != null && videoId != null) {
                        val title = authors[2].jsonObject["text"]!!
                            .jsonPrimitive.content

                        val thumb = "https://i.ytimg.com/vi/${videoId}/hqdefault.jpg"

                        val artist = authors[0].jsonObject["text"]!!.jsonPrimitive.content

                        // Fewer than five runs makes this indexing throw, and the catch drops the
                        // item.
                        val duration = authors[4].jsonObject["text"]?.jsonPrimitive?.content

                        listOfMusic.add(
                            Music(
                                videoId,
                                title,
                                0L,
                                thumb,
                                MusicArtist("", artist, 0L, ""),
                                duration
                            )
                        )
                    }
                } catch (e: Throwable) {
                    Log.e(tag, "searchMusic() ${e.message}", e)
                }
            }

            // The new token is the first continuation value on this page; if there is none it is
            // null.
            return SearchResult(listOfMusic, newContinuation)
        } catch (e: Throwable) {
            Log.e(tag, "searchMusicWithContinuation() ${e.message}", e)
        }
        return SearchResult(listOf())
    }

    /**
     * Posts the videoId to the player endpoint and builds a Music from its videoDetails. It
     * returns null on a non-2xx response, a missing required field, a non-numeric view count or
     * any other failure.
     */
    fun getMusicInfo(videoId: String, authInfo: AuthInfo): Music? {
        try {
            val context = buildJsonObject {
                put("client", buildJsonObject {
                    put("clientName", authInfo.clientName)
                    put("clientVersion", authInfo.clientVersion)
                })
            }
            val data = buildJsonObject {
                put("context", context)
                put("videoId", videoId)
            }

            val url =
                "https://music.youtube.com/youtubei/v1/player?key=${authInfo.key}&prettyPrint=false"

            val request = Request.Builder()
                .url(url)
                .post(Json.encodeToString(data).toRequestBody())
                .build()

            val response = client.newCall(request).execute()
            if (response.isSuccessful) {
                val resp = response.body!!.string()
                val details = Json
                    .decodeFromString<JsonElement>(resp).jsonObject["videoDetails"]!!
                val title = details.jsonObject["title"]!!.jsonPrimitive.content
                // A viewCount that is not a plain integer throws NumberFormatException, and the
                // method returns null.
                val totalViews = details.jsonObject["viewCount"]!!.jsonPrimitive.content.toLong()
                val thumbnail = "https://i.ytimg.com/vi/${videoId}/hqdefault.jpg"
                val channelId = details.jsonObject["channelId"]!!.jsonPrimitive.content
                val channelName = details.jsonObject["author"]!!.jsonPrimitive.content
                // The player's videoDetails has no count for the artist, so it stays 0 as in the searches.
                val totalSubscribers = 0L
                // Seconds become hh:mm:ss; for example 215 is 0 h 3 m 35 s, giving 00:03:35, and
                // 3725 gives 01:02:05. A missing lengthSeconds gives a null duration.
                val duration = details.jsonObject["lengthSeconds"]?.jsonPrimitive?.content?.toLong()
                    ?.toDuration(DurationUnit.SECONDS)
                    ?.toComponents { hours, minutes, seconds, _ ->
                        String.format(
                            "%02d:%02d:%02d",
                            hours, minutes, seconds
                        )
                    }
                // The artist id and name come from the video's channel fields; the avatar stays
                // empty.
                return Music(
                    videoId,
                    title,
                    totalViews,
                    thumbnail,
                    MusicArtist(
                        channelId,
                        channelName,
                        totalSubscribers,
                        ""
                    ),
                    duration
                )
            } else {
                Log.e(tag, "getMusicInfo() ${response.message}")
                // Closing releases the unread body before the method falls through to return null.
                response.close()
            }
        } catch (e: Throwable) {
            Log.e(tag, "getMusicInfo() ${e.message}", e)
        }
        return null
    }

    /**
     * Fetches the weekly chart tracks for a locale and maps each entry to a Music. It needs no
     * AuthInfo; languageCode and locale are sent as hl and gl.
     */
    fun chartsMusic(languageCode: String = "en", locale: String = "us"): List<Music> {
        val context = buildJsonObject {
            put("client", buildJsonObject {
                // A fixed client name and version, independent of the values getKey scrapes.
                put("clientName", "WEB_MUSIC_ANALYTICS")
                put("clientVersion", "0.2")
                put("hl", languageCode)
                put("gl", locale)
                put("theme", "MUSIC")
            })
        }
        val data = buildJsonObject {
            put("context", context)
            put("browseId", "FEmusic_analytics_charts_home")
            // The locale is appended to chart_params_id, so locale "gb" makes it end in ":gb".
            put("query", "chart_params_type=WEEK&perspective=CHART&flags=viral_video_chart&selected_chart=TRACKS&chart_params_id=weekly:0:0:$locale")
        }
        // Declared outside the try, but the outer catch returns a fresh empty list, so entries
        // already added are lost if a later step throws.
        val listOfChartMusic = mutableListOf<Music>()
        try {
            val request = Request.Builder()
                .url(urlChart)
                .post(Json.encodeToString(data).toRequestBody())
                .build()
            // A missing body returns an empty list without logging.
            val res = client.newCall(request).execute().body?.string() ?: return listOf()

            val songs = Json
                .decodeFromString<JsonElement>(res)
                .getSpecificJsonByPath(
                    listOf(
                        "contents",
                        "sectionListRenderer",
                        "contents",
                        "musicAnalyticsSectionRenderer",
                        "content",
                        "videos",
                        "videoViews"
                    )
                )
                ?.jsonArray ?: listOf()

            songs.forEach {
                val songInfo = it.jsonObject
                // Per-song try: a song missing id, title or a numeric viewCount is logged and left
                // out.
                try {
                    val id = songInfo["id"]!!.jsonPrimitive.content
                    val title = songInfo["title"]!!.jsonPrimitive.content
                    val totalViews = songInfo["viewCount"]!!.jsonPrimitive.content.toLong()
                    val thumbnail = "https://i.ytimg.com/vi/${songInfo["id"]!!.jsonPrimitive.content}/hqdefault.jpg"
                    // A missing artist id or name becomes "" instead of dropping the song.
                    val channelId = songInfo.getSpecificJsonByPath(listOf("artists", "kgMid"))?.jsonPrimitive?.content ?: ""
                    val artist = songInfo.getSpecificJsonByPath(listOf("artists", "name"))?.jsonPrimitive?.content ?: ""
                    // videoDuration is read as seconds and formatted the same way as in
                    // getMusicInfo; for example 245 gives 00:04:05.
                    val duration = songInfo["videoDuration"]?.jsonPrimitive?.content?.toLong()
                        ?.toDuration(DurationUnit.SECONDS)
                        ?.toComponents { hours, minutes, seconds, _ ->
                            String.format(
                                "%02d:%02d:%02d",
                                hours, minutes, seconds
                            )
                        }
                    listOfChartMusic.add(
                        Music(
                            id,
                            title,
                            totalViews,
                            thumbnail,
                            MusicArtist(channelId, artist, avatar = ""),
                            duration
                        )
                    )
                } catch (e: Throwable) {
                    Log.e(tag, "chartsMusic() ${e.message}", e)
                }
            }
        } catch (e: Throwable) {
            Log.e(tag, "chartsMusic() ${e.message}", e)
            return listOf()
        }

        return listOfChartMusic
    }

    /**
     * Sends the same request as chartsMusic but reads the artists.artistViews branch of the
     * response. Each entry that has an id, a name and a numeric viewCount becomes a MusicArtist.
     */
    fun chartsMusicArtist(languageCode: String = "en", locale: String = "us"): List<MusicArtist> {
        val context = buildJsonObject {
            put("client", buildJsonObject {
                put("clientName", "WEB_MUSIC_ANALYTICS")
                put("clientVersion", "0.2")
                put("hl", languageCode)
                put("gl", locale)
                put("theme", "MUSIC")
            })
        }
        val data = buildJsonObject {
            put("context", context)
            put("browseId", "FEmusic_analytics_charts_home")
            put("query", "chart_params_type=WEEK&perspective=CHART&flags=viral_video_chart&selected_chart=TRACKS&chart_params_id=weekly:0:0:$locale")
        }
        try {
            val request = Request.Builder()
                .url(urlChart)
                .post(Json.encodeToString(data).toRequestBody())
                .build()
            // A missing body returns an empty list without logging.
            val res = client.newCall(request).execute().body?.string() ?: return listOf()

            val artists = Json
                .decodeFromString<JsonElement>(res)
                .getSpecificJsonByPath(
                    listOf(
                        "contents",
                        "sectionListRenderer",
                        "contents",
                        "musicAnalyticsSectionRenderer",
                        "content",
                        "artists",
                        "artistViews"
                    )
                )
                ?.jsonArray ?: listOf()

            val listOfArtist = mutableListOf<MusicArtist>()

            artists.forEach {
                try {
                    val artistInfo = it.jsonObject
                    // The id, name and viewCount are required; a missing field or a non-numeric
                    // count drops that artist only.
                    val id = artistInfo["id"]!!.jsonPrimitive.content
                    val name = artistInfo["name"]!!.jsonPrimitive.content
                    val totalViews = artistInfo["viewCount"]!!.jsonPrimitive.content.toLong()
                    // The avatar is the thumbnail URL found at this path, or "" when there is
                    // none.
                    val avatar = artistInfo.getSpecificJsonByPath(listOf("thumbnail", "thumbnails", "url"))?.jsonPrimitive?.content ?: ""
                    listOfArtist.add(
                        MusicArtist(
                            id,
                            name,
                            totalViews,
                            avatar
                        )
                    )
                } catch (e: Throwable) {
                    Log.e(tag, "chartsMusicArtist() ${e.message}", e)
                }
            }

            // Returned from inside the try, so a failure in the loop setup falls to the catch and
            // gives an empty list.
            return listOfArtist
        } catch (e: Throwable) {
            Log.e(tag, "chartsMusicArtist() ${e.message}", e)
            return listOf()
        }
    }

    /**
     * Fetches the track list for one artist from the insights browse page and maps each track to a
     * Music without a duration. Any failure outside the per-track try gives an empty list.
     */
    fun chartsMusicByArtist(id: String, languageCode: String = "en", locale: String = "us"): List<Music> {
        val context = buildJsonObject {
            put("client", buildJsonObject {
                put("clientName", "WEB_MUSIC_ANALYTICS")
                put("clientVersion", "0.2")
                put("hl", languageCode)
                put("gl", locale)
                put("theme", "MUSIC")
            })
        }
        val data = buildJsonObject {
            put("context", context)
            put("browseId", "FEmusic_analytics_insights_artist")
            // The artist id is inserted unencoded into the query string.
            put("query", "perspective=ARTIST&entity_params_entity=ARTIST&entity_params_id=${id}")
        }
        val listOfChartMusic = mutableListOf<Music>()
        try {
            val request = Request.Builder()
                .url(urlChart)
                .post(Json.encodeToString(data).toRequestBody())
                .build()
            // A missing body returns an empty list without logging.
            val res = client.newCall(request).execute().body?.string() ?: return listOf()

            val songs = Json
                .decodeFromString<JsonElement>(res)
                .getSpecificJsonByPath(
                    listOf(
                        "contents",
                        "sectionListRenderer",
                        "contents",
                        "musicAnalyticsSectionRenderer",
                        "content",
                        "trackTypes",
                        "trackViews"
                    )
                )
                ?.jsonArray ?: listOf()

            songs.forEach {
                val songInfo = it.jsonObject
                try {
                    // This local id shadows the method's parameter only inside the loop; the query
                    // above already used the parameter.
                    val id = songInfo["encryptedVideoId"]!!.jsonPrimitive.content
                    val title = songInfo["name"]!!.jsonPrimitive.content
                    val totalViews = songInfo["viewCount"]!!.jsonPrimitive.content.toLong()
                    val thumbnail = "https://i.ytimg.com/vi/${songInfo["encryptedVideoId"]!!.jsonPrimitive.content}/hqdefault.jpg"
                    val channelId = songInfo.getSpecificJsonByPath(listOf("artists", "kgMid"))?.jsonPrimitive?.content ?: ""
                    val artist = songInfo.getSpecificJsonByPath(listOf("artists", "name"))?.jsonPrimitive?.content ?: ""
                    // No duration is passed, so Music's own default applies.
                    listOfChartMusic.add(
                        Music(
                            id,
                            title,
                            totalViews,
                            thumbnail,
                            MusicArtist(channelId, artist, avatar = "")
                        )
                    )
                } catch (e: Throwable) {
                    Log.e(tag, "chartsMusicByArtist() ${e.message}", e)
                }
            }
        } catch (e: Throwable) {
            Log.e(tag, "chartsMusicByArtist() ${e.message}", e)
            return listOf()
        }

        return listOfChartMusic
    }

    /**
     * Runs the same search as searchMusic but with the playlists filter, and turns each shelf item
     * into a Music whose id is a playlistId. Thumbnails are read from the response instead of
     * being built, and the next-page token is extracted the same way as in searchMusic.
     */
    fun searchPlayListMusic(query: String, authInfo: AuthInfo): SearchResult {
        try {
            val context = buildJsonObject {
                put("client", buildJsonObject {
                    put("clientName", authInfo.clientName)
                    put("clientVersion", authInfo.clientVersion)
                })
            }
            val data = buildJsonObject {
                put("context", context)
                put("query", query)
                put("params", PLAYLIST_MUSIC_SONGS)
            }

            val url =
                "https://music.youtube.com/youtubei/v1/search?key=${authInfo.key}&prettyPrint=false"

            val request = Request.Builder()
                .url(url)
                .post(Json.encodeToString(data).toRequestBody())
                .build()

            val response = client.newCall(request).execute()

            if (!response.isSuccessful) {
                Log.e(tag, "searchMusic() ${response.message}")
                response.close()
                return SearchResult(listOf())
            }

            val res = response.body!!.string()
            val searchResult = Json
                .decodeFromString<JsonElement>(res)
                .getSpecificJsonByPath(
                    listOf(
                        "contents",
                        "tabbedSearchResultsRenderer",
                        "tabs",
                        "tabRenderer",
                        "content",
                        "sectionListRenderer",
                        "contents",
                        "musicShelfRenderer",
                        "contents",
                    )
                )
                ?.jsonArray
            // Stays empty when the shelf path above is missing.
            val listOfMusic = mutableListOf<Music>()
            searchResult?.forEach {
                try {
                    // Takes the first playlistId anywhere in the re-encoded item; items without
                    // one are skipped.
                    val pattern = Regex("\"playlistId\":\"(.*?)\"")
                    val playlistId = pattern.find(Json.encodeToString(it))?.groupValues?.get(1)

                    // Runs of the first flex column; the text of its first run becomes the title.
                    val authors = it.getSpecificJsonByPath(
                        listOf(
                            "musicResponsiveListItemRenderer",
                            "flexColumns"
                        )
                    )
                        ?.jsonArray?.first()
                        ?.getSpecificJsonByPath(
                            listOf(
                                "musicResponsiveListItemFlexColumnRenderer",
                                "text",
                                "runs"
                            )
                        )?.jsonArray

                    // Runs of the last flex column; the text of run 0 is passed as the artist
                    // name.
                    val songsJson = it.getSpecificJsonByPath(
                        listOf(
                            "musicResponsiveListItemRenderer",
                            "flexColumns"
                        )
                    )
                        ?.jsonArray?.lastOrNull()
                        ?.getSpecificJsonByPath(
                            listOf(
                                "musicResponsiveListItemFlexColumnRenderer",
                                "text",
                                "runs"
                            )
                        )?.jsonArray

                    // Takes the last entry of the thumbnail list.
                    val thumbs = it.getSpecificJsonByPath(
                        listOf(
                            "musicResponsiveListItemRenderer",
                            "thumbnail",
                            "musicThumbnailRenderer",
                            "thumbnail",
                            "thumbnails",
                        )
                    )?.run {
                        this.jsonArray
                            .lastOrNull()
                            ?.jsonObject
                    }
                    // Null when there is no thumbnail or it has no url.
                    val thumb = thumbs?.jsonObject?.get("url")?.jsonPrimitive?.content
                    // authors is not checked here; if it is null the !! below throws and the catch
                    // drops the item.
                    if (songsJson != null && playlistId != null) {
                        val title = authors!!.first().jsonObject["text"]!!
                            .jsonPrimitive.content
                        val avatar = songsJson[0].jsonObject["text"]!!
                            .jsonPrimitive.content

                        // The same thumbnail URL, or "" when it is missing, is used both for the
                        // item and as the artist's avatar; the duration is null.
                        listOfMusic.add(
                            Music(
                                playlistId,
                                title,
                                0L,
                                thumb ?: "",
                                MusicArtist(
                                    "",
                                    avatar,
                                    0L,
                                    thumb ?: ""
                                ),
                                null
                            )
                        )
                    }
                } catch (e: Throwable) {
                    Log.e(tag, "searchMusic() ${e.message}", e)
                }
            }

            // Token for requesting the next page of results
            val continuationMatch = Regex("\"continuation\":\"(.*?)\"").find(res)
            // Same single-group check as in searchMusic: any match yields its captured token.
            val continuation =
                if ((continuationMatch?.groupValues?.size ?: 0) > 1)
                    continuationMatch!!.groupValues[1]
                else
                    null
            // The token is returned even when every item was skipped.
            return SearchResult(listOfMusic, continuation)
        } catch (e: Throwable) {
            Log.e(tag, "searchMusic() ${e.message}", e)
        }
        // Reached only after an exception outside the per-item loop.
        return SearchResult(listOf())
    }
}
