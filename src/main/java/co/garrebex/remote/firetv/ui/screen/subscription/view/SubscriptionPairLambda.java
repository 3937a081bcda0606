/*
 * Captures the navigation scope, the argument, the view model, the premium manager and two page
 * indices. On invocation it forwards them, together with a UiComposer and an Integer, to one of
 * the two subscription screen content functions. Mode 0 selects SubscriptionScreenKt, and every
 * other value selects SubscriptionScreenV2Kt.
 */
package co.garrebex.remote.firetv.ui.screen.subscription.view;

import scope.ActivityScope;

import state.UiComposer;

import callback.BinaryLambda;

import co.garrebex.remote.firetv.data.global.AppPremiumManager;
import co.garrebex.remote.firetv.ui.screen.subscription.data.SubscriptionArg;
import co.garrebex.remote.firetv.ui.screen.subscription.viewmodel.SubscriptionViewModel;

public final class SubscriptionPairLambda implements BinaryLambda {

    // Selects which screen's lambda body runs.
    public final int mode;

    public final ActivityScope $navController;
    public final SubscriptionArg $arg;
    public final SubscriptionViewModel $viewModel;
    public final AppPremiumManager $appPremiumManager;
    /**
     * Fixed at construction, this value and $currentPage travel unchanged next to the page number
     * supplied at call time.
     */
    public final int $index;
    public final int $currentPage;

    public SubscriptionPairLambda(ActivityScope navController, SubscriptionArg arg, SubscriptionViewModel viewModel, AppPremiumManager appPremiumManager, int index, int currentPage, int mode) {

        this.mode = mode;
        this.$navController = navController;
        this.$arg = arg;
        this.$viewModel = viewModel;
        this.$appPremiumManager = appPremiumManager;
        this.$index = index;
        this.$currentPage = currentPage;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {

        switch (mode) {
            case 0: {
                UiComposer it1 = (UiComposer) p1;
                // The second argument is unboxed from Integer, so null throws
                // NullPointerException. It is passed after the captured $currentPage, so both the
                // captured page value and the live one reach the callee.
                int $currentPage1 = (Integer) p2;
                return SubscriptionScreenKt.subscriptionScreenContent(this.$navController, this.$arg, this.$viewModel, this.$appPremiumManager, this.$index, this.$currentPage, it1, $currentPage1);
            }
            default: {
                UiComposer it1 = (UiComposer) p1;
                int $currentPage1 = (Integer) p2;
                return SubscriptionScreenV2Kt.subscriptionScreenV2(this.$navController, this.$arg, this.$viewModel, this.$appPremiumManager, this.$index, this.$currentPage, it1, $currentPage1);
            }
        }
    }
}
