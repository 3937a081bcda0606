/*
 * Implements the domain ConnectSDKRepository by forwarding every call straight to the injected
 * ConnectSDKApi, with no caching, mapping or state of its own. Methods that return a flow hand
 * back the API's flow unchanged, so collectors see exactly what the API emits. Command methods
 * return Unit, and their effects and failures are whatever ConnectSDKApi does. Callbacks such as
 * those for allowConnect, setSeek and connectionError are passed through as they are, so when and
 * on which thread they run is decided by the API.
 */
package co.garrebex.remote.firetv.data.repository

import android.net.Uri

import co.garrebex.fluttv.community.Command
import co.garrebex.fluttv.community.Community
import co.garrebex.fluttv.community.Device
import co.garrebex.fluttv.community.SocketCommand
import co.garrebex.remote.firetv.connectmanager.ConnectSDKApi
import co.garrebex.remote.firetv.data.model.IPTV
import co.garrebex.remote.firetv.domain.repository.ConnectSDKRepository

import kotlinx.coroutines.flow.Flow

class ConnectSDKRepositoryImp(
    private val connectSDKApi: ConnectSDKApi
    ): ConnectSDKRepository {

    /**
     * List elements are nullable, so consumers of this flow must handle or filter null apps.
     */
    override fun getChannel(): Flow<List<Community.TVApp?>> {
        return connectSDKApi.getChannel()
    }

    override fun clearVerifyCode() {
        connectSDKApi.clearVerifyCode()
    }

    /**
     * Passes the verify code on unchanged; this class does no checking or formatting of it.
     */
    override fun sendPaidCode(verifyCode: String) {
        connectSDKApi.sendPaidCode(verifyCode)
    }

    override fun deviceFound(): Flow<List<Device>> {
        return connectSDKApi.getDeviceFound()
    }

    override fun discover() {
        connectSDKApi.discover()
    }

    override fun isTV(): Flow<Boolean?> {
        return connectSDKApi.isTV()
    }

    /**
     * Hands the String callback to the API for registration rather than invoking it here.
     */
    override fun allowConnect(allowConnect: (String) -> Unit) {
        connectSDKApi.allowConnect(allowConnect)
    }

    override fun isAllowConnect(): Flow<Device?> {
        return connectSDKApi.isAllowConnect()
    }

    override fun isFireTVRemoteInstall(): Flow<Boolean?> {
        return connectSDKApi.isFireTVRemoteInstall()
    }

    override fun stopDiscover() {
        connectSDKApi.stopDiscover()
    }

    override fun connectDevice(device: Device) {
        connectSDKApi.connectDevice(device)
    }

    /**
     * Takes no device, so which connection gets closed is decided by the API's own state.
     */
    override fun disconnectDevice() {
        connectSDKApi.disconnectDevice()
    }

    override fun sendText(request: Community.SendTextRequest) {
        connectSDKApi.sendText(request)
    }

    override fun openApp(app: Community.TVApp, device: Device) {
        connectSDKApi.openApp(app, device)
    }

    override fun postCommand(command: Command) {
        connectSDKApi.postCommand(command)
    }

    override fun postCommandSocket(command: SocketCommand) {
        connectSDKApi.postCommandSocket(command)
    }

    override fun deviceConnected(): Flow<Device?> {
        return connectSDKApi.deviceConnected()
    }

    override fun setVolume(volumeRequest: Community.VolumeRequest) {
        connectSDKApi.setVolume(volumeRequest)
    }

    /**
     * Emits plain Int values from the API; this class gives them no meaning.
     */
    override fun pairRequire(): Flow<Int> {
        return connectSDKApi.pairRequire()
    }

    override fun volumeInfo(): Flow<Community.VolumeInfo?> {
        return connectSDKApi.volumeInfo()
    }

    override fun mediaSeeking(): Flow<Community.SeekingInfo?> = connectSDKApi.mediaSeeking()

    override fun mediaPlayState(): Flow<Community.StateInfo?> = connectSDKApi.mediaPlayState()

    override fun closeMedia() {
        connectSDKApi.closeMedia()
    }

    /**
     * Unlike castVideoLocal and castAudioLocal, contentUri here is nullable. In all three cast
     * methods the arguments go to the API in the same order.
     */
    override fun castPhoto(
        name: String,
        extMineType: String?,
        contentUri: Uri?,
        url: String
    ) {
        connectSDKApi.castPhoto(name, extMineType, contentUri, url)
    }

    override fun castVideoLocal(
        name: String,
        extMineType: String?,
        contentUri: Uri,
        url: String
    ) {
        connectSDKApi.castVideoLocal(name, extMineType, contentUri, url)
    }

    /**
     * Also forwards the nullable thumbnail and artist, in the order the API expects.
     */
    override fun castAudioLocal(
        name: String,
        extMineType: String?,
        thumbnail: String?,
        artist: String?,
        contentUri: Uri,
        url: String
    ) {
        connectSDKApi.castAudioLocal(name, extMineType, thumbnail, artist, contentUri, url)
    }

    override fun castIPTV(iptv: IPTV) {
        connectSDKApi.castIPTV(iptv)
    }

    override fun playPauseMedia(isPlay: Boolean) {
        connectSDKApi.playPauseMedia(isPlay)
    }

    /**
     * onError is handed to the API to call; this method never calls it itself.
     */
    override fun setSeek(request: Community.SeekingInfo, onError: () -> Unit) {
        connectSDKApi.setSeek(request, onError)
    }

    override fun wifiConnecting(): Flow<Boolean?> {
        return connectSDKApi.wifiConnecting()
    }

    override fun powerOff() {
        connectSDKApi.powerOff()
    }

    /**
     * Registers an error callback with the API; nothing is reported through a return value.
     */
    override fun connectionError(onError: (String) -> Unit) {
        connectSDKApi.connectionError(onError)
    }
}
