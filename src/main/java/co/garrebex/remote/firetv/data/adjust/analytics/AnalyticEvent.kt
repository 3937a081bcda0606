/*
 * String constants passed as event names to analytics tracking. AnalyticHelper picks
 * intro_subscription_close_top or intro_step_subscription as the name for the intro subscription
 * event. Changing a value changes the name that reports arrive under.
 */
package co.garrebex.remote.firetv.data.adjust.analytics

object AnalyticEvent {
    /**
     * Holds the same string as choose_screen_mirroring, so both report as a single event name.
     */
    const val user_cast_credits = "choose_screen_mirroring"
    // func
    const val widget_button = "widget_button"

    const val brand_choose = "brand_choose"
    const val start_add_widget = "start_add_widget"
    const val finish_add_widget = "finish_add_widget"
    const val user_add_favourite_channel = "user_add_favourite_channel"
    const val no_channel_found = "no_channel_found"
    const val channel_launch_app = "channel_launch_app"
    const val network_status = "network_status"
    const val voice_assistant_button_start = "voice_assistant_button_start"
    const val voice_assistant_button_end = "voice_assistant_button_end"
    const val keyboard_use =  "keyboard_use"
    const val touch_pad_switch = "touch_pad_switch"
    const val user_remote_click = "user_remote_click"
    const val enter_pin_success = "enter_pin_success"
    const val enter_pin_fail = "enter_pin_fail"
    const val connect_device = "connect_device"
    const val cast_success =  "cast_success"
    const val tabbar_clicked = "tabbar_clicked"
    const val go_premium = "go premium"
    const val run_app = "run_app"
    const val intro_step_subscription = "intro_step_subscription"
    const val cast_choose_type = "cast_choose_type"
    const val bottom_close_guide = "bottom_close_guide"
    const val intro_subscription_close_top = "intro_subscription_close_top"
    const val top_close_guide = "top_close_guide"
    const val choose_screen_mirroring =  "choose_screen_mirroring"
    const val send_text_use = "send_text_use"
    const val find_tv = "find_tv"
    const val connect_device_list_dismiss = "connect_device_list_dismiss"

    /**
     * Unlike the other values, these are uppercase labels.
     */
    const val intro_step_1 = "INTRO_1"
    const val intro_step_2 = "INTRO_2"
    const val intro_step_3 = "INTRO_3"
    const val option_premium = "option_premium"
    const val option_watch_ad = "option_watch_ad"
}
