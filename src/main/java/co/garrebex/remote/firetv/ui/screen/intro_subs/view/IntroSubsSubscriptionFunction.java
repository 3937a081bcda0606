/*
 * Serves four functions named IntroSubsSubscriptionFeature or FooterItem across the
 * intro-subscription and subscription screens. It stores two strings, a width, a k value and two
 * ints. On invoke() it appends the call's two arguments and forwards everything, in one fixed
 * order, to the target picked by a selector.
 */
package co.garrebex.remote.firetv.ui.screen.intro_subs.view;

import V.o_2;

import ac.k;
import ac.n_2;

import co.garrebex.remote.firetv.ui.screen.subscription.view.SubscriptionScreenKt;
import co.garrebex.remote.firetv.ui.screen.subscription.view.SubscriptionScreenV2Kt;

public final class IntroSubsSubscriptionFunction implements n_2 {
    public final String header;
    public final int super$switching_field;
    public final String viewModel;
    public final float width;
    public final k willDismiss;
    public final int willPress;
    public final int willShow;

    /**
     * The selector is last in the constructor, the first string is stored in viewModel, and the
     * first int is stored in willPress.
     */
    public IntroSubsSubscriptionFunction(String str, String header, float f, k willDismiss, int i, int willShow, int selector) {
        this.super$switching_field = selector;
        this.viewModel = str;
        this.header = header;
        this.width = f;
        this.willDismiss = willDismiss;
        this.willPress = i;
        this.willShow = willShow;
    }

    @Override
    public final Object invoke(Object obj, Object value) {
        k willDismiss = this.willDismiss;
        int i = this.willPress;
        int willShow = this.willShow;
        o_2 composer = (o_2) obj;
        // A null second argument throws NullPointerException here while unboxing, before any
        // target runs.
        int intValue = ((Integer) value).intValue();
        // 0 reaches IntroSubsScreen, 1 IntroSubsScreenV2 and 2 SubscriptionScreen, while any other
        // value, such as 3, reaches SubscriptionScreenV2. All four take the same eight parameters,
        // so one captured set serves them.
        switch (this.super$switching_field) {
            case 0:
                return IntroSubsScreenKt.IntroSubsSubscriptionFeature$lambda$61(this.viewModel, this.header, this.width, willDismiss, i, willShow, composer, intValue);
            case 1:
                return IntroSubsScreenV2Kt.FooterItem$lambda$53(this.viewModel, this.header, this.width, willDismiss, i, willShow, composer, intValue);
            case 2:
                return SubscriptionScreenKt.FooterItem$lambda$36(this.viewModel, this.header, this.width, willDismiss, i, willShow, composer, intValue);
            default:
                return SubscriptionScreenV2Kt.FooterItem$lambda$52(this.viewModel, this.header, this.width, willDismiss, i, willShow, composer, intValue);
        }
    }
}
