/*
 * Captures the arguments of one of four functions so that invoke can call it again with the same
 * stored values plus the two arguments it receives, an o_2 and an Integer. caseIndex picks the
 * target: channel content, limit interstitial dialog, trackpad toggle, or video thumbnail. The
 * Object fields and callback are shared slots whose real types depend on the case. Each
 * constructor must therefore fill the slots exactly as its branch casts them back, or invoke
 * throws ClassCastException.
 */
package co.garrebex.remote.firetv.ui.screen.channel.view;

import A3.x_2;

import A4.g_2;

import Nb.e_2;

import V.o_2;

import ac.a_2;
import ac.k;
import ac.n_2;

import android.net.Uri;

import co.garrebex.remote.firetv.data.global.AppPremiumManager;
import co.garrebex.remote.firetv.data.limit.ad.LimitAdViewModel;
import co.garrebex.remote.firetv.data.remoteConfig.DialogLimit;
import co.garrebex.remote.firetv.ui.screen.channel.viewmodel.ChannelViewModel;
import co.garrebex.remote.firetv.ui.screen.home.dialog.LimitInterstitialDialogKt;
import co.garrebex.remote.firetv.ui.screen.remote.view.ButtonRokuKt;
import co.garrebex.remote.firetv.ui.screen.subscription.viewmodel.SubscriptionViewModel;
import co.garrebex.remote.firetv.util.ImageUtilKt;

public final class ComposeScreenLambda implements n_2 {
    public final int caseIndex;
    /**
     * Declared as e_2, but cast to a_2 in cases 0 to 2 and to k in case 3.
     */
    public final e_2 callback;
    public final int changedb;
    public final int changedb1;
    /**
     * Holds an x_2, DialogLimit, h0.o_2 or Uri for cases 0 to 3 respectively.
     */
    public final Object state;
    /**
     * Holds ChannelViewModel, SubscriptionViewModel, a second a_2 action, or h0.o_2, depending on
     * the case.
     */
    public final Object viewModel;
    /**
     * Holds AppPremiumManager in cases 0 and 2, LimitAdViewModel in case 1, and g_2 in case 3.
     */
    public final Object viewModel2;

    /**
     * Fixes case 2 and places action2 in viewModel, the slot that branch casts to a_2.
     */
    public ComposeScreenLambda(h0.o_2 modifier, a_2 action, a_2 action2, AppPremiumManager appPremiumManager, int i, int i4) {
        this.caseIndex = 2;
        this.state = modifier;
        this.callback = action;
        this.viewModel = action2;
        this.viewModel2 = appPremiumManager;
        this.changedb = i;
        this.changedb1 = i4;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.caseIndex) {
            case 0:
                o_2 composer = (o_2) obj;
                // obj2 must be a non-null Integer; otherwise the cast or unboxing throws.
                int intValue = ((Integer) obj2).intValue();
                a_2 action = (a_2) this.callback;
                int i = this.changedb;
                int i3 = this.changedb1;
                return ChannelScreenKt.access$ChannelScreenContent((x_2) this.state, (ChannelViewModel) this.viewModel, (AppPremiumManager) this.viewModel2, action, i, i3, composer, intValue);
            case 1:
                o_2 composer2 = (o_2) obj;
                int intValue2 = ((Integer) obj2).intValue();
                a_2 action2 = (a_2) this.callback;
                int i4 = this.changedb;
                int i5 = this.changedb1;
                return LimitInterstitialDialogKt.recomposeLimitInterstitialDialog(action2, (DialogLimit) this.state, (SubscriptionViewModel) this.viewModel, (LimitAdViewModel) this.viewModel2, i4, i5, composer2, intValue2);
            case 2:
                o_2 composer3 = (o_2) obj;
                int intValue3 = ((Integer) obj2).intValue();
                return ButtonRokuKt.recomposeTrackpadToggle((h0.o_2) this.state, (a_2) this.callback, (a_2) this.viewModel, (AppPremiumManager) this.viewModel2, this.changedb, this.changedb1, composer3, intValue3);
            // Covers case 3 and any other index; unlike the other branches, it passes state first
            // and callback last.
            default:
                o_2 composer4 = (o_2) obj;
                int intValue4 = ((Integer) obj2).intValue();
                return ImageUtilKt.recomposeThumbnailVideo((Uri) this.state, (h0.o_2) this.viewModel, (g_2) this.viewModel2, (k) this.callback, this.changedb, this.changedb1, composer4, intValue4);
        }
    }

    /**
     * Fixes case 1, storing action in callback and DialogLimit in state, the slots the case 1
     * branch reads.
     */
    public ComposeScreenLambda(a_2 action, DialogLimit dialogLimit, SubscriptionViewModel subscriptionViewModel, LimitAdViewModel limitAdViewModel, int i, int i4) {
        this.caseIndex = 1;
        this.callback = action;
        this.state = dialogLimit;
        this.viewModel = subscriptionViewModel;
        this.viewModel2 = limitAdViewModel;
        this.changedb = i;
        this.changedb1 = i4;
    }

    /**
     * General constructor for whatever index i5 names; the caller must supply objects that match
     * that branch's casts.
     */
    public ComposeScreenLambda(Object obj, Object obj2, Object obj3, e_2 function, int i, int i4, int i5) {
        this.caseIndex = i5;
        this.state = obj;
        this.viewModel = obj2;
        this.viewModel2 = obj3;
        this.callback = function;
        this.changedb = i;
        this.changedb1 = i4;
    }
}
