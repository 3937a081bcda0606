/*
 * Stateless no-argument callback that runs the image screen's empty-state action for kind 0, or
 * its dismiss handler for any other kind.
 */
package co.garrebex.remote.firetv.ui.screen.cast.medialocal.image;

import callback.ErrorCallback;

public final class ImageLocalEmptyLambda implements ErrorCallback {
    // Selects which of the merged lambda bodies runs.
    public final int kind;

    public ImageLocalEmptyLambda(int i) {
        this.kind = i;
    }

    @Override // callback.ErrorCallback
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ImageLocalScreenKt$ImageLocalScreen$4$2.onEmptyAction();
            default:
                // Reached for every non-zero kind.
                return ImageLocalScreenKt$ImageLocalScreen$4$2.onEmptyDismiss();
        }
    }
}
