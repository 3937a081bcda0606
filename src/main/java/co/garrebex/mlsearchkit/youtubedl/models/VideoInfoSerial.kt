package co.garrebex.mlsearchkit.youtubedl.models

import kotlinx.serialization.Serializable

/**
 * One entry of yt-dlp's flat-playlist JSON output (one object a line). Every field has a default,
 * so missing keys still decode.
 */
@Serializable
data class VideoInfoSerial(
    val id: String? = null,
    val title: String? = null,
    val url: String? = null,
    val duration: Double? = null,
    val thumbnails: List<Thumbnail> = listOf()
)
