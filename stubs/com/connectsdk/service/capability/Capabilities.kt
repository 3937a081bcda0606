// REPLACEMENT for Connect SDK's capability interfaces (com.connectsdk is not served): only the members
// the app calls. A service that can do a capability implements it (see RokuService).
package com.connectsdk.service.capability

import com.connectsdk.core.AppInfo
import com.connectsdk.core.MediaInfo
import com.connectsdk.service.capability.listeners.ResponseListener
import com.connectsdk.service.sessions.LaunchSession

interface CapabilityMethods

interface KeyControl : CapabilityMethods {
    fun left(listener: ResponseListener<Any>?)
    fun right(listener: ResponseListener<Any>?)
    fun up(listener: ResponseListener<Any>?)
    fun down(listener: ResponseListener<Any>?)
    fun ok(listener: ResponseListener<Any>?)
    fun back(listener: ResponseListener<Any>?)
    fun home(listener: ResponseListener<Any>?)
}

/**
 * Empty in this stub, whereas Connect SDK's VolumeControl declares volume up, down, set, get and
 * mute methods, so a service implementing it here gains no volume commands.
 */
interface VolumeControl : CapabilityMethods

interface TextInputControl : CapabilityMethods {
    fun sendText(input: String)
}

interface MediaControl : CapabilityMethods {
    enum class PlayStateStatus { Unknown, Idle, Playing, Paused, Buffering, Finished }

    interface PlayStateListener : ResponseListener<PlayStateStatus>

    fun play(listener: ResponseListener<Any>?)
    fun fastForward(listener: ResponseListener<Any>?)
    fun rewind(listener: ResponseListener<Any>?)
}

interface MediaPlayer : CapabilityMethods {
    class MediaLaunchObject(val launchSession: LaunchSession, val mediaControl: MediaControl?)

    interface LaunchListener : ResponseListener<MediaLaunchObject>

    fun playMedia(mediaInfo: MediaInfo, shouldLoop: Boolean, listener: LaunchListener?)
    fun displayImage(mediaInfo: MediaInfo, listener: LaunchListener?)
    fun closeMedia(launchSession: LaunchSession?, listener: ResponseListener<Any>?)
}

interface Launcher : CapabilityMethods {
    interface AppLaunchListener : ResponseListener<LaunchSession>
    interface AppListListener : ResponseListener<List<AppInfo>>

    fun launchApp(appId: String, listener: AppLaunchListener?)
    fun launchYouTube(contentId: String?, startTime: Float, listener: AppLaunchListener?)
    fun launchNetflix(contentId: String?, listener: AppLaunchListener?)
    fun launchHulu(contentId: String?, listener: AppLaunchListener?)
    fun launchBrowser(url: String?, listener: AppLaunchListener?)
    fun getAppList(listener: AppListListener?)
}
