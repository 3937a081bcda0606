/*
 * Relays AdMob ad callbacks to MLAdKit's optional tracking listener, always running the base
 * handler first. Load, open, click and paid callbacks report the ad type's request, impression,
 * click and revenue events. A click also sets MLAdKit.isPreventShowAppOpenAd, even when no
 * tracking listener is set.
 */
package co.garrebex.remote.firetv.base

import co.garrebex.mladkit.model.AdmobAdListener
import co.garrebex.mladkit_core.model.AdSource
import co.garrebex.mladkit_core.model.AdType
import com.google.android.gms.ads.AdValue

internal class MLAdKitAdmobListener : AdmobAdListener() {
    override fun onAdLoaded(adType: AdType, adSource: AdSource, adUnitId: String) {
        super.onAdLoaded(adType, adSource, adUnitId)
        MLAdKit.trackingAdListener?.trackingEventAd(
            adType.eventAdRequest,
            adType,
            adSource,
            adUnitId
        )
    }

    override fun onAdOpened(adType: AdType, adSource: AdSource, adUnitId: String) {
        super.onAdOpened(adType, adSource, adUnitId)
        MLAdKit.trackingAdListener?.trackingEventAd(
            adType.eventAdImpression,
            adType,
            adSource,
            adUnitId
        )
    }

    override fun onAdClicked(adType: AdType, adSource: AdSource, adUnitId: String) {
        super.onAdClicked(adType, adSource, adUnitId)
        MLAdKit.isPreventShowAppOpenAd = true
        MLAdKit.trackingAdListener?.trackingEventAd(
            adType.eventAdClick,
            adType,
            adSource,
            adUnitId
        )
    }

    override fun onPaidEvent(adType: AdType, adSource: AdSource, adUnitId: String, adValue: AdValue) {
        super.onPaidEvent(adType, adSource, adUnitId, adValue)
        // Revenue is sent with the source fixed as Admob and the amount in currency units, so
        // valueMicros 1,500,000 becomes 1.5. The revenue event is tracked only after this call.
        MLAdKit.trackingAdListener?.onAdRevenue(
            adType,
            AdSource.Admob,
            adUnitId,
            adValue.valueMicros * 1.0 / 1000000,
            adValue.currencyCode
        )
        MLAdKit.trackingAdListener?.trackingEventAd(
            adType.eventAdRevenue,
            adType,
            adSource,
            adUnitId
        )
    }
}
