/*
 * Binds one Function1 callback into a zero-argument action. Kind 0 forwards it to the
 * direction-click handler, and any other kind forwards it to the trackpad-click handler.
 */
package co.garrebex.remote.firetv.ui.screen.remote.view.firetv;

import functions.Function0;
import functions.Function1;

public final class FireTVCallbackFunction0 implements Function0 {
    // Selects which lambda body invoke() runs
    public final int kind;
    public final Function1 callback;

    public FireTVCallbackFunction0(Function1 function1, int i) {
        this.kind = i;
        this.callback = function1;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return FireTVScreenKt.onDirectionClick(this.callback);
            default:
                return FireTVScreenKt.onTrackpadClick(this.callback);
        }
    }
}
