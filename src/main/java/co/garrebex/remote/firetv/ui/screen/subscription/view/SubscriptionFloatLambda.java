/*
 * Adapts a one-argument callback to the onFloatValue handlers of the two subscription screens,
 * unboxing the argument as a Float.
 */
package co.garrebex.remote.firetv.ui.screen.subscription.view;

import callback.ConnectCallback;

public final class SubscriptionFloatLambda implements ConnectCallback {

    // Selects which screen's lambda body runs.
    public final int mode;

    public SubscriptionFloatLambda(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object p1) {
        int mode = this.mode;
        // A null or non-Float argument fails here with NullPointerException or ClassCastException,
        // before any handler runs.
        float floatValue = (Float) p1;
        switch (mode) {
            case 0:
                return SubscriptionScreenKt.onFloatValue(floatValue);
            default:
                return SubscriptionScreenV2Kt.onFloatValue(floatValue);
        }
    }
}
