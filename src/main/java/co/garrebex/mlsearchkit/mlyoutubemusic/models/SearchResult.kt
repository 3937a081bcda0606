package co.garrebex.mlsearchkit.mlyoutubemusic.models

/**
 * One page of results; continuation is the token for the next page, null on the last one.
 */
data class SearchResult(
    val musics: List<Music>,
    val continuation: String? = null
)
