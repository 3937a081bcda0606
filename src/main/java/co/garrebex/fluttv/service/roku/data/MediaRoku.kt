package co.garrebex.fluttv.service.roku.data

enum class MediaRokuType { Photo, Video, Audio, IPTV, Youtube, OnlineMedia, OnlineImages }

/** Media cast into the app's own Roku channels. */
data class MediaRoku(
    val type: MediaRokuType,
    val url: String? = null,
    val title: String? = null,
    val mimeType: String? = null,
    val thumbnail: String? = null,
    val artist: String? = null
)
