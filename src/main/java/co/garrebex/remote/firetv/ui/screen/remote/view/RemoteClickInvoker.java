/*
 * Binds two state values into a one-argument callback. The callback forwards its argument, cast to
 * r_2, together with both states to one of four focus-change handlers. Three of the handlers are
 * in ButtonRokuKt and one is in ButtonRoundedKt.
 */
package co.garrebex.remote.firetv.ui.screen.remote.view;

import V.c0_2;

import kotlin.jvm.functions.Function1;

import m0.r_2;

public final class RemoteClickInvoker implements Function1 {

    // Selects which lambda body invoke() runs.
    public final int variant;
    public final c0_2 state;
    public final c0_2 secondState;

    public RemoteClickInvoker(c0_2 state, c0_2 secondState, int variant) {
        this.variant = variant;
        this.state = state;
        this.secondState = secondState;
    }

    @Override
    public final Object invoke(Object obj) {
        int variant = this.variant;
        c0_2 secondState = this.secondState;
        switch (variant) {
            case 0:
                return ButtonRokuKt.onRokuLargeFocusChanged(this.state, secondState, (r_2) obj);
            case 1:
                return ButtonRokuKt.onRoundedFocusChanged(this.state, secondState, (r_2) obj);
            case 2:
                return ButtonRokuKt.onRokuFocusChanged(this.state, secondState, (r_2) obj);
            // Variant 3, and any value other than 0 to 2, reaches the rounded-button handler in
            // ButtonRoundedKt instead of a ButtonRokuKt one.
            default:
                return ButtonRoundedKt.onFocusChanged(this.state, secondState, (r_2) obj);
        }
    }
}
