/*
 * Pairs a url with a key, both required and non-null.
 */
package co.garrebex.mlsearchkit.yt5s.models

data class Yt5sInfo(
    val url: String,
    val key: String
)
