/*
 * Gives the rest of the app one entry point to the TV connection layer by wrapping a
 * ConnectSDKRepository. Every method except castVideoUrl forwards its arguments unchanged and
 * returns what the repository returns, so the Flows and callbacks behave exactly as the repository
 * defines them. castVideoUrl is the one adapter: it turns a youtube-dl VideoInfo into the
 * arguments of the local video cast. The class keeps no state of its own beyond the repository
 * reference.
 */
package co.garrebex.remote.firetv.domain.usecase

import android.net.Uri

import co.garrebex.fluttv.community.Command
import co.garrebex.fluttv.community.Community
import co.garrebex.fluttv.community.Device
import co.garrebex.fluttv.community.SocketCommand
import co.garrebex.remote.firetv.data.model.IPTV
import co.garrebex.remote.firetv.domain.repository.ConnectSDKRepository
import com.yausername.youtubedl_android.mapper.VideoInfo

class ConnectSDKUseCase(private val connectSDKRepository: ConnectSDKRepository) {
    fun discover() = connectSDKRepository.discover()

    fun stopDiscover() = connectSDKRepository.stopDiscover()

    fun connectDevice(device: Device) = connectSDKRepository.connectDevice(device)

    /**
     * Its name differs from the repository method it forwards to, deviceFound.
     */
    fun getDeviceFound() = connectSDKRepository.deviceFound()

    /**
     * Registers the callback with the repository rather than returning a Flow.
     */
    fun connectionError(onError: (String) -> Unit) = connectSDKRepository.connectionError(onError)

    fun disconnectDevice() = connectSDKRepository.disconnectDevice()

    fun deviceConnected() = connectSDKRepository.deviceConnected()

    fun openApp(
        app: Community.TVApp,
        device: Device
    ) = connectSDKRepository.openApp(app, device)

    fun allowConnect(allowConnect: (String) -> Unit) = connectSDKRepository.allowConnect(allowConnect)

    fun isAllowConnect() = connectSDKRepository.isAllowConnect()

    fun sendText(request: Community.SendTextRequest) = connectSDKRepository.sendText(request)

    fun postCommand(command: Command) = connectSDKRepository.postCommand(command)

    fun postCommandSocket(command: SocketCommand) =
        connectSDKRepository.postCommandSocket(command)

    fun wifiConnecting() = connectSDKRepository.wifiConnecting()

    fun volumeInfo() = connectSDKRepository.volumeInfo()

    fun setVolume(volumeRequest: Community.VolumeRequest) = connectSDKRepository.setVolume(volumeRequest)

    fun powerOff() = connectSDKRepository.powerOff()

    fun isTV() = connectSDKRepository.isTV()

    fun getChannel() = connectSDKRepository.getChannel()

    fun castIPTV(iptv: IPTV) = connectSDKRepository.castIPTV(iptv)

    fun setSeek(
        request: Community.SeekingInfo,
        onError: () -> Unit
    ) = connectSDKRepository.setSeek(request, onError)

    fun playPauseMedia(isPlay: Boolean) = connectSDKRepository.playPauseMedia(isPlay)

    fun mediaSeeking() = connectSDKRepository.mediaSeeking()

    fun mediaPlayState() = connectSDKRepository.mediaPlayState()

    fun closeMedia() = connectSDKRepository.closeMedia()

    fun castPhoto(
        name: String,
        extMineType: String?,
        contentUri: Uri?,
        url: String
    ) = connectSDKRepository.castPhoto(name, extMineType, contentUri, url)

    fun castVideoLocal(
        name: String,
        extMineType: String?,
        contentUri: Uri,
        url: String
    ) = connectSDKRepository.castVideoLocal(name, extMineType, contentUri, url)

    /**
     * Casts a video found online by its stream URL (as youtube-dl resolved it), the way local
     * videos are cast. Does nothing for null.
     */
    fun castVideoUrl(videoInfo: VideoInfo?) = videoInfo?.let {
        // The title and url default to empty strings, and Uri.EMPTY fills the non-null contentUri
        // parameter because the stream has no local content. The MIME type is built from the
        // extension: ext "mp4" gives "video/mp4", and the string template prints a null ext as
        // "video/null".
        connectSDKRepository.castVideoLocal(it.title ?: "", "video/${it.ext}", Uri.EMPTY, it.url ?: "")
    }

    fun castAudioLocal(
        name: String,
        extMineType: String?,
        thumbnail: String?,
        artist: String?,
        contentUri: Uri,
        url: String
    ) = connectSDKRepository.castAudioLocal(name, extMineType, thumbnail, artist, contentUri, url)

    fun isFireTVRemoteInstall() = connectSDKRepository.isFireTVRemoteInstall()

    fun sendPaidCode(verifyCode: String) = connectSDKRepository.sendPaidCode(verifyCode)

    /**
     * Returns the repository's Flow of Int without any mapping.
     */
    fun pairRequire() = connectSDKRepository.pairRequire()

    fun clearVerifyCode() = connectSDKRepository.clearVerifyCode()
}
