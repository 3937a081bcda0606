/*
 * Hosts the Compose UI for the remote. On create it fixes the orientation and window colours,
 * hands the activity to MLAdKit, starts Fire TV discovery and shows the navigation graph, with an
 * overlay while MLAdKit's loading flag is true and remote config enables background open ads. Each
 * resume reapplies the app language and starts the shake detector, which pause stops. Destroy
 * stops the HTTP server, the detector and discovery.
 */
package co.garrebex.remote.firetv.activity

import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.core.app.LocaleManagerCompat
import co.garrebex.fluttv.service.firetv.FireTVRemoteInstallService
import co.garrebex.remote.firetv.R
import co.garrebex.remote.firetv.base.MLAdKit
import co.garrebex.remote.firetv.base.ShakeDetector
import co.garrebex.remote.firetv.data.remoteConfig.RemoteConfigService
import co.garrebex.remote.firetv.di.service.SharePreferenceService
import co.garrebex.remote.firetv.navigation.NavHostController
import co.garrebex.remote.firetv.ui.screen.language.view.LangCountry
import co.garrebex.remote.firetv.ui.screen.language.view.listCountry
import co.garrebex.remote.firetv.ui.screen.splash.view.CustomLinearProgressBar
import co.garrebex.remote.firetv.ui.theme.FireRemoteTheme
import co.garrebex.remote.firetv.ui.theme.getColor111
import co.garrebex.remote.firetv.ui.theme.getColorBlack
import co.garrebex.remote.firetv.util.AppUtil
import co.garrebex.remote.firetv.util.safeCall
import co.garrebex.remote.firetv.util.server.NanoHttpServer
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {
    lateinit var sharePreferenceService: SharePreferenceService

    /**
     * Becomes true when a detected language is applied because none was saved; nothing here resets
     * it.
     */
    private var flagLanguage: Boolean = false
    private lateinit var shakeDetector: ShakeDetector

    /**
     * Uses the per-app locales if any are set, else the system locales. The first locale's
     * language is kept only if listCountry has that code, otherwise LangCountry.ENG's code is
     * used. Example: system language fr, not in listCountry, and nothing saved, so the ENG code is
     * applied and flagLanguage becomes true.
     */
    private fun setLanguage() {
        val appLocale = AppCompatDelegate.getApplicationLocales().takeIf { !it.isEmpty }
            ?: LocaleManagerCompat.getSystemLocales(this)
        // An empty locale list makes get(0) null, which falls back to "en".
        val appLocaleLanguage = appLocale[0]?.language ?: "en"
        val currentLanguage = if (appLocaleLanguage in listCountry.map { it.code }) appLocaleLanguage
        else LangCountry.ENG.code
        // Reads the saved language through a new SharePreferenceService built on this activity,
        // not through the field.
        SharePreferenceService(this).language.let { language ->
            if (language == null) {
                AppUtil.setLanguage(this, currentLanguage)
                flagLanguage = true
            } else {
                // With a saved language, AppUtil.setLanguage is called only when it differs from
                // the detected one.
                if (language != currentLanguage)
                    AppUtil.setLanguage(this, language)
            }
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Locks portrait orientation above Android 8.0
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
            // Applies only from API 27 up, since the check is strictly greater than O (26).
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        // Hides action bar and sets background color
        supportActionBar?.hide()
        window.decorView.setBackgroundColor(getColorBlack().toArgb())
        window.navigationBarColor = getColorBlack().toArgb()
        MLAdKit.updateActivity(this)
        // No action is taken on shake
        shakeDetector = ShakeDetector(this) {}
        // Discovery is initialized with the application before it starts; onDestroy stops it.
        safeCall {
            FireTVRemoteInstallService.initialize(application)
            FireTVRemoteInstallService.startDiscovery()
        }

        // Sets content for the activity with ComposeView
        setContent {
            // Starts as false, so the overlay stays hidden until the flow emits true.
            val isShowLoading by MLAdKit.onShowLoadingAdOpenBackground.collectAsState(false)
            FireRemoteTheme(false) {
                NavHostController()
                if (isShowLoading) {
                    // A null open config counts as false, so both this and the loading flag must
                    // hold.
                    val adOpen = RemoteConfigService.adControl.open?.background == true
                    if (adOpen) {
                        // TopStart places the progress bar at the top left, while the image
                        // overrides it and centres itself.
                        Box(modifier = Modifier.fillMaxSize().background(color = getColor111(), shape = RectangleShape), contentAlignment= androidx.compose.ui.Alignment.Companion.TopStart) {
                            Image(painter = painterResource(R.drawable.ic_splash_screen_small), contentDescription = "Background", modifier = Modifier.align(Alignment.Companion.Center).size(100.dp))
                            CustomLinearProgressBar()
                        }
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        NanoHttpServer.stopServer()
        shakeDetector.stop()
        safeCall {
            FireTVRemoteInstallService.stopDiscovery()
        }
    }

    /**
     * setLanguage runs on every resume, so a language saved elsewhere is applied when the user
     * returns.
     */
    override fun onResume() {
        super.onResume()
        setLanguage()
        shakeDetector.start()
    }

    /**
     * Stopped before super.onPause, pairing with the start in onResume so shakes are only watched
     * while the activity is resumed.
     */
    override fun onPause() {
        shakeDetector.stop()
        super.onPause()
    }
}
