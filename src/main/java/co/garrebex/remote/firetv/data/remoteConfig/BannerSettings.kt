/*
 * Holds one nullable on/off flag per screen or cast feature, read from snake_case JSON keys
 * through Gson's SerializedName mapping.
 */
package co.garrebex.remote.firetv.data.remoteConfig

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

import androidx.annotation.Keep

/**
 * Keep stops shrinking from renaming these fields, which Gson fills by reflection. Each flag
 * defaults to null, so a key missing from the JSON leaves its flag null rather than false, and
 * callers choose the fallback.
 */
@Keep
@Serializable
data class BannerSettings(
    @SerializedName("intro_screen") val introScreen: Boolean? = null,
    @SerializedName("home_screen") val homeScreen: Boolean? = null,
    @SerializedName("cast_screen") val castScreen: Boolean? = null,
    @SerializedName("channel_screen") val channelScreen: Boolean? = null,
    @SerializedName("setting_screen") val settingScreen: Boolean? = null,
    @SerializedName("discover_screen") val discoverScreen: Boolean? = null,
    @SerializedName("cast_image_screen") val castImageScreen: Boolean? = null,
    @SerializedName("cast_video_screen") val castVideoScreen: Boolean? = null,
    @SerializedName("cast_music_screen") val castMusicScreen: Boolean? = null,
    @SerializedName("cast_browser_screen") val castBrowserScreen: Boolean? = null,
    @SerializedName("cast_online_image") val castOnlineImage: Boolean? = null,
    @SerializedName("cast_iptv") val castIptv: Boolean? = null,
    @SerializedName("language_screen") val languageScreen: Boolean? = null,
)
