/*
 * Wraps one captured state value as a one-argument callback that passes its argument, cast to r_2,
 * to one of two ButtonRokuKt focus handlers.
 */
package co.garrebex.remote.firetv.ui.screen.remote.view;

import V.c0_2;

import kotlin.jvm.functions.Function1;

import m0.r_2;

public final class RemoteButtonInvoker implements Function1 {

    // Selects which lambda body invoke() runs.
    public final int variant;
    public final c0_2 state;

    public RemoteButtonInvoker(c0_2 state, int variant) {
        this.variant = variant;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                return ButtonRokuKt.onDirectionFocusChanged(this.state, (r_2) obj);
            // Any variant other than 0 lands here, so an unexpected value still runs the OK-button
            // handler.
            default:
                return ButtonRokuKt.onButtonOkFocusChanged(this.state, (r_2) obj);
        }
    }
}
