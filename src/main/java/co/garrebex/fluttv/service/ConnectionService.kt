/*
 * Calls that return Observable or Single report their outcome asynchronously, while Unit-returning
 * calls are fire-and-forget key, text or playback actions.
 */
package co.garrebex.fluttv.service

import android.content.Context
import co.garrebex.fluttv.community.Command
import co.garrebex.fluttv.community.Community
import co.garrebex.fluttv.community.Device
import co.garrebex.fluttv.community.SocketCommand
import co.garrebex.fluttv.service.roku.data.MediaRoku
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

/** The TV connection layer that ConnectSdkImp drives; TVConnectionService routes it by brand. */
interface ConnectionService {
    /**
     * The repositories' initContext initialises DiscoveryManager, so this precedes discoverDevices
     * and stopDiscover.
     */
    fun initContext(context: Context)
    fun setManagerListener(managerListener: Community.ManagerListener)
    fun onDestroy()
    fun setFlutterApi(flutterApi: Community.Api)
    /**
     * services maps Connect SDK service class names to discovery provider class names, as
     * ConnectSdkRepository.discover expects.
     */
    fun discoverDevices(deviceType: DeviceType, services: Map<String, String>): Observable<Device>
    fun stopDiscover()
    /**
     * The repositories' connect only succeeds for a device that discoverDevices has already
     * listed.
     */
    fun connectDevice(device: Device): Single<Any>
    fun disconnectDevice(device: Device): Single<Any>
    fun pair(device: Device): Observable<Any>
    fun postCommand(command: Command)
    fun openHulu(contentID: String?): Observable<Any>
    fun openNetflix(contentID: String?): Observable<Any>
    fun openBrowser(contentID: String?): Observable<Any>
    fun openYoutube(contentID: String?, startTime: Float): Observable<Any>
    /**
     * The Pair's Boolean tells whether the receiver app is present on the TV; the second value is
     * the launch result.
     */
    fun playMedia(
        url: String, mimeType: String, title: String, description: String, icon: String, loop: Boolean,
        inPlaylist: Boolean?, appName: String, progressUrl: String?,
    ): Observable<Pair<Boolean, Any?>>
    fun openChannel(channelID: String): Observable<out Any>
    /**
     * This overload names the target device, while the one above acts on the connected one.
     */
    fun openChannel(device: Device, channelID: String): Observable<Any>
    fun listChannel(): Observable<out List<Any>>
    fun closeMedia(): Observable<Any>
    fun sendAdbConnect(device: Device): Observable<Any>
    fun sendText(text: String?)
    fun sendData(data: String)
    fun keyRelease(command: Command)
    fun keyHold(command: Command)
    fun seek(position: Long)
    fun sendPairKey(key: String)
    fun playPauseMedia()
    fun setVolume(volume: Float)
    fun postSocketCommand(command: SocketCommand)
    fun playMedia(mediaRoku: MediaRoku)
}
