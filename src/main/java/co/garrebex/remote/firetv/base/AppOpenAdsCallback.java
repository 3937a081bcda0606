/*
 * A stateless callback that casts its argument to AdDisplayStatus and passes it to
 * MLAdKit$showAppOpenAds$1.onAppOpenAdStatus.
 */
package co.garrebex.remote.firetv.base;

import ac.k;

import co.garrebex.mladkit_core.model.AdDisplayStatus;

public final class AppOpenAdsCallback implements k {
    @Override
    public final Object invoke(Object obj) {
        return MLAdKit$showAppOpenAds$1.onAppOpenAdStatus((AdDisplayStatus) obj);
    }
}
