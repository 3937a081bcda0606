/*
 * Keeps the last used Fire TV device, read from a SharePreferenceService that the widget shares
 * with the rest of the process. init must run before the other members return real data; until
 * then deviceName falls back to "Fire TV", isPremium to false and latestDevice to null. For
 * premium users, on rebuilds the shared remote in FireTVApiService from the stored address and
 * certificate, sends one action and reports whether it succeeded. setState copies a device into a
 * DataStore preferences snapshot under four keys.
 */
package co.garrebex.remote.firetv.widget

import android.content.Context
import co.garrebex.remote.firetv.connectmanager.FireTVApiService
import co.garrebex.remote.firetv.di.service.SharePreferenceService
import android.content.Intent
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import co.garrebex.fluttv.service.firetvNewAPI.IMLFireTVResult
import co.garrebex.fluttv.service.firetvNewAPI.MLFTVAction
import co.garrebex.fluttv.service.firetvNewAPI.MLFireTVCertificate
import co.garrebex.fluttv.service.firetvNewAPI.MLFTVStatus
import co.garrebex.fluttv.service.firetvNewAPI.MLFireTVRemote

object WidgetStateHelper {
    /**
     * Null until init runs; as a field of an object it lasts for the process.
     */
    private var sharePreferenceService: SharePreferenceService? = null

    private const val widgetAddressKey = "widgetAddressKey"
    private const val widgetCertificateKey = "widgetCertificateKey"
    private const val widgetLastAccessKey = "widgetLastAccess"
    private const val widgetNameKey = "widgetNameKey"

    val deviceName: String get() = sharePreferenceService?.getLatestDevice()?.name ?: "Fire TV"

    fun init(context: Context) {
        // Later calls keep the first service, so any new context is ignored.
        if (sharePreferenceService != null) return
        sharePreferenceService = SharePreferenceService(context)
    }

    fun isPremium(): Boolean = sharePreferenceService?.isPremium() ?: false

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
        // On the first call init runs and returns without connecting or invoking either callback,
        // so the caller has to call on again.
        if (sharePreferenceService == null) {
            init(context)
            return
        }
        if (latestDevice == null) {
            onNoLatestDevice.invoke()
            return
        }

        if (isPremium()) {
            // Overwrites any remote already held in the shared field.
            FireTVApiService.MLFireTVRemote = MLFireTVRemote(latestDevice.address)
            val mlCer = MLFireTVCertificate(clientToken = latestDevice.certificate)
            FireTVApiService.MLFireTVRemote?.certificate = mlCer
            // Set before the request so observers see the attempt while it runs.
            FireTVApiService.mlFireTVState.value = MLFTVStatus.CONNECTING
            FireTVApiService.MLFireTVRemote?.sendAction(
                MLFTVAction("http://%S:8009/apps/FireTVRemote"),
                object : IMLFireTVResult {
                    override fun finished(data: String?, success: Boolean) {
                        if (success) {
                            // Only a successful action leads to fetching apps, with the same
                            // certificate; the empty lambda drops that result.
                            FireTVApiService.getApps(mlCer) {}
                        } else {
                            FireTVApiService.updateServiceState(MLFTVStatus.NOT_CONNECT)
                        }
                        // Runs after the state update on both paths.
                        callback(success)
                    }
                }
            )
        } else {
            gotoApp(context)
        }
    }

    fun setState(prefs: MutablePreferences, latestDevice: LatestDevice) {
        // Three string keys and one long key; whatever reads them back must use the same key names
        // and types.
        prefs[stringPreferencesKey(widgetAddressKey)] = latestDevice.address
        prefs[stringPreferencesKey(widgetCertificateKey)] = latestDevice.certificate
        prefs[stringPreferencesKey(widgetNameKey)] = latestDevice.name
        prefs[longPreferencesKey(widgetLastAccessKey)] = latestDevice.lastAccess
    }
}

/**
 * Opens the app at its launcher screen, in a new task since widgets and receivers have none.
 */
fun gotoApp(context: Context) {
    val intent = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: return
    context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}
