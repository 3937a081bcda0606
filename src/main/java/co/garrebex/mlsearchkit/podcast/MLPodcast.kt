package co.garrebex.mlsearchkit.podcast

import android.net.Uri
import android.util.Log

import co.garrebex.mlsearchkit.mlsearch.MLGoogleSearch
import co.garrebex.mlsearchkit.podcast.models.Episode
import co.garrebex.mlsearchkit.podcast.models.Genres
import co.garrebex.mlsearchkit.podcast.models.Podcast
import co.garrebex.mlsearchkit.podcast.models.SearchItem

import com.prof.rssparser.Channel
import com.prof.rssparser.Parser

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * <doc>
 *     ## MLPodcast
 *     `MLPodcast` provides an interface to search iTunes for podcasts. Following completion
 *     it will return a list of [SearchItem] that will contain the iTunes information for the podcast
 *     entry (including the RSS feed URL).
 *
 *     ### Methods
 *     `suspend fun search(query: String, locale: String, limit: Int, explicit: Boolean): List<SearchItem>`:
 *      - Search podcasts based on the given search query.
 *      - query: The search query.
 *      - locale: Optional two-character ISO code for the country.
 *      - limit: Maximum number of items to return. Default is 10.
 *      - explicit: Include explicit podcasts in the list. Default is false.
 *      - Returns: An empty list or a populated list of [SearchItem] objects.
 *
 *     `suspend fun charts(locale: String, limit: Int, genre: Genres, explicit: Boolean): List<SearchItem>`:
 *      - Get a list of the top charting podcasts.
 *      - locale: Two-character ISO code for the country. Default is "us".
 *      - limit: Maximum number of items to return. Default is 50.
 *      - genre: Specify a [Genres] enum to return results for that genre.
 *      - explicit: Include explicit podcasts in the list. Default is false.
 *      - Returns: An empty list or a populated list of [SearchItem] objects.
 *
 *     `suspend fun loadFeed(url: String): Podcast?`:
 *      - Load the RSS feed for a podcast. Note this method returns a [Podcast].
 *      - url: The feed URL.
 *      - Returns: A [Podcast] object or `null` if the feed cannot be loaded.
 * </doc>
 */
object MLPodcast {
    private val tag = "MLPodcast"
    private const val searchApiEndpoint = "https://itunes.apple.com/search"
    private const val feedApiEndpoint = "https://itunes.apple.com"
    /**
     * Every request made through this client carries the User-Agent header added by this
     * interceptor.
     */
    private val client: OkHttpClient = OkHttpClient.Builder()
        .addInterceptor { chain ->
            val request = chain.request().newBuilder()
                .addHeader(
                    "User-Agent",
                    "podcast_search/0.4.0 https://podcast-player.example"
                )
                .build()
            chain.proceed(request)
        }.build()

    /**
     * Unknown keys are ignored so that extra fields in iTunes responses do not fail decoding.
     */
    val json = Json {
        ignoreUnknownKeys = true
        explicitNulls = false
        encodeDefaults = true
    }

    /**
     * Search for podcasts that contain the search query. Returns an empty list if
     * nothing was found.
     *
     * @param query Search query.
     * @param locale Limit returned results to a specific two character ISO country code.
     * Optional parameter.
     * @param limit The maximum number of results to return. Default is 10.
     * @param explicit Whether to explicitly search for adult rated content
     * @return an empty list or a populated [SearchItem] list.
     */
    suspend fun search(
        query: String,
        locale: String = "",
        limit: Int = 10,
        explicit: Boolean = false
    ): List<SearchItem> {
        // Only the query is URI-encoded; the locale is appended as given.
        var url = "$searchApiEndpoint?term=${Uri.encode(query)}"

        if (locale.isNotEmpty()) {
            url += "&country=$locale"
        }

        // A limit of zero or less leaves out the parameter, so the server's own default applies.
        if (limit > 0) {
            url += "&limit=$limit"
        }

        // The explicit flag is sent as "Yes" or "No", not as a boolean.
        url += if (explicit) "&explicit=Yes" else "&explicit=No"

        url += "&media=podcast&entity=podcast"

        val groceryItems = mutableListOf<SearchItem>()

        // execute() is synchronous, so it runs on the IO dispatcher. Any failure is
        // logged, and the items added before it are still returned.
        try {
            val request = Request.Builder().url(url).build()

            withContext(Dispatchers.IO) { client.newCall(request).execute().body?.string() }?.let {
                val results = json.decodeFromString<JsonObject>(it)

                // Without a "results" key, the list stays empty.
                if (results["results"] != null) {
                    // The "results" value is re-encoded and decoded as an array of objects. A
                    // non-array value or a non-object element throws, which is caught below.
                    val vals = MLGoogleSearch.json.decodeFromString<Array<JsonObject>>(
                        MLGoogleSearch.json.encodeToString(JsonElement.serializer().nullable, results["results"])
                    )

                    vals.forEach { object1 ->
                        val description = object1["artistName"]?.jsonPrimitive?.content ?: ""
                        val homepage = object1["trackViewUrl"]?.jsonPrimitive?.content ?: ""
                        val feedUrl = object1["feedUrl"]?.jsonPrimitive?.content ?: ""
                        val imageUrl = object1["artworkUrl100"]?.jsonPrimitive?.content ?: ""
                        val title = object1["collectionName"]?.jsonPrimitive?.content ?: ""

                        groceryItems.add(
                            SearchItem(
                                description,
                                homepage,
                                feedUrl,
                                imageUrl,
                                title
                            )
                        )
                    }
                }
            }
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            Log.e(tag, "search()", e)
        }

        return groceryItems
    }

