/*
 * A no-argument callback that captures nothing but mode, which chooses one of three
 * subscription-screen actions.
 */
package co.garrebex.remote.firetv.ui.screen.subscription.view;

import callback.ErrorCallback;

public final class SubscriptionIntLambda implements ErrorCallback {
    // Selects which screen's lambda body runs.
    public final int mode;

    public SubscriptionIntLambda(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object invoke() {

        // Mode 0 calls noOp and mode 1 calls onAction. Any other value, including negatives, calls
        // onSecondaryAction.
        switch (mode) {
            case 0:
                return SubscriptionScreenKt$SubscriptionScreen$3$1$6.noOp();
            case 1:
                return SubscriptionScreenV2Kt.onAction();
            default:
                return SubscriptionScreenV2Kt.onSecondaryAction();
        }
    }
}
