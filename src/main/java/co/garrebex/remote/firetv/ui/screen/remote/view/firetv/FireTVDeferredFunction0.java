/*
 * Turns two untyped captures and a MutableState into a zero-argument action. The kind decides how
 * first and second are cast when invoke() runs.
 */
package co.garrebex.remote.firetv.ui.screen.remote.view.firetv;

import content.ContentHolder;

import runtime.MutableState;

import functions.Function0;

import co.garrebex.remote.firetv.data.model.RemoteKey;

import scope.CoroutineScope;

public final class FireTVDeferredFunction0 implements Function0 {
    // Selects which lambda body invoke() runs
    public final int kind;
    public final MutableState state;
    public final Object first;
    public final Object second;

    public FireTVDeferredFunction0(Object obj, MutableState mutableState, Object obj2, int i) {
        this.kind = i;
        this.first = obj;
        this.state = mutableState;
        this.second = obj2;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Kind 0 needs first to be a CoroutineScope that is also a ContentHolder, and
                // second to be a Function0; any other object makes these casts throw
                // ClassCastException.
                return FireTVScreenKt.onAlexaClick((ContentHolder) ((CoroutineScope) this.first), this.state, (Function0) this.second);
            default:
                // Any other kind needs first to be a RemoteKey and second a FireTVViewModel.
                return FireTVScreenKt.dispatchRemoteKey((RemoteKey) this.first, this.state, (FireTVViewModel) this.second);
        }
    }
}
