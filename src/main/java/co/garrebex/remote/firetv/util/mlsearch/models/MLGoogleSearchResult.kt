/*
 * Holds one search result entry as a serializable record of identifiers, links, display text and
 * duration, all strings except the live flag.
 */
package co.garrebex.remote.firetv.util.mlsearch.models

import kotlinx.serialization.Serializable

/**
 * When decoding with kotlinx.serialization, a missing isLive key falls back to false, while every
 * other field is required.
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
    val isLive: Boolean = false,
)
