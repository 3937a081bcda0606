/*
 * Describes one stream entry for a YouTube video: its format tag, link, codec data, stream kind
 * and quality.
 */
package co.garrebex.remote.firetv.util.mlsearch.models

/**
 * Unlike the search result, this class is not serializable, and resolution is its only nullable
 * field.
 */
data class MLYoutubeLinks(
    val iTag: String,
    val url : String,
    val mimeType: String,
    val codecs: String,
    val type: MLYoutubeVideoType,
    val bitrate: String,
    val resolution: String?,
    val signatureCipher: String,
    val sp: String,
)
