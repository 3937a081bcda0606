/*
 * Holds a captured value, a key and a key code, and acts as a two-argument callback. invoke
 * unpacks its two arguments and passes them, after the stored values, to one of two ButtonRokuKt
 * recompose functions.
 */
package co.garrebex.remote.firetv.ui.screen.remote.view;

import E.v_2;

import V.o_2;

import co.garrebex.remote.firetv.data.model.RemoteKey;

import kotlin.jvm.functions.Function2;

public final class RemoteKeyInvoker implements Function2 {

    // Selects which lambda body invoke() runs.
    public final int variant;
    public final v_2 device;
    public final RemoteKey key;
    public final int keyCode;

    public RemoteKeyInvoker(v_2 device, RemoteKey key, int keyCode, int variant) {
        this.variant = variant;
        this.device = device;
        this.key = key;
        this.keyCode = keyCode;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        o_2 columnScope = (o_2) obj;
        // The second argument must be a non-null Integer: a null throws NullPointerException on
        // unboxing, and any other type throws ClassCastException.
        int intValue = ((Integer) obj2).intValue();
        switch (this.variant) {
            case 0:
                return ButtonRokuKt.recomposeKeyToggle(this.device, this.key, this.keyCode, columnScope, intValue);
            default:
                return ButtonRokuKt.recomposeKeySelectToggle(this.device, this.key, this.keyCode, columnScope, intValue);
        }
    }
}
