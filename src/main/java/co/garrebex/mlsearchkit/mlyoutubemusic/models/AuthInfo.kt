package co.garrebex.mlsearchkit.mlyoutubemusic.models

/**
 * The API key and client name and version read from the music page, sent with every search and
 * player request.
 */
data class AuthInfo(
    val key: String,
    val clientName: String,
    val clientVersion: String
)
