/*
 * Forwards a captured x_2 value, an IntroSubsViewModel, an AppPremiumManager and two ints, plus
 * the call's two arguments, to IntroSubsScreen$lambda$2 or IntroSubsScreenV2$lambda$7. A selector
 * fixed at construction picks the target. Both targets take an identical argument list.
 */
package co.garrebex.remote.firetv.ui.screen.intro_subs.view;

import A3.x_2;

import V.o_2;

import ac.n_2;

import co.garrebex.remote.firetv.data.global.AppPremiumManager;
import co.garrebex.remote.firetv.ui.screen.intro_subs.viewmodel.IntroSubsViewModel;

public final class IntroSubsScreenPairFunction implements n_2 {
    public final AppPremiumManager premiumManager;
    public final int state;
    public final int super$switching_field;
    public final int flags;
    public final x_2 titleState;
    public final IntroSubsViewModel viewModel;

    /**
     * The selector is the constructor's last parameter but is stored first, and on invoke flags is
     * always passed before state.
     */
    public IntroSubsScreenPairFunction(x_2 titleState, IntroSubsViewModel viewModel, AppPremiumManager premiumManager, int flags, int state, int selector) {
        this.super$switching_field = selector;
        this.titleState = titleState;
        this.viewModel = viewModel;
        this.premiumManager = premiumManager;
        this.flags = flags;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj, Object value) {
        int i = this.super$switching_field;
        int stateValue = this.state;
        // The first argument is cast to o_2 and the second unboxed from Integer before the switch,
        // so wrong argument types fail for either selector.
        o_2 composer = (o_2) obj;
        int intValue = ((Integer) value).intValue();
        switch (i) {
            case 0:
                return IntroSubsScreenKt.IntroSubsScreen$lambda$2(this.titleState, this.viewModel, this.premiumManager, this.flags, stateValue, composer, intValue);
            default:
                return IntroSubsScreenV2Kt.IntroSubsScreenV2$lambda$7(this.titleState, this.viewModel, this.premiumManager, this.flags, stateValue, composer, intValue);
        }
    }
}
