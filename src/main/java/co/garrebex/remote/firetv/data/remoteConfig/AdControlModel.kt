package co.garrebex.remote.firetv.data.remoteConfig

import a9.b_2
import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * Every ad section defaults to null when its key is absent from the config.
 */
@Serializable
@Keep
data class AdControlModel(
    @b_2("banner") val banner: BannerSettings? = null,
    @b_2("interstitial") val interstitial: InterstitialSettings? = null,
    @b_2("open") val open: OpenSettings? = null,
    @b_2("native") val native: NativeSettings? = null,
)
