package co.garrebex.mlsearchkit.podcast.models

/**
 * The episodes list holds the podcast's episodes as parsed Episode values.
 */
data class Podcast(
    val title: String,
    val image: String,
    val copyright: String,
    val episodes: List<Episode>,
    val link: String
)
