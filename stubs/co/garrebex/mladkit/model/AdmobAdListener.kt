// Stand-in for the in-house ad kit's AdMob listener (co.garrebex.mladkit, not served): no ad ever loads, so no hook is called by it.
package co.garrebex.mladkit.model

import co.garrebex.mladkit_core.model.AdSource
import co.garrebex.mladkit_core.model.AdType
import com.google.android.gms.ads.AdValue

open class AdmobAdListener {
    open fun onAdLoaded(adType: AdType, adSource: AdSource, adUnitId: String) {}
    open fun onAdOpened(adType: AdType, adSource: AdSource, adUnitId: String) {}
    open fun onAdClicked(adType: AdType, adSource: AdSource, adUnitId: String) {}
    open fun onPaidEvent(adType: AdType, adSource: AdSource, adUnitId: String, adValue: AdValue) {}
}
