/*
 * Fetches track lists from SoundCloud's v2 web API and turns each entry into a SoundCloudMusic.
 * clientId() supplies the client id that searchMusics and chartMusics put into every request URL,
 * so it has to run first. All three methods share one OkHttpClient and one Json parser. They block
 * on execute(), so they belong off the main thread. Each catches every Throwable, logs it and
 * returns either null or whatever it had collected so far. Each track entry is parsed in its own
 * try block, so one malformed entry is logged and skipped and the rest are still returned.
 */
package co.garrebex.mlsearchkit.soundcloud

import android.util.Log

import co.garrebex.mlsearchkit.soundcloud.models.SoundCloudMusic

import java.net.URLEncoder

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

import okhttp3.OkHttpClient
import okhttp3.Request

import org.jsoup.Jsoup

object MLSoundCloud {

    private val searchMusicUrl = "https://api-v2.soundcloud.com/search"
    private val topMusicUrl = "https://api-v2.soundcloud.com/featured_tracks/top/all-music"
    private val tag = "MLSoundCloud"
    /**
     * One client is shared by every request, so connections can be reused across calls.
     */
    private val client = OkHttpClient()
    private val json = Json { ignoreUnknownKeys = true }

    // Follows the key path; in an array, descends into the first object holding the next key.
    private fun getSpecificJsonByPath(element: JsonElement, paths: List<String>): JsonElement? {
        // An empty path means the current element is the result, which ends the recursion.
        if(paths.isEmpty()) return element

        val firstPath = paths.first()
        if(element is JsonObject) {
            // For the path [user, username] on a track object, this takes track.user and recurses
            // with [username], which returns the username primitive. A missing key yields null.
            return element[firstPath]?.let { getSpecificJsonByPath(it, paths.subList(1, paths.size)) }
        } else if(element is JsonArray) {
            return element.firstOrNull { (it as? JsonObject)?.containsKey(firstPath) == true }?.jsonObject?.get(firstPath)
                ?.let { getSpecificJsonByPath(it, paths.subList(1, paths.size)) }
        }
        // Primitives and JSON null cannot be descended, so any path still left fails to null.
        return null
    }


    // Scrapes the public client id from the SoundCloud web page's script assets.
    fun clientId(): String? {
        // Any network or parse failure is caught below and ends in a null result.
        try {
            val request = Request.Builder().url("https://soundcloud.com").build()
            client.newCall(request).execute().body?.string()?.let {
                val document = Jsoup.parse(it)
                // Only script tags whose src contains sndcdn.com/assets/ and ends in .js are kept.
                // The list is reversed, so the last such scripts on the page are tried first.
                val srcList = document.select("script[src*=\"sndcdn.com/assets/\"][src$=\".js\"]").reversed()
                // The Range header limits each script download to its first 50001 bytes, so the
                // client id must appear within that prefix to be found.
                val header = mapOf("Range" to listOf("bytes=0-50000"))
                val regex = Regex(",client_id:\"(.*?)\"")
                // Scripts with a non-empty src are fetched in turn until the regex matches. If none
                // matches, the method returns null.
                for (src in srcList) {
                    val urlString = src.attr("src")
                    if (urlString.isNotEmpty()) {
                        val newRequest = Request.Builder().url(urlString)
                        header.forEach { (name, value) ->
                            newRequest.addHeader(name, value.toString())
                        }
                        val endRequest = newRequest.build()
                        // A script whose response has no body is skipped rather than ending the
                        // search.
                        val responseText = client.newCall(endRequest).execute().body?.string() ?: continue
                        // groupValues[1] is the text between the quotes after client_id:. The
                        // first script that matches returns at once.
                        regex.find(responseText)?.let { match -> return match.groupValues[1] }
                    }
                }
            }
        } catch (e: Throwable) {
            Log.e(tag, "clientId()", e)
        }
        return null
    }

