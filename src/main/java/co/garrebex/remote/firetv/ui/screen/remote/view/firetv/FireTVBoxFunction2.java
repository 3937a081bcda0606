/*
 * Adapts two composable remote sections to a two-argument function that takes a Composer and an
 * Integer, and forwards the captured flag, callbacks and changed value to them. The constructor
 * overload fixes the kind. The Function0 overload sets kind 0 for the top remote, and the
 * two-Function1 overload sets kind 1 for the bottom remote. invoke() then casts the shared action
 * field back to the type that overload stored.
 */
package co.garrebex.remote.firetv.ui.screen.remote.view.firetv;

import runtime.Composer;

import base.Function;

import functions.Function0;
import functions.Function1;
import functions.Function2;

public final class FireTVBoxFunction2 implements Function2 {
    // Selects which lambda body invoke() runs
    public final int kind;
    public final boolean flag;
    // Holds a Function0 when kind is 0, a Function1 otherwise
    public final Function action;
    public final Function1 callback;
    /**
     * Passed through unchanged as the int argument of whichever section is forwarded to.
     */
    public final int changed;

    public FireTVBoxFunction2(boolean z, Function0 function0, Function1 function1, int i) {
        this.kind = 0;
        this.flag = z;
        this.action = function0;
        this.callback = function1;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        boolean z = this.flag;
        Function1 function1 = this.callback;
        int i = this.changed;
        switch (this.kind) {
            case 0:
                // This Function0 cast holds only because kind 0 is set solely by the constructor
                // that stores a Function0 in action.
                return FireTVScreenKt.updateTopRemote(z, (Function0) this.action, function1, i, (Composer) obj, (Integer) obj2);
            default:
                // The argument order differs between the branches: callback comes before action
                // here, but after it in the kind 0 call.
                return FireTVScreenKt.updateBottomRemote(z, function1, (Function1) this.action, i, (Composer) obj, (Integer) obj2);
        }
    }

    public FireTVBoxFunction2(boolean z, Function1 function1, Function1 function12, int i) {
        this.kind = 1;
        this.flag = z;
        this.callback = function1;
        this.action = function12;
        this.changed = i;
    }
}
