/*
 * Stores the arguments of either the image rounded button or the banner ads composable so that
 * either can be called again with a new scope and change flags. The constructor used fixes kind,
 * and the single target field holds the click action or the premium manager to match.
 */
package co.garrebex.remote.firetv.widget.compose;

import V.o_2;

import ac.a_2;
import ac.n_2;

import co.garrebex.remote.firetv.data.ads.AdsManageKt;
import co.garrebex.remote.firetv.data.global.AppPremiumManager;

/**
 * Composable recompose callback that re-invokes either the image rounded button or the banner
 * ads composable, depending on which constructor created it.
 */
public final class PremiumAdsComposeLambda implements n_2 {
    public final int kind;
    public final int styleA;
    public final int styleB;
    public final Object target;


    public PremiumAdsComposeLambda(int styleA, int styleB, a_2 onClick) {
        kind = 0;
        this.styleA = styleA;
        this.target = onClick;
        this.styleB = styleB;
    }

    public PremiumAdsComposeLambda(AppPremiumManager appPremiumManager, int styleA, int styleB) {
        kind = 1;
        this.target = appPremiumManager;
        this.styleA = styleA;
        this.styleB = styleB;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        // Both casts run before the switch, so every kind requires an o_2 and a non-null Integer.
        o_2 scope = (o_2) obj;
        int changedFlags = ((Integer) obj2).intValue();
        switch (kind) {
            case 0:
                // target is passed between the two style values here, unlike the constructor,
                // which takes it last.
                return WidgetImageRoundedButtonKt.rerenderImageRoundedButton(this.styleA, (a_2) this.target, this.styleB, scope, changedFlags);
            default:
                return AdsManageKt.invokeBannerAds((AppPremiumManager) target, styleA, styleB, scope, changedFlags);
        }
    }
}
