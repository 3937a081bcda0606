package co.garrebex.fluttv.service.samsung

import co.garrebex.fluttv.community.Community
import co.garrebex.fluttv.community.Device
import io.reactivex.rxjava3.core.Observable
import timber.log.Timber

/**
 * The Samsung Smart View side of a Samsung TV (app launch and socket keys). The Smart View SDK is a
 * device SDK that is not in this build: connect records the TV, the rest fails or is logged.
 */
class SamsungSmartViewService private constructor() {
    private var managerListener: Community.ManagerListener? = null
    private var device: Device? = null

    fun setManagerListener(managerListener: Community.ManagerListener) {
        this.managerListener = managerListener
    }

    suspend fun connect(device: Device, name: String) {
        Timber.tag("SamsungSmartView").d("connect %s as %s", device.address, name)
        this.device = device
    }

    fun disconnect() {
        device = null
    }

    fun launchApp(device: Device, channelID: String): Observable<Any> =
        Observable.error(UnsupportedOperationException("Samsung Smart View is not in this build"))

    fun postCommand(command: String) = Timber.tag("SamsungSmartView").w("command ignored: %s", command)

    companion object {
        val instance: SamsungSmartViewService by lazy { SamsungSmartViewService() }
    }
}
