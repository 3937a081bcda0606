/*
 * Declares what the app needs from a TV connection layer: discovering and connecting devices,
 * sending remote commands, text and volume changes, opening TV apps, casting photos, local audio
 * and video and IPTV streams, and controlling playback. Ongoing state such as found devices, the
 * connected device, volume, seek position and play state is exposed as Flows to collect.
 * Connection errors and connect requests are reported through the callbacks passed to
 * connectionError and allowConnect.
 */
package co.garrebex.remote.firetv.domain.repository

import android.net.Uri

import co.garrebex.fluttv.community.Command
import co.garrebex.fluttv.community.Community
import co.garrebex.fluttv.community.Device
import co.garrebex.fluttv.community.SocketCommand
import co.garrebex.remote.firetv.data.model.IPTV

import kotlinx.coroutines.flow.Flow

interface ConnectSDKRepository {
    fun discover()

    fun stopDiscover()

    fun connectDevice(device: Device)

    fun deviceFound(): Flow<List<Device>>

    fun connectionError(onError: (String) -> Unit)

    fun disconnectDevice()

    fun deviceConnected(): Flow<Device?>

    fun wifiConnecting(): Flow<Boolean?>

    fun isTV(): Flow<Boolean?>

    fun openApp(app: Community.TVApp, device: Device)

    fun allowConnect(allowConnect: (String) -> Unit)

    fun isAllowConnect(): Flow<Device?>

    fun sendText(request: Community.SendTextRequest)

    fun postCommand(command: Command)

    fun postCommandSocket(command: SocketCommand)

    fun setVolume(volumeRequest: Community.VolumeRequest)

    fun volumeInfo(): Flow<Community.VolumeInfo?>

    fun powerOff()

    fun getChannel(): Flow<List<Community.TVApp?>>

    fun castIPTV(iptv: IPTV)

    fun setSeek(request: Community.SeekingInfo, onError: () -> Unit)

    fun playPauseMedia(isPlay: Boolean)

    fun mediaSeeking(): Flow<Community.SeekingInfo?>

    fun mediaPlayState(): Flow<Community.StateInfo?>

    fun closeMedia()

    /**
     * Only castPhoto takes a nullable contentUri; the video and audio casts require one.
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

    fun isFireTVRemoteInstall(): Flow<Boolean?>

    fun sendPaidCode(verifyCode: String)

    fun pairRequire(): Flow<Int>

    fun clearVerifyCode()
}
