/*
 * Lists the kinds of casting feature, from images and media to screen mirroring and IPTV.
 */
package co.garrebex.remote.firetv.data.cast

enum class CastType {
    ONLINE_IMAGE,
    SCREEN_MIRRORING,
    MUSIC,
    IMAGE,
    VIDEO,
    IPTV
}
