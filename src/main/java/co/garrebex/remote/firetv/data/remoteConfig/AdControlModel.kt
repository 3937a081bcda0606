/*
 * Holds ad settings parsed from remote config JSON, with annotations for both Gson and
 * kotlinx.serialization so either library can build it.
 */
package co.garrebex.remote.firetv.data.remoteConfig

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * Each section defaults to null when its key is absent from the JSON.
 */
@Serializable
@Keep
data class AdControlModel(
    @SerializedName("banner") val banner: BannerSettings? = null,
    @SerializedName("interstitial") val interstitial: InterstitialSettings? = null,
    @SerializedName("open") val open: OpenSettings? = null,
    @SerializedName("native") val native: NativeSettings? = null,
)
