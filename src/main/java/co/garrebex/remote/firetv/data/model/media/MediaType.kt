/*
 * Five media kinds: image, video, audio, IPTV and online image.
 */
package co.garrebex.remote.firetv.data.model.media

enum class MediaType {
    IMAGE,
    VIDEO,
    AUDIO,
    IPTV,
    IMAGE_ONLINE
}
