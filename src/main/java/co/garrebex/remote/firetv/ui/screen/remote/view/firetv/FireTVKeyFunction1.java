/*
 * Turns a RemoteKey argument into a call on one captured target. The target's type depends on
 * kind: a FireTVViewModel for kind 0 and a Function1 for any other kind.
 */
package co.garrebex.remote.firetv.ui.screen.remote.view.firetv;

import co.garrebex.remote.firetv.data.model.RemoteKey;

import functions.Function1;

public final class FireTVKeyFunction1 implements Function1 {
    // Selects which lambda body invoke() runs
    public final int kind;
    public final Object target;

    public FireTVKeyFunction1(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return FireTVScreenKt.onRemoteShowRoot((FireTVViewModel) this.target, (RemoteKey) obj);
            default:
                // Both branches cast the incoming argument to RemoteKey, so an argument of any
                // other type throws ClassCastException.
                return FireTVScreenKt.onHomeClick((Function1) this.target, (RemoteKey) obj);
        }
    }
}
