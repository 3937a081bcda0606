/*
 * Names the three ad-counting sources: cast, remote and bottom tab.
 */
package co.garrebex.remote.firetv.data.limit.ad

enum class LimitAdsType {
    Cast,
    Remote,
    BottomTab
}
