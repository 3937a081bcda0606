/*
 * Lets one class serve both the image and video local screens' toggle actions. It stores the view
 * model through a shared base type and forwards the captured boolean unchanged. Kind 0 targets the
 * image screen and any other kind the video screen.
 */
package co.garrebex.remote.firetv.ui.screen.cast.medialocal.image;

import co.garrebex.remote.firetv.base.BaseViewModel;
import co.garrebex.remote.firetv.ui.screen.cast.medialocal.video.VideoLocalScreenKt;
import co.garrebex.remote.firetv.ui.screen.cast.medialocal.video.VideoLocalViewModel;

import callback.ErrorCallback;

public final class ImageLocalToggleLambda implements ErrorCallback {
    // Selects which of the merged lambda bodies runs.
    public final int kind;
    /**
     * Declared as BaseViewModel so either concrete view model fits. Each branch downcasts, so a
     * kind that does not match the stored model throws ClassCastException.
     */
    public final BaseViewModel viewModel;
    public final boolean enabled;

    public ImageLocalToggleLambda(BaseViewModel baseViewModel, boolean z, int i) {
        this.kind = i;
        this.viewModel = baseViewModel;
        this.enabled = z;
    }

    @Override // callback.ErrorCallback
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ImageLocalScreenKt.onToggle((ImageLocalViewModel) this.viewModel, this.enabled);
            default:
                return VideoLocalScreenKt.onToggle((VideoLocalViewModel) this.viewModel, this.enabled);
        }
    }
}
