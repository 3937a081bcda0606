/*
 * Marks whether a stream carries full video, video alone or audio alone.
 */
package co.garrebex.remote.firetv.util.mlsearch.models

enum class MLYoutubeVideoType {
    VIDEO, VIDEO_ONLY, AUDIO_ONLY
}
