package co.garrebex.fluttv.service.roku

import co.garrebex.fluttv.community.Channel
import co.garrebex.fluttv.community.getPort
import co.garrebex.fluttv.community.toDTODevice
import com.connectsdk.core.AppInfo
import com.connectsdk.device.ConnectableDevice
import com.connectsdk.device.ConnectableDeviceListener
import com.connectsdk.discovery.DiscoveryManager
import com.connectsdk.discovery.DiscoveryManagerListener
import com.connectsdk.service.DeviceService
import com.connectsdk.service.capability.Launcher
import com.connectsdk.service.capability.MediaPlayer
import com.connectsdk.service.capability.listeners.ResponseListener
import com.connectsdk.service.command.ServiceCommandError
import com.connectsdk.service.sessions.LaunchSession
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.SingleEmitter
import timber.log.Timber

// The Connect SDK listeners through which RokuRepository's calls report back: each one that gets an
// emitter emits true and completes on success, and hands the error on.

private fun ObservableEmitter<Any>.done() {
    onNext(true)
    onComplete()
}

private fun ObservableEmitter<Any>.fail(error: ServiceCommandError?, what: String) {
    tryOnError(error ?: ServiceCommandError("$what failed"))
}

/** Closing the media before the next item plays: the result is only logged. */
class PerformCloseMediaCallback : ResponseListener<Any> {
    override fun onSuccess(response: Any?) {
        Timber.tag("RokuRepository").d("perform close media: done")
    }

    override fun onError(error: ServiceCommandError?) {
        Timber.tag("RokuRepository").d("perform close media: %s", error?.message)
    }
}

/** closeMedia's close of the player: the result is only logged; the session close reports. */
class CloseMediaCallback : ResponseListener<Any> {
    override fun onSuccess(response: Any?) {
        Timber.tag("RokuRepository").d("close media: done")
    }

    override fun onError(error: ServiceCommandError?) {
        Timber.tag("RokuRepository").d("close media: %s", error?.message)
    }
}

/** The media's launch session is kept for closeMedia; audio and video start the play-state polling. */
class PlayMediaCallback(
    private val mimeType: String,
    private val repository: RokuRepository,
    private val emitter: ObservableEmitter<Any>
) : MediaPlayer.LaunchListener {
    override fun onSuccess(response: MediaPlayer.MediaLaunchObject?) {
        repository.launchSession = response?.launchSession
        if (!mimeType.startsWith("image")) repository.startUpdating()
        emitter.done()
    }

    override fun onError(error: ServiceCommandError?) = emitter.fail(error, "play media")
}

class DisplayImageCallback(
    private val emitter: ObservableEmitter<Any>,
    private val repository: RokuRepository
) : MediaPlayer.LaunchListener {
    override fun onSuccess(response: MediaPlayer.MediaLaunchObject?) {
        repository.launchSession = response?.launchSession
        emitter.done()
    }

    override fun onError(error: ServiceCommandError?) = emitter.fail(error, "display image")
}

/** The session is forgotten once it is closed. */
class CloseSessionCallback(
    private val repository: RokuRepository,
    private val emitter: ObservableEmitter<Any>
) : ResponseListener<Any> {
    override fun onSuccess(response: Any?) {
        repository.launchSession = null
        emitter.done()
    }

    override fun onError(error: ServiceCommandError?) = emitter.fail(error, "close session")
}

/** An app launch: its session is kept, so closeMedia closes the app. */
abstract class OpenAppCallback(
    private val repository: RokuRepository?,
    private val emitter: ObservableEmitter<Any>,
    private val what: String
) : Launcher.AppLaunchListener {
    override fun onSuccess(response: LaunchSession?) {
        repository?.launchSession = response
        emitter.done()
    }

    override fun onError(error: ServiceCommandError?) = emitter.fail(error, what)
}

class OpenYoutubeCallback(repository: RokuRepository, emitter: ObservableEmitter<Any>) : OpenAppCallback(repository, emitter, "YouTube")
class OpenNetflixCallback(repository: RokuRepository, emitter: ObservableEmitter<Any>) : OpenAppCallback(repository, emitter, "Netflix")
class OpenHuluCallback(repository: RokuRepository, emitter: ObservableEmitter<Any>) : OpenAppCallback(repository, emitter, "Hulu")
class OpenChannelCallback(repository: RokuRepository, emitter: ObservableEmitter<Any>) : OpenAppCallback(repository, emitter, "channel")
class OpenBrowserCallback(emitter: ObservableEmitter<Any>) : OpenAppCallback(null, emitter, "browser")

/** The TV's channels as Channels whose icon is the TV's ECP icon of the app. */
class ListChannelCallback(
    private val emitter: ObservableEmitter<Any>,
    private val repository: RokuRepository
) : Launcher.AppListListener {
    override fun onSuccess(response: List<AppInfo>?) {
        val device = repository.connectedDevice
        emitter.onNext(response.orEmpty().map {
            Channel(it.id, it.name, device?.let { d -> "http://${d.ipAddress}:${d.getPort()}/query/icon/${it.id}" } ?: "")
        })
        emitter.onComplete()
    }

    override fun onError(error: ServiceCommandError?) = emitter.fail(error, "list channels")
}

/** A connect attempt: once the device is ready it becomes the connected one with its capabilities. */
class ConnectCallback(
    private val repository: RokuRepository,
    private val emitter: SingleEmitter<Any>
) : ConnectableDeviceListener {
    override fun onDeviceReady(device: ConnectableDevice?) {
        device ?: return
        repository.connectedDevice = device
        repository.setUpServices(device)
        emitter.onSuccess(true)
    }

    override fun onConnectionFailed(device: ConnectableDevice?, error: ServiceCommandError?) {
        emitter.tryOnError(error ?: ServiceCommandError("connection failed"))
    }

    override fun onDeviceDisconnected(device: ConnectableDevice?) {}
    override fun onPairingRequired(device: ConnectableDevice?, service: DeviceService?, pairingType: DeviceService.PairingType?) {}
    override fun onCapabilityUpdated(device: ConnectableDevice?, added: List<String>?, removed: List<String>?) {}
}

/** Each device found, unless checkSpecialDevice sets it aside, is listed and emitted as a Device. */
class DiscoverListener(
    private val repository: RokuRepository,
    private val emitter: ObservableEmitter<Any>
) : DiscoveryManagerListener {
    override fun onDeviceAdded(manager: DiscoveryManager, device: ConnectableDevice) {
        if (!repository.checkSpecialDevice(device)) emitter.onNext(device.toDTODevice())
    }

    override fun onDeviceUpdated(manager: DiscoveryManager, device: ConnectableDevice) {}

    override fun onDeviceRemoved(manager: DiscoveryManager, device: ConnectableDevice) {
        repository.listDevice.remove(device)
    }

    override fun onDiscoveryFailed(manager: DiscoveryManager, error: ServiceCommandError) {
        emitter.tryOnError(error)
    }
}
