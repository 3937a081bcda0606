/*
 * An artist of a song; its views default to zero.
 */
package co.garrebex.mlsearchkit.mlyoutubemusic.models

data class MusicArtist(
    val id: String,
    val name: String,
    val totalViews: Long = 0L,
    val avatar: String
)
