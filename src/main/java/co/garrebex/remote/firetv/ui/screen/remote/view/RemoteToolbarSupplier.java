/*
 * Binds a state value and a Function0 into a no-argument callback. invoke passes both, chosen by
 * variant, to the toggle-on or toggle-off handler in ButtonRokuKt or to
 * ToolbarKt.resetClickAndInvoke.
 */
package co.garrebex.remote.firetv.ui.screen.remote.view;

import V.c0_2;

import co.garrebex.remote.firetv.util.compose.ToolbarKt;

import kotlin.jvm.functions.Function0;

public final class RemoteToolbarSupplier implements Function0 {

    // Selects which lambda body invoke() runs.
    public final int variant;
    public final Function0 provider;
    public final c0_2 state;

    /**
     * State comes before provider here, and every branch passes them in that same order.
     */
    public RemoteToolbarSupplier(c0_2 state, Function0 provider, int variant) {
        this.variant = variant;
        this.state = state;
        this.provider = provider;
    }

    @Override
    public final Object invoke() {
        int variant = this.variant;
        Function0 provider = this.provider;
        switch (variant) {
            case 0:
                return ButtonRokuKt.onToggleOn(this.state, provider);
            case 1:
                return ButtonRokuKt.onToggleOff(this.state, provider);
            default:
                return ToolbarKt.resetClickAndInvoke(this.state, provider);
        }
    }
}
