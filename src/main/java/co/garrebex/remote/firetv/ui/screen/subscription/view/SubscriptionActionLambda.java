/*
 * Wraps a no-argument callback that passes the stored ActivityScope to a popStack function, and
 * mode chooses which subscription screen variant supplies that function.
 */
package co.garrebex.remote.firetv.ui.screen.subscription.view;

import scope.ActivityScope;

import callback.ErrorCallback;

public final class SubscriptionActionLambda implements ErrorCallback {
    // Selects which screen's lambda body runs.
    public final int mode;
    public final ActivityScope scope;

    public SubscriptionActionLambda(int mode, ActivityScope scope) {
        this.mode = mode;
        this.scope = scope;
    }

    @Override
    public final Object invoke() {

        // Mode 0 uses the first screen's popStack. Any other value, such as 1 or -1, falls through
        // to SubscriptionScreenV2Kt.popStack.
        switch (this.mode) {
            case 0:
                return SubscriptionScreenKt$SubscriptionScreen$3$1$1.popStack(this.scope);

            default:
                return SubscriptionScreenV2Kt.popStack(this.scope);
        }
    }
}
