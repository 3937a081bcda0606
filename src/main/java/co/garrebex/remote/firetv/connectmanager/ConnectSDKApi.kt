/*
 * Declares the TV connection contract as the repository uses it. Commands go out as plain calls
 * with no return value. Discovery, the connected device, pairing, TV apps, media, volume and Wi-Fi
 * state come back as Flows of mostly nullable values. Connection outcomes come back through
 * callbacks registered once.
 */
package co.garrebex.remote.firetv.connectmanager

import android.net.Uri
import co.garrebex.fluttv.community.Command
import co.garrebex.fluttv.community.Community
import co.garrebex.fluttv.community.Device
import co.garrebex.fluttv.community.SocketCommand
import co.garrebex.remote.firetv.data.model.IPTV
import kotlinx.coroutines.flow.Flow

/** The TV connection as the app's repository sees it; ConnectSDKService implements it. */
interface ConnectSDKApi {
    /**
     * Connection outcomes arrive through the callbacks passed here and to connectionError, not as
     * a return value.
     */
    fun allowConnect(allowConnect: (String) -> Unit)
    fun castAudioLocal(name: String, extMineType: String?, thumbnail: String?, artist: String?, contentUri: Uri, url: String)
    fun castIPTV(iptv: IPTV)
    /**
     * Unlike the audio and video casts, a photo's contentUri may be null, and it has no thumbnail
     * or artist.
     */
    fun castPhoto(name: String, extMineType: String?, contentUri: Uri?, url: String)
    fun castVideoLocal(name: String, extMineType: String?, contentUri: Uri, url: String)
    fun clearVerifyCode()
    fun closeMedia()
    fun connectDevice(device: Device)
    fun connectionError(onError: (String) -> Unit)
    fun deviceConnected(): Flow<Device?>
    fun disconnectDevice()
    fun discover()
    /**
     * Entries of the channel list may themselves be null.
     */
    fun getChannel(): Flow<List<Community.TVApp?>>
    fun getDeviceFound(): Flow<List<Device>>
    fun isAllowConnect(): Flow<Device?>
    fun isFireTVRemoteInstall(): Flow<Boolean?>
    fun isTV(): Flow<Boolean?>
    fun mediaPlayState(): Flow<Community.StateInfo?>
    fun mediaSeeking(): Flow<Community.SeekingInfo?>
    fun openApp(app: Community.TVApp, device: Device)
    fun pairRequire(): Flow<Int>
    fun playPauseMedia(isPlay: Boolean)
    fun postCommand(command: Command)
    fun postCommandSocket(command: SocketCommand)
    fun powerOff()
    fun sendPaidCode(verifyCode: String)
    fun sendText(request: Community.SendTextRequest)
    /**
     * Seeking reports failure only through onError; nothing is returned.
     */
    fun setSeek(request: Community.SeekingInfo, onError: () -> Unit)
    fun setVolume(volumeRequest: Community.VolumeRequest)
    fun stopDiscover()
    fun volumeInfo(): Flow<Community.VolumeInfo?>
    fun wifiConnecting(): Flow<Boolean?>
}
