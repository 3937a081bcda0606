/*
 * Holds a composable lambda that shows the banner ad on the language screen only when remote
 * config switches it on.
 */
package co.garrebex.remote.firetv.ui.screen.language.view

import androidx.compose.runtime.Composable
import co.garrebex.remote.firetv.data.ads.BannerAds
import co.garrebex.remote.firetv.data.remoteConfig.RemoteConfigService

@Suppress("ktlint:standard:class-naming")
internal object ComposableSingletonsLanguageScreen {
    val lambda1: @Composable () -> Unit =
        {
            val banner = RemoteConfigService.adControl.banner
            if (banner?.languageScreen == true) {
                BannerAds()
            }
        }
}
