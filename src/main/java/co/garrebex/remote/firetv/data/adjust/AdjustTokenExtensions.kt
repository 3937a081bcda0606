/*
 * Flattens an AdjustToken into a map that is keyed by each property's own snake_case name, and
 * keeps only the properties that hold a value. The keys repeat the purchase and ad event names
 * used elsewhere, so a renamed key changes what lookups by event name find.
 */
@file:JvmName("AdjustTokenKt")

package co.garrebex.remote.firetv.data.adjust

fun AdjustToken.asToMap(): Map<String, Any?> {
    // mapOf keeps insertion order, so the result lists keys in this order.
    val fields = mapOf(
        "ad_interstitial_impression" to this.ad_interstitial_impression,
        "restore_success" to this.restore_success,
        "ad_open_impression" to this.ad_open_impression,
        "ad_banner_request" to this.ad_banner_request,
        "ad_interstitial_revenue" to this.ad_interstitial_revenue,
        "ad_native_impression" to this.ad_native_impression,
        "ad_rewarded_request" to this.ad_rewarded_request,
        "ad_did_earn_reward" to this.ad_did_earn_reward,
        "ad_native_revenue" to this.ad_native_revenue,
        "ad_open_request" to this.ad_open_request,
        "purchase_fail" to this.purchase_fail,
        "purchase_success_onetime" to this.purchase_success_onetime,
        "ad_native_request" to this.ad_native_request,
        "ad_interstitial_request" to this.ad_interstitial_request,
        "purchase_start" to this.purchase_start,
        "ad_open_revenue" to this.ad_open_revenue,
        "purchase_success_total" to this.purchase_success_total,
        "ad_rewarded_revenue" to this.ad_rewarded_revenue,
        "purchase_cancel" to this.purchase_cancel,
        "restore_failed" to this.restore_failed,
        "ad_banner_revenue" to this.ad_banner_revenue,
        "ad_rewarded_impression" to this.ad_rewarded_impression,
        "ad_banner_impression" to this.ad_banner_impression
    )
    // Drops null entries, so a token with only purchase_start set yields a one-entry map, even
    // though the declared value type still allows null.
    return fields.filterValues { it != null }
}
