package co.garrebex.fluttv.service.roku

import co.garrebex.fluttv.community.Command

/**
 * The ECP key name (POST /keypress|keydown|keyup/<key>) for a remote key. Digits and the dot are sent
 * as literal characters; a key that ECP has no name for is sent under its own name, which the TV
 * ignores.
 */
fun getRokuKey(command: Command): String = when (command) {
    Command.BACK -> "Back"
    Command.CH_DOWN -> "ChannelDown"
    Command.CH_UP -> "ChannelUp"
    Command.DOT -> "Lit_."
    Command.DOWN -> "Down"
    Command.ENTER -> "Enter"
    Command.HOME, Command.EXIT -> "Home"
    Command.JUMP, Command.KEY_RELOAD -> "InstantReplay"
    Command.KEY_HDMI -> "InputHDMI1"
    Command.KEY_INPUT, Command.KEY_TV -> "InputTuner"
    Command.KEY_MENU, Command.OPTION, Command.SETTING -> "Info"
    Command.KEY_NUMBER_0, Command.KEY_NUMBER_1, Command.KEY_NUMBER_2, Command.KEY_NUMBER_3, Command.KEY_NUMBER_4,
    Command.KEY_NUMBER_5, Command.KEY_NUMBER_6, Command.KEY_NUMBER_7, Command.KEY_NUMBER_8, Command.KEY_NUMBER_9 ->
        "Lit_" + command.name.last()
    Command.LEFT -> "Left"
    Command.MUTE -> "VolumeMute"
    Command.OK -> "Select"
    Command.PAUSE, Command.PLAY, Command.PLAY_PAUSE -> "Play"
    Command.POWER -> "PowerOff"
    Command.RIGHT -> "Right"
    Command.SEARCH -> "Search"
    Command.SEEK_BACKWARD -> "Rev"
    Command.SEEK_FORWARD -> "Fwd"
    Command.UP -> "Up"
    Command.VOLUME_DOWN -> "VolumeDown"
    Command.VOLUME_UP -> "VolumeUp"
    else -> command.name
}
