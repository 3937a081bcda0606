/*
 * Lists the remote-control buttons, pairing each with a resource id for how it is drawn and, where
 * it has one, the Command it sends. Keys such as DIRECTION, TRACKPAD, EXIT, MIC, YOUTUBE, SPOTIFY,
 * ON and SLEEP carry no command, so cmd is null for them.
 */
package co.garrebex.remote.firetv.data.model

import co.garrebex.fluttv.community.Command
import co.garrebex.remote.firetv.R

enum class RemoteKey(
    val res: Int,
    val cmd: Command? = null,
) {
    KEYBOARD(R.drawable.ic_keyboard, Command.KEYBOARD),

    DIRECTION(R.drawable.ic_direction),
    TRACKPAD(R.drawable.ic_trackpad),

    /**
     * All four arrows share the ic_back drawable and differ only in their command.
     */
    LEFT(R.drawable.ic_back, Command.LEFT),
    RIGHT(R.drawable.ic_back, Command.RIGHT),
    UP(R.drawable.ic_back, Command.UP),
    DOWN(R.drawable.ic_back, Command.DOWN),

    PREVIOUS(R.drawable.ic_previous, Command.SEEK_BACKWARD),
    /**
     * PLAY sends the toggling PLAY_PAUSE, while PAUSE further down sends PAUSE alone.
     */
    PLAY(R.drawable.ic_play_2, Command.PLAY_PAUSE),
    NEXT(R.drawable.ic_next, Command.SEEK_FORWARD),
    BACK(R.drawable.ic_media_back, Command.BACK),
    HOME(R.drawable.ic_home, Command.HOME),

    MUTE(R.drawable.ic_mute, Command.MUTE),
    VOL_UP(R.drawable.ic_vol_up, Command.VOLUME_UP),
    VOL_DOWN(R.drawable.ic_vol_down, Command.VOLUME_DOWN),

    OK(R.color.white, Command.OK),
    ENTER(R.color.white, Command.ENTER),
    /**
     * RETURN and BACK both send Command.BACK, so looking up a key by its command is not unique.
     */
    RETURN(R.drawable.ic_return, Command.BACK),
    SETTING(R.drawable.ic_setting, Command.OPTION),
    E_MANUAL(R.drawable.ic_manual, Command.KEY_MENU),
    EXIT(R.drawable.ic_exit),
    SEARCH(R.drawable.ic_remote_search, Command.SEARCH),

    PAUSE(R.drawable.ic_pause, Command.PAUSE),
    MIC(R.drawable.ic_mic),
    YOUTUBE(R.drawable.ic_youtube),
    NETFLIX(R.drawable.ic_netflix, Command.KEY_NETFLIX),
    HULU(R.drawable.ic_hulu, Command.KEY_HULU),
    SPOTIFY(R.drawable.ic_spotify),
    ON(R.drawable.ic_on),
    SLEEP(R.drawable.ic_sleep),
}
