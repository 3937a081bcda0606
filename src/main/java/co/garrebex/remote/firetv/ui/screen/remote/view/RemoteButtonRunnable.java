/*
 * Packages a key, two callbacks and two state values into a Runnable, so that one of three
 * ButtonRokuKt long-press handlers runs when the Runnable is executed. Variant picks the handler,
 * and every handler receives the captured values in the same argument order.
 */
package co.garrebex.remote.firetv.ui.screen.remote.view;

import V.c0_2;

import co.garrebex.remote.firetv.data.model.RemoteKey;

import kotlin.jvm.functions.Function1;

public final class RemoteButtonRunnable implements Runnable {

    // Selects which lambda body run() executes.
    public final int variant;
    public final c0_2 firstState;
    public final RemoteKey key;
    public final Function1 primaryAction;
    public final Function1 secondaryAction;
    public final c0_2 secondState;

    /**
     * The constructor's parameter order differs from the field order, so callers must pass
     * primaryAction, key, secondaryAction, firstState, secondState, then variant.
     */
    public RemoteButtonRunnable(Function1 primaryAction, RemoteKey key, Function1 secondaryAction, c0_2 firstState, c0_2 secondState, int variant) {
        this.variant = variant;
        this.primaryAction = primaryAction;
        this.key = key;
        this.secondaryAction = secondaryAction;
        this.firstState = firstState;
        this.secondState = secondState;
    }

    @Override
    public final void run() {
        switch (this.variant) {
            case 0:
                ButtonRokuKt.onRoundedRokuLongPress(this.primaryAction, this.key, this.secondaryAction, this.firstState, this.secondState);
                return;
            case 1:
                ButtonRokuKt.onDirectionLongPress(this.primaryAction, this.key, this.secondaryAction, this.firstState, this.secondState);
                return;
            // Any variant other than 0 or 1 runs the plain Roku long-press handler.
            default:
                ButtonRokuKt.onRokuLongPress(this.primaryAction, this.key, this.secondaryAction, this.firstState, this.secondState);
                return;
        }
    }
}
