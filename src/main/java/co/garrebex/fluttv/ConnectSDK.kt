/*
 * Declares the contract the app uses to drive TVs: discovery, connection, keys, apps, text and
 * media. ConnectSDKProvider builds the implementation from a Context and an optional Cast receiver
 * id. Only connect returns a value. The Community.ManagerListener passed to setManagerListener
 * declares the callbacks for found devices, connection, media and volume state.
 */
package co.garrebex.fluttv

import co.garrebex.fluttv.community.Command
import co.garrebex.fluttv.community.Community
import co.garrebex.fluttv.community.Device
import co.garrebex.fluttv.community.SocketCommand
import co.garrebex.fluttv.service.roku.data.MediaRoku

/** The TV layer as the app calls it: discovery, connection, keys, apps and media. */
interface ConnectSDK {
    fun closeMedia()
    fun connect(device: Device, isUniversal: Boolean?): Community.ApiResult
    fun connectBroadcast(request: Community.OpenAppRequest)
    fun disconnect(device: Device)
    fun discover(filter: Community.DeviceFilter)
    fun initRepository()
    fun keyHold(command: Command)
    fun keyRelease(command: Command)
    fun listApp()
    fun openApp(device: Device, app: Community.TVApp)
    fun openBrowser(request: Community.OpenAppRequest)
    fun openHulu(request: Community.OpenAppRequest)
    fun openNetflix(request: Community.OpenAppRequest)
    fun openYoutube(request: Community.OpenAppRequest)
    fun playMedia(request: Community.PlayMediaRequest)
    /**
     * This overload takes the Roku layer's MediaRoku instead of a generic PlayMediaRequest.
     */
    fun playMedia(mediaRoku: MediaRoku)
    fun playPauseMedia()
    fun postCommand(command: Command)
    fun postCommandSocket(command: SocketCommand)
    fun seek(request: Community.SeekingInfo)
    fun sendFrameData(frame: Community.FrameInfo)
    fun sendPairKey(request: Community.PairKeyRequest)
    fun sendText(request: Community.SendTextRequest)
    fun setManagerListener(listener: Community.ManagerListener)
    fun setVolume(request: Community.VolumeRequest)
    fun stopDiscover()
}
