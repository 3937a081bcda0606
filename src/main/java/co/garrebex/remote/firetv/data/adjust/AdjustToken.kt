/*
 * Holds one nullable string per named ad, purchase and restore event, read from serialized data
 * through kotlinx.serialization.
 */
package co.garrebex.remote.firetv.data.adjust

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class AdjustToken(
    val ad_interstitial_impression: String?,
    val restore_success: String?,
    val ad_open_impression: String?,
    val ad_banner_request: String?,
    val ad_interstitial_revenue: String?,
    val ad_native_impression: String?,
    val ad_rewarded_request: String?,
    val ad_did_earn_reward: String?,
    val ad_native_revenue: String?,
    val ad_open_request: String?,
    val purchase_fail: String?,
    val purchase_success_onetime: String?,
    val ad_native_request: String?,
    val ad_interstitial_request: String?,
    val purchase_start: String?,
    val ad_open_revenue: String?,
    val purchase_success_total: String?,
    val ad_rewarded_revenue: String?,
    val purchase_cancel: String?,
    val restore_failed: String?,
    val ad_banner_revenue: String?,
    val ad_rewarded_impression: String?,
    val ad_banner_impression: String?
)
