/*
 * Remote-config model holding one nullable press threshold per source, mapped from snake_case
 * keys. A missing value becomes 0 in LimitAdViewModel, which turns off that source.
 */
package co.garrebex.remote.firetv.data.limit.ad

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class LimitInterstitialInfo(
    @SerializedName("limit_show_ads_remote")
    var limitAdsRemote: Int? = null,
    @SerializedName("limit_show_ads_cast")
    var limitAdsCast: Int? = null,
    @SerializedName("limit_show_ads_bottom_tab")
    var limitAdsBottomTab: Int? = null,
)
