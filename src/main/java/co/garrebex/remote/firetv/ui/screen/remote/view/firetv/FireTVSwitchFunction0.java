/*
 * Defers a size calculation by capturing one float factor. Kinds 0 to 3 each pick a specific
 * scaling helper, and any other value falls back to scaleRemoteLarge.
 */
package co.garrebex.remote.firetv.ui.screen.remote.view.firetv;

import functions.Function0;

public final class FireTVSwitchFunction0 implements Function0 {
    // Selects which lambda body invoke() runs
    public final int kind;
    /**
     * Whichever helper the kind selects receives this same factor, which never changes after
     * construction.
     */
    public final float factor;

    public FireTVSwitchFunction0(float f, int i) {
        this.kind = i;
        this.factor = f;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return FireTVScreenKt.scaleMediaSmall(this.factor);
            case 1:
                return FireTVScreenKt.scaleMediaControl(this.factor);
            case 2:
                return FireTVScreenKt.scaleRemoteSmall(this.factor);
            case 3:
                return FireTVScreenKt.scaleTileLarge(this.factor);
            default:
                return FireTVScreenKt.scaleRemoteLarge(this.factor);
        }
    }
}
