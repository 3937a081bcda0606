/*
 * Holds one nullable flag per screen or cast feature for interstitial settings taken from remote
 * config JSON. Every flag defaults to null, so a key missing from the JSON leaves its flag null.
 */
package co.garrebex.remote.firetv.data.remoteConfig

import kotlinx.serialization.Serializable
import com.google.gson.annotations.SerializedName

import androidx.annotation.Keep

/**
 * Gson reads each flag from the snake_case key in its SerializedName. Keep stops code shrinking
 * from renaming or removing the fields that reflection-based parsing finds by name.
 */
@Serializable
@Keep
data class InterstitialSettings(@SerializedName("bottom_nav") val bottomNav: Boolean? = null,
                                @SerializedName("remote_screen") val remoteScreen: Boolean? = null,
                                @SerializedName("cast_image_screen") val castImageScreen: Boolean? = null,
                                @SerializedName("cast_video_screen") val castVideoScreen: Boolean? = null,
                                @SerializedName("cast_music_screen") val castMusicScreen: Boolean? = null,
                                @SerializedName("cast_browser_screen") val castBrowserScreen: Boolean? = null,
                                @SerializedName("cast_online_image") val castOnlineImage: Boolean? = null,
                                @SerializedName("cast_iptv") val castIptv: Boolean? = null,
                                @SerializedName("cast_mirroring") val castMirroring: Boolean? = null,
)
