package co.garrebex.mlsearchkit.mlyoutubemusic.models

/**
 * A song (or, from a playlist search, a playlist under its id). duration is "hh:mm:ss" or the
 * text the page shows, null when unknown.
 */
data class Music(
    val id: String,
    val title: String,
    val totalViews: Long,
    val thumbnail: String,
    val artist: MusicArtist,
    val duration: String? = null
)
