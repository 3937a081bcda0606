/*
 * Zero-argument callback whose two captured values are typed by kind. Kind 0 casts both to c0_2
 * for showNotifyInstallDialog, and other kinds cast them to an ac.k and a FunctionData for
 * invokeOnClickFunction.
 */
package co.garrebex.remote.firetv.ui.screen.cast.main.view;

import V.c0_2;

import co.garrebex.remote.firetv.data.cast.FunctionData;

public final class CastContentAction implements ac.a_2 {
    public final int kind;
    public final Object first;
    public final Object second;

    public CastContentAction(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return CastScreenKt.showNotifyInstallDialog((c0_2) first, (c0_2) second);
            default:
                // A value of the wrong type is caught only here, as a ClassCastException when
                // invoked, not at construction.
                return CastViewKt.invokeOnClickFunction((ac.k) first, (FunctionData) second);
        }
    }
}
