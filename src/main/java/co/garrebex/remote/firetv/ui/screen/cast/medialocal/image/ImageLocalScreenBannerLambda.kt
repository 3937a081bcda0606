/*
 * Composes a banner ad for the cast image screen only when remote config turns it on; otherwise
 * nothing is drawn.
 */
package co.garrebex.remote.firetv.ui.screen.cast.medialocal.image

import V.o_2
import V.s_2
import co.garrebex.remote.firetv.data.ads.BannerAds
import co.garrebex.remote.firetv.data.remoteConfig.RemoteConfigService

internal object ImageLocalScreenBannerLambda : Function2<o_2, Int, Unit> {
    override fun invoke(
        composer: o_2,
        changed: Int,
    ) {
        // Skip when nothing changed and the composer allows skipping
        if ((changed and 0b0011) == 0b0010 && (composer as s_2).D()) {
            composer.S()
        } else {
            // A null banner or a null castImageScreen falls back to false, so the ad stays hidden
            // until config explicitly enables it.
            val showBannerAdsCastImage: Boolean =
                RemoteConfigService
                    .adControl
                    .banner
                    ?.castImageScreen ?: false
            if (showBannerAdsCastImage) {
                BannerAds(null, composer, 0, 1)
            }
        }
    }
}
