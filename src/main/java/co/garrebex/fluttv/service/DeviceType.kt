/*
 * Brands known to discovery; ALL disables the brand filter, and each type carries a lowercase key.
 */
package co.garrebex.fluttv.service

enum class DeviceType(val type: String) {
    NONE("none"),
    ALL("all"),
    ROKU("roku"),
    CHROMECAST("chromecast"),
    SAMSUNG("samsung"),
    LG("lg"),
    VIZIO("vizio"),
    FIRETV("firetv"),
    SONY("sony")
}
