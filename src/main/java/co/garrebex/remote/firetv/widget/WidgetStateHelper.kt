package co.garrebex.remote.firetv.widget

import android.content.Context
import co.garrebex.remote.firetv.connectmanager.FireTVApiService
import co.garrebex.remote.firetv.di.service.SharePreferenceService
import remote.ApiCallback
import app.remote.ApiRequest
import app.remote.FireTvCertificate
import app.remote.PairingState
import app.remote.RemoteClient

object WidgetStateHelper {
    private var sharePreferenceService: SharePreferenceService? = null

    private const val widgetAddressKey = "widgetNameKey"
    private const val widgetCertificateKey = "widgetCertificateKey"
    private const val widgetLastAccessKey = "widgetLastAccess"
    private const val widgetNameKey = "widgetNameKey"

    /**
     * Falls back to "Fire TV" before init or when no device is saved.
     */
    val deviceName: String get() = sharePreferenceService?.getLatestDevice()?.name ?: "Fire TV"

    fun init(context: Context) {
        // Repeated calls keep the first instance, so later contexts are ignored.
        if (sharePreferenceService != null) return
        sharePreferenceService = SharePreferenceService(context)
    }

    /**
     * Stays false until init has run.
     */
    val isPremium: Boolean
        get() = sharePreferenceService?.isPremium ?: false

    fun latestDevice(): LatestDevice? {
        return sharePreferenceService?.getLatestDevice()
    }

    // Reconnects to the last used device for premium users; otherwise opens the app.
    fun on(
        context: Context,
        onNoLatestDevice: () -> Unit = {},
        callback: (Boolean) -> Unit = {}
    ) {
        val latestDevice = sharePreferenceService?.getLatestDevice()
        // When not yet initialized, this call only initializes and returns. Neither callback runs,
        // so the caller has to call again to reconnect.
        if (sharePreferenceService == null) {
            init(context)
            return
        }
        if (latestDevice == null) {
            onNoLatestDevice.invoke()
            return
        }

        if (isPremium) {
            FireTVApiService.MLFireTVRemote = RemoteClient(latestDevice.address)
            val mlCer = FireTvCertificate(latestDevice.certificate, 1)
            FireTVApiService.MLFireTVRemote?.certificate = mlCer
            // Set before the request is sent. A failed request moves it to NOT_CONNECT, and a
            // successful one goes on to getApps with the same certificate.
            FireTVApiService.mlFireTVState.value = PairingState.CONNECTING
            FireTVApiService.MLFireTVRemote?.sendRequest(
                ApiRequest("http://%S:8009/apps/FireTVRemote"),
                object : ApiCallback {
                    override fun finished(data: String, success: Boolean) {
                        if (success) {
                            FireTVApiService.getApps(mlCer) {}
                        } else {
                            FireTVApiService.updateServiceState(PairingState.NOT_CONNECT)
                        }
                        // Runs only on the premium path, with the request's success flag. The
                        // no-device and non-premium paths never call it.
                        callback(success)
                    }
                }
            )
        } else {
            gotoApp(context)
        }
    }

    fun setState(prefs: O1.b_2, latestDevice: LatestDevice) {
        prefs.f(y0.c_2.G(widgetAddressKey), latestDevice.address)
        prefs.f(y0.c_2.G(widgetCertificateKey), latestDevice.certificate)
        prefs.f(y0.c_2.G(widgetNameKey), latestDevice.name)
        prefs.f(O1.e_2(widgetLastAccessKey), latestDevice.lastAccess)
    }
}
