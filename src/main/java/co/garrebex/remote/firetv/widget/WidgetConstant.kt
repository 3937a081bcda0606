/*
 * Action identifiers for the widget's remote buttons: home, play, on, off, mute, the four
 * directions, OK and back.
 */
package co.garrebex.remote.firetv.widget

object WidgetConstant {
    /**
     * Every value is distinct, so a single string equality check tells which action was requested.
     */
    const val ACTION_HOME : String = "action_home"
    const val ACTION_PLAY : String = "action_play"
    const val ACTION_ON : String = "action_on"
    const val ACTION_OFF : String = "action_off"
    const val ACTION_MUTE : String = "action_mute"
    const val ACTION_UP : String = "action_up"
    const val ACTION_DOWN : String = "action_down"
    const val ACTION_LEFT : String = "action_left"
    const val ACTION_RIGHT : String = "action_right"
    const val ACTION_OK : String = "action_ok"
    const val ACTION_BACK : String = "action_back"
}
