/*
 * A one-argument callback that routes ad results to one of seven handlers chosen by variant and
 * passes the stored object along with the argument. Variants 0 to 5 cast the stored object to k,
 * while any other variant casts it to Shimmer and the argument to t_2.
 */
package co.garrebex.remote.firetv.base;

import E0.t_2;

import ac.k;

import co.garrebex.mladkit_core.model.AdDisplayStatus;
import co.garrebex.mladkit_core.model.AdRewardedItem;
import co.garrebex.remote.firetv.util.shimmer.Shimmer;

public final class RewardedAdCallback implements k {
    /**
     * Despite the name, this field holds a k for variants 0 to 5 and a Shimmer only for the
     * default branch.
     */
    public final Object shimmer;

    public RewardedAdCallback(Object shimmer, int variant) {
        this.variant = variant;
        this.shimmer = shimmer;
    }

    public final int variant;

    @Override
    public final Object invoke(Object o) {
        // The argument type depends on the variant: 2 and 3 expect an AdRewardedItem, and 0, 1, 4
        // and 5 expect an AdDisplayStatus. A mismatch throws ClassCastException.
        switch (variant) {
            case 0:
                return MLAdKit$showRewardedAd$3$1.onRewardedAdStatus((k) shimmer, (AdDisplayStatus) o);
            case 1:
                return MLAdKit.forwardDisplayStatus((k) shimmer, (AdDisplayStatus) o);
            case 2:
                return MLAdKit.forwardRewardedItem((k) shimmer, (AdRewardedItem) o);
            case 3:
                return MLAdKit.deliverRewardedItem((k) shimmer, (AdRewardedItem) o);
            case 4:
                return MLAdKit.deliverDisplayStatus((k) shimmer, (AdDisplayStatus) o);
            case 5:
                return MLAdKit.relayDisplayStatus((k) shimmer, (AdDisplayStatus) o);
            default:
                return NativeAdComponentKt.onShimmerPositioned((Shimmer) shimmer, (t_2) o);
        }
    }
}
