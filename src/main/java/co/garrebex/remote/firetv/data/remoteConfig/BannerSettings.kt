package co.garrebex.remote.firetv.data.remoteConfig

import a9.b_2
import kotlinx.serialization.Serializable

import androidx.annotation.Keep

@Keep
@Serializable
data class BannerSettings(
    @b_2("intro_screen") val introScreen: Boolean? = null,
    @b_2("home_screen") val homeScreen: Boolean? = null,
    @b_2("cast_screen") val castScreen: Boolean? = null,
    @b_2("channel_screen") val channelScreen: Boolean? = null,
    @b_2("setting_screen") val settingScreen: Boolean? = null,
    @b_2("discover_screen") val discoverScreen: Boolean? = null,
    @b_2("cast_image_screen") val castImageScreen: Boolean? = null,
    @b_2("cast_video_screen") val castVideoScreen: Boolean? = null,
    @b_2("cast_music_screen") val castMusicScreen: Boolean? = null,
    @b_2("cast_browser_screen") val castBrowserScreen: Boolean? = null,
    @b_2("cast_online_image") val castOnlineImage: Boolean? = null,
    @b_2("cast_iptv") val castIptv: Boolean? = null,
    @b_2("language_screen") val languageScreen: Boolean? = null,
)
