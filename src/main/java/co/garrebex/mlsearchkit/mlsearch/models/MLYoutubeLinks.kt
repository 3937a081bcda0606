/*
 * Describes one stream link as strings plus a typed stream kind; only resolution may be null.
 */
package co.garrebex.mlsearchkit.mlsearch.models

data class MLYoutubeLinks(
    val iTag: String,
    val url: String,
    val mimeType: String,
    val codecs: String,
    val type: MLYoutubeVideoType,
    val bitrate: String,
    val resolution: String?,
    val signatureCipher: String,
    val sp: String
)
