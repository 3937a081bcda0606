/*
 * Holds one ad revenue report: amount, currency, ad unit, and optional network and format.
 */
package app.analytics

/**
 * 广告收益数据
 */
class AdRevenueData(
    val source: String,
    val revenue: Double, // 广告收益
    val currency: String, // 币种
    val unitAdId: String, // 广告位id
    val networkName: String?,
    val adFormat: String?,
) {
    val extraInfo: String? = null
}