    /**
     * Get a list of the top charting podcasts.
     *
     * @param locale Limit returned results to a specific two character ISO country code.
     * Default is "us".
     * @param limit The maximum number of results to return. Default is 50.
     * @param genre Specify a [Genres] enum to return results for that genre.
     * @param explicit Whether to explicitly search for podcasts containing adult rated
     * content. Default is false
     * @return an empty list or a populated [SearchItem] list.
     */
    suspend fun charts(
        locale: String = "us",
        limit: Int = 50,
        genre: Genres = Genres.None,
        explicit: Boolean = false
    ): List<SearchItem> {
        // The chart URL is built from path segments. For example, locale "us", limit 50, no genre
        // and explicit false give
        // itunes.apple.com/us/rss/toppodcasts/limit=50/explicit=false/json.
        var url = "$feedApiEndpoint/$locale/rss/toppodcasts/limit=$limit"

        if (genre != Genres.None) {
            url += "/genre=${genre.code}"
        }

        url += "/explicit=$explicit"

        url += "/json"

        try {
            val request = Request.Builder().url(url).build()

            // A null body falls through to the empty list below.
            withContext(Dispatchers.IO) {
                client.newCall(request).execute().body?.string()?.let { parseChartResults(json.decodeFromString<JsonObject>(it)) }
            }?.let {
                // This return exits charts() itself, not just the lambda.
                return it
            }
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            Log.e(tag, "charts()", e)
        }

        return listOf()
    }

    /**
     * Load the RSS feed for the podcast.
     *
     * @param url Feed URL
     * @return a Podcast object or `null` if the feed could not be loaded
     */
    suspend fun loadFeed(url: String): Podcast? {
        try {
            val request = Request.Builder().url(url).build()

            // A null body returns null without logging.
            val response = withContext(Dispatchers.IO) { client.newCall(request).execute().body?.string() } ?: return null

            // The RSS parser does the parsing on Dispatchers.Default
            val rssFeed: Channel = Parser.Builder(OkHttpClient(), null, null, null).build().parse(response)

            // Missing episode title, description or link fields become empty strings.
            val episodes = rssFeed.articles.map { item ->
                Episode(
                    item.guid ?: "",
                    item.title ?: "",
                    item.description ?: "",
                    item.author,
                    item.audio,
                    item.itunesArticleData?.duration
                )
            }

            // The requested URL is kept on the Podcast as its feed URL.
            return Podcast(
                rssFeed.title ?: "",
                rssFeed.image?.url ?: "",
                rssFeed.itunesChannelData?.author ?: "",
                episodes,
                url
            )
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            Log.e(tag, "loadFeed()", e)
        }

        return null
    }

    /**
     * Each chart entry triggers its own sequential lookup request, so the time taken grows with
     * the chart limit. Output order follows the chart order.
     */
    private fun parseChartResults(results: JsonObject): List<SearchItem> {
        val list = mutableListOf<SearchItem>()

        if (results["feed"] != null) {
            // If "entry" is absent, null is encoded and decoding it as an array throws. This
            // happens outside the per-entry try, so charts() returns an empty list.
            val vals = MLGoogleSearch.json.decodeFromString<Array<JsonObject>>(
                MLGoogleSearch.json.encodeToString(JsonElement.serializer().nullable, results["feed"]!!.jsonObject["entry"])
            )

            for (obj in vals) {
                // The try is per entry, so one failed lookup or parse skips only that entry.
                try {
                    val attributes = obj["id"]?.jsonObject?.get("attributes")
                    // A non-numeric "im:id" makes toLong() throw, and that entry is skipped.
                    val itunesId = attributes?.jsonObject?.get("im:id")?.jsonPrimitive?.content?.toLong()

                    val url = "$feedApiEndpoint/lookup?id=$itunesId"

                    val request = Request.Builder().url(url).build()

                    client.newCall(request).execute().body?.string()?.let {
                        val results2 = json.decodeFromString<JsonObject>(it)

                        val vals2 =
                            json.decodeFromString<Array<JsonObject>>(json.encodeToString(JsonElement.serializer().nullable, results2["results"]))

                        if (vals2.isNotEmpty()) {
                            for (item in vals2) {
                                val description = item["artistName"]?.jsonPrimitive?.content ?: ""
                                val homepage = item["trackViewUrl"]?.jsonPrimitive?.content ?: ""
                                val feedUrl = item["feedUrl"]?.jsonPrimitive?.content ?: ""
                                val imageUrl = item["artworkUrl100"]?.jsonPrimitive?.content ?: ""
                                val title = item["collectionName"]?.jsonPrimitive?.content ?: ""

                                list.add(
                                    SearchItem(
                                        description,
                                        homepage,
                                        feedUrl,
                                        imageUrl,
                                        title
                                    )
                                )
                            }
                        }
                    }
                } catch (e: Throwable) {
                    Log.e(tag, "parseChartResults()", e)
                }
            }
        }

        return list
    }
}
