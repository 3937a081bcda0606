/*
 * Maps each supported media kind to its MIME type string.
 */
package co.garrebex.remote.firetv.connectmanager

enum class MediaType(val type: String) {
    VIDE0("video/mp4"),
    IMAGE("image/jpeg"),
    AUDIO("audio/mp3")
}
