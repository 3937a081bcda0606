/*
 * Stream kinds; each MLYoutubeLinks holds exactly one in its type field.
 */
package co.garrebex.mlsearchkit.mlsearch.models

enum class MLYoutubeVideoType {
    VIDEO,
    VIDEO_ONLY,
    AUDIO_ONLY
}
