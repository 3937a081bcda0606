/*
 * Holds one search hit's fields as plain strings, plus a flag for live content.
 */
package co.garrebex.mlsearchkit.mlsearch.models

import kotlinx.serialization.Serializable

/**
 * When decoded input omits isLive, it falls back to false.
 */
@Serializable
data class MLGoogleSearchResult(
    val id: String,
    val thumbnail: String,
    val url: String,
    val resolution: String,
    val resolutionThumb: String,
    val site: String,
    val title: String,
    val channel: String,
    val duration: String,
    val isLive: Boolean = false
)
