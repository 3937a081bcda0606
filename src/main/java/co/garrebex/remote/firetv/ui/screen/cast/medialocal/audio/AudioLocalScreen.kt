package co.garrebex.remote.firetv.ui.screen.cast.medialocal.audio

import androidx.compose.runtime.Composable
import co.garrebex.remote.firetv.data.ads.BannerAds
import co.garrebex.remote.firetv.data.remoteConfig.RemoteConfigService

// Banner ad shown on the music cast screen when enabled by remote config
internal val castMusicBannerAd: @Composable () -> Unit = {
    if (RemoteConfigService.adControl.banner?.castMusicScreen == true) {
        // Shown only when banner config exists and castMusicScreen is true; null means hidden.
        BannerAds()
    }
}
