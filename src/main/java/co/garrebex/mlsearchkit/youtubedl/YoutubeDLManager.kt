/*
 * Wraps the youtubedl-android library: init prepares and updates the downloader, then getPlaylist
 * and requestInfo run it. Failures are caught and yield an empty list or null.
 */
package co.garrebex.mlsearchkit.youtubedl

import android.content.Context
import android.util.Log
import co.garrebex.mlsearchkit.youtubedl.models.VideoInfoSerial
import com.yausername.youtubedl_android.YoutubeDL
import com.yausername.youtubedl_android.YoutubeDLRequest
import com.yausername.youtubedl_android.mapper.VideoInfo
import kotlinx.serialization.json.Json
import java.util.regex.Pattern

object YoutubeDLManager {
    private val tag = "YoutubeDLManager"
    /**
     * Unknown keys in the dumped JSON are ignored, so models need only the fields they use.
     */
    val json = Json {
        ignoreUnknownKeys = true
        explicitNulls = false
        encodeDefaults = true
    }

    suspend fun getPlaylist(playlistId: String): List<VideoInfoSerial> {
        val request = YoutubeDLRequest("https://music.youtube.com/playlist?list=$playlistId")
        // Tell YoutubeDL to dump json information
        // more options can be added here
        request.addOption("-j", "--flat-playlist")
        return try {
            // With -j and --flat-playlist the output is one JSON object per line; blank lines are
            // dropped before each is decoded.
            YoutubeDL.execute(request).out.split("\n").filter {
                it.isNotEmpty()
            }.map {
                json.decodeFromString<VideoInfoSerial>(it)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            listOf()
        }
    }

    fun init(context: Context) {
        try {
            YoutubeDL.init(context)
            YoutubeDL.updateYoutubeDL(context, YoutubeDL.UpdateChannel._STABLE)
        } catch (e: Throwable) {
            Log.e(tag, "init()", e)
        }
    }

    fun requestInfo(url: String): VideoInfo? {
        val videoDetailRegEx = Pattern.compile("http(?:s?):\\/\\/(?:www\\.)?(m\\.)?youtu(?:be\\.com|\\.be\\/)+")
        var output: VideoInfo? = null
        try {
            // getInfo runs only when the URL does not fully match the pattern; otherwise null is
            // returned.
            if (!videoDetailRegEx.matcher(url).matches())
                output = YoutubeDL.getInfo(url)
        } catch (e: Throwable) {
            Log.e(tag, "requestInfo()", e)
        }
        return output
    }
}
