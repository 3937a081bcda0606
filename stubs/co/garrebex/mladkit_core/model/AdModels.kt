// Stand-in for the in-house ad kit core models (co.garrebex.mladkit_core, not served): only what the app calls.
package co.garrebex.mladkit_core.model

import java.util.ArrayList

/** Ad unit ids handed to MLAdKit.init. */
data class AdConfig(
    val gadID: String,
    val interstitialID: String,
    val openID: String,
    val openIDForBackground: String,
    val nativeID: String,
    val testDevice: ArrayList<String> = arrayListOf(),
)

enum class AdDisplayStatus { Opened, Closed, Failed }

data class AdRewardedItem(val type: String, val amount: Int)

enum class AdSource(val source: String) { Admob("admob") }

enum class AdType(val value: String) {
    Banner("banner"), Interstitial("interstitial"), AppOpen("open"), Native("native"), Rewarded("rewarded");

    val eventAdRequest get() = "ad_${value}_request"
    val eventAdImpression get() = "ad_${value}_impression"
    val eventAdClick get() = "ad_${value}_click"
    val eventAdRevenue get() = "ad_${value}_revenue"
}
