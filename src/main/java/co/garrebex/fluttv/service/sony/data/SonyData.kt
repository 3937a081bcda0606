package co.garrebex.fluttv.service.sony.data

import co.garrebex.fluttv.community.Channel

/** An app of the TV's application list; its uri is what setActiveApp launches. */
data class SonyApp(val title: String, val uri: String, val icon: String)

fun SonyApp.toChannel(): Channel = Channel(uri, title, icon)

/** Remote keys, named as the TV's getRemoteControllerInfo names them (the TV gives each its IRCC code). */
enum class SonyCommand {
    Power, Back, Home, VolumeUp, VolumeDown, ChannelUp, ChannelDown, Mute, Prev, Play, Pause, Next,
    Num0, Num1, Num2, Num3, Num4, Num5, Num6, Num7, Num8, Num9, Dot,
    Red, Green, Yellow, Blue, Input, Hdmi1, Help, Up, Down, Left, Right, Confirm, TV, Rec,
    ApplicationLauncher, ActionMenu, Jump, OneTouchView,
}
