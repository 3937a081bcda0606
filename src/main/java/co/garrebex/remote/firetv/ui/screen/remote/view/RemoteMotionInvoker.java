/*
 * Pairs one callback with one state value as a MotionEvent callback. invoke routes the event
 * either to the OK-button touch handler in ButtonRokuKt or to the volume-up or volume-down handler
 * in ButtonRokuVolKt, according to variant.
 */
package co.garrebex.remote.firetv.ui.screen.remote.view;

import V.c0_2;

import android.view.MotionEvent;

import kotlin.jvm.functions.Function1;

public final class RemoteMotionInvoker implements Function1 {

    // Selects which lambda body invoke() runs.
    public final int variant;
    public final Function1 action;
    public final c0_2 state;

    public RemoteMotionInvoker(Function1 action, c0_2 state, int variant) {
        this.variant = variant;
        this.action = action;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                return ButtonRokuKt.handleOkTouch(this.action, this.state, (MotionEvent) obj);
            case 1:
                return ButtonRokuVolKt.onVolUpTouch(this.action, this.state, (MotionEvent) obj);
            // Variant 2, and any value other than 0 or 1, selects volume down.
            default:
                return ButtonRokuVolKt.onVolDownTouch(this.action, this.state, (MotionEvent) obj);
        }
    }
}
