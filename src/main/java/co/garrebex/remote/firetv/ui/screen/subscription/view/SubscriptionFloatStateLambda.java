/*
 * Routes a float update into a captured FloatHolder, with mode picking one of six update functions
 * spread across the two subscription screen variants.
 */
package co.garrebex.remote.firetv.ui.screen.subscription.view;

import state.FloatHolder;
import state.WritableFloatHolder;

import callback.ConnectCallback;

public final class SubscriptionFloatStateLambda implements ConnectCallback {

    // Selects which screen's lambda body runs.
    public final int mode;
    public final FloatHolder state;

    public SubscriptionFloatStateLambda(FloatHolder state, int mode) {
        this.mode = mode;
        this.state = state;
    }

    @Override
    public final Object invoke(Object p1) {
        int mode = this.mode;
        // Unboxing happens before the switch, so a null argument throws NullPointerException
        // whatever the mode is.
        float floatValue = (Float) p1;
        // Modes 0, 1 and 4 and the default branch cast the holder to WritableFloatHolder, so they
        // throw ClassCastException if it is only a plain FloatHolder; modes 2 and 3 pass it
        // uncast. Any value above 4, or any negative value, takes the default branch.
        switch (mode) {
            case 0:
                return SubscriptionScreenKt$SubscriptionScreen$3$1$6.updateState((WritableFloatHolder) this.state, floatValue);

            case 1:
                return SubscriptionScreenKt$SubscriptionScreen$3$1$6.updateOtherState((WritableFloatHolder) this.state, floatValue);

            case 2:
                return SubscriptionScreenKt$SubscriptionScreen$3$1$6$1$3.updateHolder(this.state, floatValue);

            case 3:
                return SubscriptionScreenV2Kt$SubscriptionScreenV2$4$1$5$3.updateHolder(this.state, floatValue);

            case 4:
                return SubscriptionScreenV2Kt.updateState((WritableFloatHolder) this.state, floatValue);

            default:
                return SubscriptionScreenV2Kt.updateOtherState((WritableFloatHolder) this.state, floatValue);
        }
    }
}
