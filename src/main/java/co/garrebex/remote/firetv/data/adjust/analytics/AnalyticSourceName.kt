/*
 * Uppercase labels naming where an action started, such as the widget, touchpad or intro screen;
 * DIALOG_TIRED_OF_AD sends DIALOG_TIREDOFAD.
 */
package co.garrebex.remote.firetv.data.adjust.analytics

object AnalyticSourceName {
    const val UserAction = "USER_ACTION"
    const val PREMIUM_BADGE = "PREMIUM_BADGE"
    const val WIDGET = "WIDGET"
    const val TOUCHPAD = "TOUCHPAD"
    const val DIALOG_TIRED_OF_AD = "DIALOG_TIREDOFAD"
    const val INTRO = "INTRO"
    const val SETTING = "SETTING"
    const val CONNECTED_DEVICE = "CONNECTED_DEVICE"
    const val ASSISTANT = "ASSISTANT"
    const val LAUNCH_APP = "LAUNCH_APP"
    const val CASTING_PLAYER = "CASTING_PLAYER"
}
