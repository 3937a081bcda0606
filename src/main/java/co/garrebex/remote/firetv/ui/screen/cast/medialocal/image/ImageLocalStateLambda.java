/*
 * Runs one no-argument action on a captured target. Kind 0 passes it to the image view model
 * handler; any other kind invokes it as an ErrorCallback.
 */
package co.garrebex.remote.firetv.ui.screen.cast.medialocal.image;

import callback.ErrorCallback;

public final class ImageLocalStateLambda implements ErrorCallback {
    // Selects which of the merged lambda bodies runs.
    public final int kind;
    /**
     * Its runtime type must match the kind, because the cast happens only in invoke.
     */
    public final Object target;

    public ImageLocalStateLambda(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // callback.ErrorCallback
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ImageLocalScreenKt$ImageLocalScreen$4$2.onViewModelAction((ImageLocalViewModel) this.target);
            default:
                return ImageLocalScreenKt.invokeCallback((ErrorCallback) this.target);
        }
    }
}
