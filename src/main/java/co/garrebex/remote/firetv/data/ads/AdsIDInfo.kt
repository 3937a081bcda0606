/*
 * Holds the Android ad unit IDs and ad app ID read from JSON, with Gson mapping each field from
 * its upper-case key.
 */
package co.garrebex.remote.firetv.data.ads

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * kotlinx.serialization ignores the Gson SerializedName keys and uses the property names instead.
 */
@Serializable
@Keep
data class AdsIDInfo(
    @SerializedName("BANNER_AD_UNIT_ID_ANDROID") var bannerAdId: String,
    @SerializedName("INTERSTITIAL_AD_UNIT_ID_ANDROID") var interstitialAdId: String,
    @SerializedName("AD_APP_ID_ANDROID") var appId: String,
    @SerializedName("APP_OPEN_AD_UNIT_ID_ANDROID") var openAdId: String,
    @SerializedName("NATIVE_AD_UNIT_ID_ANDROID") var nativeAdId: String
)
