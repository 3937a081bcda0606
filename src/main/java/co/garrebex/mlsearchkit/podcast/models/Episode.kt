/*
 * Holds one episode's guid, title and description, plus optional author, content URL and duration.
 */
package co.garrebex.mlsearchkit.podcast.models

data class Episode(
    val guid: String,
    val title: String,
    val description: String,
    val author: String? = null,
    val contentUrl: String? = null,
    val duration: String? = null
)
