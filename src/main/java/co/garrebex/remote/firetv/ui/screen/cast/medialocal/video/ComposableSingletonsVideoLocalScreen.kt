/*
 * Holds two shared composable lambdas: one shows BannerAds depending on remote config, and one
 * puts a 180 dp Spacer into a lazy list item.
 */
package co.garrebex.remote.firetv.ui.screen.cast.medialocal.video

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import co.garrebex.remote.firetv.data.ads.BannerAds
import co.garrebex.remote.firetv.data.remoteConfig.RemoteConfigService

internal object ComposableSingletonsVideoLocalScreen {
    val lambda_1: @Composable () -> Unit = {
        // The banner is shown only when remote config enables it for this screen
        if (RemoteConfigService.adControl.banner?.castVideoScreen == true) {
            // Reached only when castVideoScreen is exactly true, so a null banner or a null flag
            // renders nothing.
            BannerAds()
        }
    }

    val lambda_2: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(180.dp))
    }
}
