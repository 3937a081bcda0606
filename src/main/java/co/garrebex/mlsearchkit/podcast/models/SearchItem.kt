/*
 * Holds one search result's artist, collection name, and page, feed and artwork URLs.
 */
package co.garrebex.mlsearchkit.podcast.models

data class SearchItem(
    val artistName: String,
    val trackViewUrl: String,
    val feedUrl: String,
    val artworkUrl: String,
    val collectionName: String
)
