/*
 * Uppercase screen labels used as values in analytics data. Most values repeat the constant's
 * name, but some reorder or change words. Reports group by these strings, so a changed value
 * starts a separate series.
 */
package co.garrebex.remote.firetv.data.adjust.analytics

object AnalyticScreenName {
    const val tired_of_ad = "TIRED_OF_AD"
    const val intro_subscription = "INTRO_SUBSCRIPTION"
    const val subscription_page = "SUBSCRIPTION_PAGE"
    const val intro_screen = "INTRO"
    const val language = "LANGUAGE"
    const val enter_pin = "ENTER PIN"
    const val cast_home = "CAST_HOME"
    const val channel = "CHANNEL"
    const val mirroring = "MIRRORING"
    const val guide = "GUIDE"
    const val iptv_library = "IPTV_LIBRARY"
    const val home = "HOME"
    const val remote = "REMOTE"
    const val connecting_device = "CONNECTING_DEVICE"
    const val widget_guide = "WIDGET_GUIDELINE"
    const val settings = "SETTING"

    /**
     * The constant names put the action first, while the values put the media first, so
     * casting_photo sends IMAGE_CASTING.
     */
    const val casting_video = "VIDEO_CASTING"
    const val casting_photo = "IMAGE_CASTING"
    const val casting_music =  "MUSIC_CASTING"
    const val casting_browser = "CASTING_BROWSER"
    const val library_video = "VIDEO_LIBRARY"
    const val library_photo = "IMAGE_LIBRARY"
    const val library_music =  "MUSIC_LIBRARY"
    const val iptv_casting = "IPTV_CASTING"
    const val online_image_search = "ONLINEIMAGE_SEARCH"
    const val online_image_casting = "ONLINEIMAGE_CASTING"
    /**
     * This value and casting_browser are separate strings with their words swapped, so they report
     * as two screens.
     */
    const val web_browser = "BROWSER_CASTING"

}