    /**
     * Searches tracks by query, which is URL-encoded into q and sent along with clientId, limit
     * and offset. For example, offset 20 with limit 20 asks for the second page of 20. On failure
     * it returns an empty or partial list instead of throwing.
     */
    fun searchMusics(
        query: String, clientId: String, offset: Int = 0, limit: Int = 20
    ): List<SoundCloudMusic> {
        val musics = ArrayList<SoundCloudMusic>()
        try {
            val encodedQuery = URLEncoder.encode(query, "UTF-8")
            val request = Request.Builder()
                .url("$searchMusicUrl?q=$encodedQuery&client_id=${clientId}&limit=${limit}&offset=${offset}")
                .build()
            client.newCall(request).execute().body?.string()?.let {
                val myJson = json.decodeFromString(JsonElement.serializer(), it).jsonObject
                // If the collection key is missing, this throws and the outer catch returns an
                // empty list.
                val array = myJson["collection"]!!.jsonArray
                for (h in array) {
                    try {
                        // Entries whose kind is not track are skipped.
                        val isTrack = h.jsonObject["kind"]?.jsonPrimitive?.content == "track"
                        if(isTrack){
                            // jsonPrimitive.content of a JSON null is the text null, so this test
                            // catches a null artwork. In that case the user's avatar_url is used
                            // instead.
                            val isArtworkNull = h.jsonObject["artwork_url"]?.jsonPrimitive?.content == "null"
                            val artworkUrl = if(isArtworkNull) {
                                getSpecificJsonByPath(h, listOf("user", "avatar_url"))!!.jsonPrimitive.content
                            } else h.jsonObject["artwork_url"]?.jsonPrimitive?.content
                            // duration must parse as an Int, and title, permalink_url and
                            // user.username must all be present. Otherwise this entry throws and
                            // is skipped.
                            musics.add(
                                SoundCloudMusic(
                                    h.jsonObject["title"]!!.jsonPrimitive.content,
                                    h.jsonObject["duration"]!!.jsonPrimitive.content.toInt(),
                                    h.jsonObject["permalink_url"]!!.jsonPrimitive.content,
                                    getSpecificJsonByPath(h, listOf("user", "username"))!!.jsonPrimitive.content,
                                    if(artworkUrl != null) artworkUrl as String else ""
                                )
                            )
                        }
                    } catch (e: Throwable) {
                        Log.e(tag, "parse()", e)
                    }
                }
            }
        } catch (e: Throwable) {
            Log.e(tag, "searchMusics()", e)
        }
        return musics
    }

    /**
     * Fetches the top all-music chart with the same paging parameters as searchMusics. It keeps
     * every entry and does no kind check.
     */
    fun chartMusics(
        clientId: String, offset: Int = 0, limit: Int = 20
    ): List<SoundCloudMusic> {
        val musics = ArrayList<SoundCloudMusic>()
        try {
            val request = Request.Builder()
                .url("$topMusicUrl?client_id=${clientId}&limit=${limit}&offset=${offset}").build()
            client.newCall(request).execute().body?.string()?.let {
                val myJson = json.decodeFromString(JsonElement.serializer(), it).jsonObject
                val array = myJson["collection"]!!.jsonArray
                for (h in array) {
                    try {
                        // The artwork_url key must be present. A JSON null there becomes an empty
                        // string through contentOrNull, while a missing key throws and drops the
                        // entry.
                        musics.add(
                            SoundCloudMusic(
                                h.jsonObject["title"]!!.jsonPrimitive.content,
                                h.jsonObject["duration"]!!.jsonPrimitive.content.toInt(),
                                h.jsonObject["permalink_url"]!!.jsonPrimitive.content,
                                getSpecificJsonByPath(h, listOf("user", "username"))!!.jsonPrimitive.content,
                                h.jsonObject["artwork_url"]!!.jsonPrimitive.contentOrNull ?: ""
                            )
                        )
                    } catch (e: Throwable) {
                        Log.e(tag, "parse()", e)
                    }
                }
            }
        } catch (e: Throwable) {
            Log.e(tag, "chartMusics()", e)
        }
        return musics
    }
}
