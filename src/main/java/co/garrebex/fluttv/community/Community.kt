/*
 * Nested types of Community carry the TV layer's messages: request holders passed into ConnectSDK
 * calls, result and state holders, and the ManagerListener callback interface. Api funnels each
 * notify call into one private log call. Most fields are nullable with a null default, so a value
 * never set stays null rather than becoming zero or false.
 */
package co.garrebex.fluttv.community

import timber.log.Timber

/**
 * The messages between the TV layer and its host: requests going in, results and state coming out
 * (ManagerListener), and Api, the sink for the events a Flutter host would receive. This app has no
 * Flutter host, so Api only logs what it is told.
 */
class Community {
    /**
     * The class is open, but its methods are final, so a subclass can add members but cannot
     * change what these calls do.
     */
    open class Api {
        /**
         * Writes at debug level under the tag "Community.Api" as event then value; a null value
         * prints as "null".
         */
        private fun log(event: String, value: Any?) = Timber.tag("Community.Api").d("%s %s", event, value)
        fun notifyDeviceDisconnected(device: Device?) = log("deviceDisconnected", device)
        fun notifyConnectionFailed(result: ApiResult) = log("connectionFailed", result)
        fun notifyConnectionError(error: ConnectionError) = log("connectionError", error)
        fun notifyAppFound(app: TVApp) = log("appFound", app)
        fun notifyMediaSeeking(info: SeekingInfo) = log("mediaSeeking", info)
        fun notifyMediaLoading(result: MediaResult) = log("mediaLoading", result)
        fun seekingInfoUpdate(info: SeekingInfo) = log("seekingInfo", info)
        fun playStateIdleUpdate(info: StateInfo) = log("playStateIdle", info)
        fun playStateIdleUpdate() = log("playStateIdle", null)
        fun playStateInfoUpdate(info: StateInfo) = log("playStateInfo", info)
    }

    /**
     * None of these methods has a default body, so an implementer must supply every one.
     */
    interface ManagerListener {
        fun notifyAllowConnect(device: Device)
        fun notifyChannelFound(channel: TVApp)
        fun notifyConnectionFailed(message: String?)
        fun notifyDeviceConnected(deviceArg: Device)
        fun notifyDeviceDisconnected(deviceArg: Device?)
        fun notifyDeviceFound(deviceArg: Device)
        fun notifyError(message: String?)
        fun notifyFireTVRemoteInstall(isInstalled: Boolean)
        fun notifyIsTV(isTV: Boolean)
        fun notifyMediaPlayState(infoArg: StateInfo)
        fun notifyMediaSeeking(infoArg: SeekingInfo)
        fun notifyPairRequire(pairCodeLength: Int)
        fun notifyRemoteTV(ipAddress: String)
        fun notifyVolumeState(infoArg: VolumeInfo)
        fun notifyWifiConnecting(isConnecting: Boolean)
        fun reconnect()
    }

    /**
     * success is a nullable var, so a result can be created empty and set afterwards.
     */
    data class ApiResult(var success: Boolean? = null)

    data class TVApp(val id: String, val name: String, val icon: String, val appType: String? = null)

    data class StateInfo(
        var isPlaying: Boolean? = null,
        var isFinish: Boolean? = null,
        var live: Boolean? = null,
        var error: Boolean? = null
    ) {
        /** The Roku layer's names: isEnded, playing and finish stand for isFinish and isPlaying. */
        constructor(isEnded: Boolean) : this(isFinish = isEnded)
        /**
         * The alias reads and writes isPlaying itself. Its setter is renamed because the JVM
         * setter for both isPlaying and playing would be setPlaying. The aliases are not
         * constructor parameters, so they add nothing to equals or copy. Example: StateInfo(true)
         * gives isFinish = finish = true and leaves the other fields null.
         */
        @set:JvmName("setPlayingAlias") var playing by this::isPlaying
        @set:JvmName("setFinishAlias") var finish by this::isFinish
    }

    data class SeekingInfo(val totalMilliSeconds: Long? = null, val position: Long? = null) {
        /**
         * Plain longs pick this overload over the nullable primary. So SeekingInfo(60000L, 1000L)
         * sets totalMilliSeconds to 60000 and position to 1000.
         */
        constructor(duration: Long, position: Long) : this(totalMilliSeconds = duration, position = position)
    }

    data class VolumeInfo(val volume: Float? = null, val isMute: Boolean? = null)

    data class VolumeRequest(val volume: Double? = null)

    data class SendTextRequest(val text: String? = null)

    data class OpenAppRequest(val content: String? = null, val startTime: Double? = null)

    data class PairKeyRequest(val key: String)

    data class DeviceFilter(val type: String, val services: Map<String, String>)

    data class FrameInfo(val frameUrl: String? = null)

    data class MediaResult(val success: Boolean? = null)

    data class ConnectionError(
        var category: String? = null,
        var cause: String? = null,
        var device: Device? = null,
        var serviceType: String? = null
    )

    /** What to play; built with its setters, as a Pigeon message is. */
    class PlayMediaRequest {
        /**
         * Each field is public to read but writable only through its setX function, so the request
         * is filled field by field.
         */
        var url: String? = null; private set
        var mimeType: String? = null; private set
        var title: String? = null; private set
        var description: String? = null; private set
        var icon: String? = null; private set
        var loop: Boolean? = null; private set
        var inPlaylist: Boolean? = null; private set
        var appName: String? = null; private set

        fun setUrl(value: String?) { url = value }
        fun setMimeType(value: String?) { mimeType = value }
        fun setTitle(value: String?) { title = value }
        fun setDescription(value: String?) { description = value }
        fun setIcon(value: String?) { icon = value }
        fun setLoop(value: Boolean?) { loop = value }
        fun setInPlaylist(value: Boolean?) { inPlaylist = value }
        fun setAppName(value: String?) { appName = value }
    }
}
