/*
 * Drives the splash screen. init runs on the IO dispatcher: it resets usage counters in shared
 * preferences, starts the local HTTP server, then hands control to AppInitializer. The
 * initializer's callbacks post SplashEvent values, which onEventTriggered folds into SplashState
 * through setState. The screen therefore reads completion, error and first-open from state. The
 * mediation callback starts Smaato SDK setup on a separate IO coroutine.
 */
package co.garrebex.remote.firetv.ui.screen.splash.viewmodel

import android.app.Application
import android.content.Context
import androidx.lifecycle.viewModelScope
import co.garrebex.remote.firetv.base.BaseViewModel
import co.garrebex.remote.firetv.data.Utils.compareDate
import co.garrebex.remote.firetv.data.global.AppInitializer
import co.garrebex.remote.firetv.data.global.StorekitManager
import co.garrebex.remote.firetv.data.remoteConfig.RemoteConfigService
import co.garrebex.remote.firetv.di.service.SharePreferenceInterface
import co.garrebex.remote.firetv.util.server.NanoHttpServer
import com.smaato.sdk.core.Config
import com.smaato.sdk.core.SmaatoSdk
import com.smaato.sdk.core.log.LogLevel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SplashViewModel(
    private val storekitManager: StorekitManager,
    private val sharePreferenceService: SharePreferenceInterface
) : BaseViewModel<SplashState, SplashEvent, SplashAction>() {

    companion object {
        const val TAG = "SplashViewModel"
    }

    /**
     * Built on first access inside init, sharing this view model's StorekitManager and preferences
     * service.
     */
    private val appInitializer by lazy {
        AppInitializer(
            storekitManager = storekitManager,
            sharePreferenceService = sharePreferenceService
        )
    }

    override fun processAction(action: SplashAction) {

    }

    override fun initState(): SplashState {
        return SplashState()
    }

    /**
     * Both outcomes set isCompleted true, so the splash can move on either way; only hasError
     * tells success from failure. The cast assumes viewState holds a SplashState, as initState
     * provides.
     */
    override fun onEventTriggered(event: SplashEvent) {
        when (event) {
            is SplashEvent.Completed -> setState(
                state = (viewState.value as SplashState).copy(
                    isCompleted = true,
                    hasError = false,
                    isFirstOpen = event.isFirstOpen
                )
            )

            is SplashEvent.Failed -> setState(
                state = (viewState.value as SplashState).copy(
                    isCompleted = true,
                    hasError = true,
                    isFirstOpen = event.isFirstOpen
                )
            )
        }
    }

    /**
     * Returns true when either version is blank and false when they are equal. Otherwise it strips
     * the dots and compares the results as integers, with non-numeric text counting as 0. For
     * example, current 1.2.1 against cached 1.2.0 compares 121 > 120 and returns true.
     */
    private fun checkIsNewVersion(context: Context, cacheVersion: String): Boolean {
        return run {
            val currentVersion = getAppVersion(context) ?: ""
            if (currentVersion == "" || cacheVersion == "") return@run true
            if (currentVersion == cacheVersion) return@run false
            (currentVersion.replace(".", "").toIntOrNull() ?: 0) > (cacheVersion.replace(".", "").toIntOrNull()
                ?: 0)
        }
    }

    private fun getAppVersion(context: Context): String? =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName

    private fun initSmaato(context: Context) {
        // Uses its own scope rather than viewModelScope, so this work is not cancelled when the
        // view model is cleared; any throwable is printed and swallowed.
        CoroutineScope(Dispatchers.IO).launch {
            val app = context.applicationContext as Application
            try {
                val publisherId = RemoteConfigService.mediationToken.smaatoPublisherId
                // Smaato is initialized only when remote config supplies a publisher id.
                if (publisherId != null) {
                    val config = Config.builder()
                        .setLogLevel(LogLevel.INFO)
                        .setHttpsOnly(false)
                        .build()

                    SmaatoSdk.init(app, config, publisherId)
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Per-session counters reset on every call, with the bottom-bar ad count restarting at 1, not
     * 0.
     */
    private fun resetLimitSession() {
        sharePreferenceService.setCountSessionLimitRemote(0)
        sharePreferenceService.setCountSessionLimitCast(0)
        sharePreferenceService.setCountLimitAdsBottomBar(1)


        // Daily counters reset only when compareDate returns true for the stored day; today's day
        // of month is then saved for the next check.
        if (compareDate(sharePreferenceService.getNewDayOfMonth)) {
            sharePreferenceService.setCountDayLimitCast(0)
            sharePreferenceService.setCountDayLimitRemote(0)
            sharePreferenceService.setNewDayOfMonth(java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_MONTH))
        }
    }

    fun init(context: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            resetLimitSession()
            NanoHttpServer.startServer(context)
            // Read once, before initialization, so the completed and failed events carry the same
            // first-open value.
            val isFirstOpen = !sharePreferenceService.isNotFirstOpen()
            appInitializer.init(
                context = context,
                onComplete = {
                    postEvent(SplashEvent.Completed(isFirstOpen))
                },
                onFailure = { exception ->
                    exception.printStackTrace()
                    postEvent(SplashEvent.Failed(isFirstOpen))
                },
                onInitMediation = {
                    initSmaato(context)
                }
            )
        }
    }

}
