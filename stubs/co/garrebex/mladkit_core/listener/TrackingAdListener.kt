// Stand-in for the in-house ad kit core listener (co.garrebex.mladkit_core, not served): the app overrides these hooks.
package co.garrebex.mladkit_core.listener

import co.garrebex.mladkit_core.model.AdSource
import co.garrebex.mladkit_core.model.AdType

open class TrackingAdListener {
    open fun onAdRevenue(
        adType: AdType,
        adSource: AdSource,
        adUnitId: String,
        revenue: Double,
        currencyCode: String,
        networkName: String? = null,
        placement: String? = null,
        adFormat: String? = null
    ) {}

    open fun trackingEventAd(event: String, adType: AdType, adSource: AdSource, adUnitId: String) {}
}
