package co.garrebex.remote.firetv.data.ads

import a9.b_2
import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * All five IDs are required, non-null, and can be reassigned after construction.
 */
@Serializable
@Keep
data class AdsIDInfo(
    @b_2("BANNER_AD_UNIT_ID_ANDROID") var bannerAdId: String,
    @b_2("INTERSTITIAL_AD_UNIT_ID_ANDROID") var interstitialAdId: String,
    @b_2("AD_APP_ID_ANDROID") var appId: String,
    @b_2("APP_OPEN_AD_UNIT_ID_ANDROID") var openAdId: String,
    @b_2("NATIVE_AD_UNIT_ID_ANDROID") var nativeAdId: String
)
