// REPLACEMENT for Connect SDK's RokuService (com.connectsdk is not served): a Roku over its External
// Control Protocol (HTTP on :8060): keys, text, app launch and list, and media through channel 15985.
package com.connectsdk.service

import com.connectsdk.core.AppInfo
import com.connectsdk.core.MediaInfo
import com.connectsdk.service.capability.KeyControl
import com.connectsdk.service.capability.Launcher
import com.connectsdk.service.capability.MediaControl
import com.connectsdk.service.capability.MediaPlayer
import com.connectsdk.service.capability.TextInputControl
import com.connectsdk.service.capability.listeners.ResponseListener
import com.connectsdk.service.command.ServiceCommandError
import com.connectsdk.service.sessions.LaunchSession
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import kotlin.concurrent.thread

class RokuService(host: String = "") : DeviceService(host, 8060), KeyControl, TextInputControl, MediaControl, MediaPlayer, Launcher {

    /**
     * Each command runs on its own daemon thread, and the listener is called from that thread,
     * whereas Connect SDK posts its onSuccess and onError callbacks to the main thread.
     */
    private fun <T> ecp(method: String, path: String, listener: ResponseListener<T>?, result: (String) -> T) {
        thread(isDaemon = true, name = "RokuService") {
            try {
                val connection = URL("http://$host:$port/$path").openConnection() as HttpURLConnection
                connection.connectTimeout = 5000
                connection.readTimeout = 5000
                connection.requestMethod = method
                if (method == "POST") {
                    connection.doOutput = true
                    connection.outputStream.close()
                }
                try {
                    val code = connection.responseCode
                    if (code !in 200..299) throw ServiceCommandError("ECP $path: HTTP $code", code)
                    listener?.onSuccess(result(connection.inputStream.bufferedReader().readText()))
                } finally {
                    connection.disconnect()
                }
            } catch (e: ServiceCommandError) {
                listener?.onError(e)
            } catch (e: Exception) {
                listener?.onError(ServiceCommandError(e.message))
            }
        }
    }

    private fun key(name: String, listener: ResponseListener<Any>?) = ecp("POST", "keypress/$name", listener) { it }

    private fun enc(value: String?) = URLEncoder.encode(value ?: "", "UTF-8")

    override fun left(listener: ResponseListener<Any>?) = key("Left", listener)
    override fun right(listener: ResponseListener<Any>?) = key("Right", listener)
    override fun up(listener: ResponseListener<Any>?) = key("Up", listener)
    override fun down(listener: ResponseListener<Any>?) = key("Down", listener)
    override fun ok(listener: ResponseListener<Any>?) = key("Select", listener)
    override fun back(listener: ResponseListener<Any>?) = key("Back", listener)
    override fun home(listener: ResponseListener<Any>?) = key("Home", listener)
    override fun play(listener: ResponseListener<Any>?) = key("Play", listener)
    override fun fastForward(listener: ResponseListener<Any>?) = key("Fwd", listener)
    override fun rewind(listener: ResponseListener<Any>?) = key("Rev", listener)

    override fun sendText(input: String) {
        if (input.isEmpty()) key("Backspace", null) else input.forEach { key("Lit_${enc(it.toString())}", null) }
    }

    private fun session(appId: String) = LaunchSession(appId) { home(it) }

    private fun media(type: String, info: MediaInfo, listener: MediaPlayer.LaunchListener?) =
        ecp("POST", "input/15985?t=$type&u=${enc(info.url)}&k=${enc(info.icon)}&videoName=${enc(info.title)}", listener) {
            MediaPlayer.MediaLaunchObject(session("15985"), this)
        }

    override fun playMedia(mediaInfo: MediaInfo, shouldLoop: Boolean, listener: MediaPlayer.LaunchListener?) =
        media(if (mediaInfo.mimeType.startsWith("audio")) "a" else "v", mediaInfo, listener)

    override fun displayImage(mediaInfo: MediaInfo, listener: MediaPlayer.LaunchListener?) = media("p", mediaInfo, listener)

    override fun closeMedia(launchSession: LaunchSession?, listener: ResponseListener<Any>?) {
        launchSession?.close(listener) ?: home(listener)
    }

    private fun launch(appId: String, query: String, listener: Launcher.AppLaunchListener?) =
        ecp("POST", "launch/$appId$query", listener) { session(appId) }

    override fun launchApp(appId: String, listener: Launcher.AppLaunchListener?) = launch(appId, "", listener)
    override fun launchYouTube(contentId: String?, startTime: Float, listener: Launcher.AppLaunchListener?) =
        launch("837", if (contentId.isNullOrEmpty()) "" else "?contentId=${enc(contentId)}&t=${startTime.toInt()}", listener)
    override fun launchNetflix(contentId: String?, listener: Launcher.AppLaunchListener?) =
        launch("12", if (contentId.isNullOrEmpty()) "" else "?contentId=${enc(contentId)}", listener)
    override fun launchHulu(contentId: String?, listener: Launcher.AppLaunchListener?) =
        launch("2285", if (contentId.isNullOrEmpty()) "" else "?contentId=${enc(contentId)}", listener)

    /** Roku has no web browser channel. */
    override fun launchBrowser(url: String?, listener: Launcher.AppLaunchListener?) {
        listener?.onError(ServiceCommandError("Roku has no browser"))
    }

    override fun getAppList(listener: Launcher.AppListListener?) = ecp("GET", "query/apps", listener) { xml ->
        Regex("<app id=\"([^\"]+)\"[^>]*>([^<]*)</app>").findAll(xml).map { AppInfo(it.groupValues[1], it.groupValues[2]) }.toList()
    }
}
