/*
 * Wraps one of two composable media sections as a function of a Composer and an Integer,
 * forwarding the stored flag, callback and changed value.
 */
package co.garrebex.remote.firetv.ui.screen.remote.view.firetv;

import runtime.Composer;

import functions.Function1;
import functions.Function2;

public final class FireTVColumnFunction2 implements Function2 {
    public final Function1 callback;
    public final int changed;
    public final boolean flag;
    // Selects which lambda body invoke() runs
    public final int kind;

    /**
     * The third argument is the changed value and the fourth is the kind, so swapping them selects
     * the wrong section.
     */
    public FireTVColumnFunction2(boolean z, Function1 function1, int i, int i2) {
        this.kind = i2;
        this.flag = z;
        this.callback = function1;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        // Any nonzero kind renders the top remote media section, and only kind 0 selects the media
        // controller.
        return i != 0 ? FireTVScreenKt.updateTopRemoteMedia(this.flag, this.callback, this.changed, (Composer) obj, (Integer) obj2) : FireTVScreenKt.updateMediaController(this.flag, this.callback, this.changed, (Composer) obj, (Integer) obj2);
    }
}
