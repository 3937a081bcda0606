package co.garrebex.remote.firetv.domain.repository

import callback.ConnectCallback
import callback.ErrorCallback

import android.net.Uri

import co.garrebex.fluttv.community.Command
import co.garrebex.fluttv.community.Community
import co.garrebex.fluttv.community.Device
import co.garrebex.fluttv.community.SocketCommand
import co.garrebex.remote.firetv.data.model.IPTV

import flow.Flow

/**
 * Contract for device discovery, connection, remote control and casting. ConnectSDKUseCase
 * forwards every call here with the same arguments.
 */
interface ConnectSDKRepository {
    fun discover()

    fun stopDiscover()

    fun connectDevice(device: Device)

    fun deviceFound(): Flow<*>

    fun connectionError(onError: ConnectCallback)

    fun disconnectDevice()

    fun deviceConnected(): Flow<*>

    fun wifiConnecting(): Flow<*>

    fun isTV(): Flow<*>

    fun openApp(app: Community.TVApp, device: Device)

    fun allowConnect(allowConnect: ConnectCallback)

    fun isAllowConnect(): Flow<*>

    fun sendText(request: Community.SendTextRequest)

    fun postCommand(command: Command)

    fun postCommandSocket(command: SocketCommand)

    fun setVolume(volumeRequest: Community.VolumeRequest)

    fun volumeInfo(): Flow<*>

    fun powerOff()

    fun getChannel(): Flow<*>

    fun castIPTV(iptv: IPTV)

    /**
     * Seek failures go to onError rather than to a returned value.
     */
    fun setSeek(request: Community.SeekingInfo, onError: ErrorCallback)

    fun playPauseMedia(isPlay: Boolean)

    fun mediaSeeking(): Flow<*>

    fun mediaPlayState(): Flow<*>

    fun closeMedia()

    /**
     * Only photo casting accepts a null contentUri. Video and audio casting need one.
     */
    fun castPhoto(name: String, extMineType: String?, contentUri: Uri?, url: String)

    fun castVideoLocal(name: String, extMineType: String?, contentUri: Uri, url: String)

    fun castAudioLocal(
        name: String,
        extMineType: String?,
        thumbnail: String?,
        artist: String?,
        contentUri: Uri,
        url: String,
    )

    fun isFireTVRemoteInstall(): Flow<*>

    fun sendPaidCode(verifyCode: String)

    fun pairRequire(): Flow<*>

    fun clearVerifyCode()
}
