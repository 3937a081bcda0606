/*
 * Binds one captured target to a no-argument callback for the audio screen's album state actions.
 * Kinds 0 to 2 run the action, dismiss or confirm handlers.
 */
package co.garrebex.remote.firetv.ui.screen.cast.medialocal.audio;

import state.AlbumState;

import callback.ErrorCallback;

public final class AudioLocalActionLambda2 implements ErrorCallback {
    /**
     * Read as an AlbumState for kinds 0, 1 and 2 and as an AudioLocalViewModel otherwise; the
     * creator must pass the matching type.
     */
    public final Object target;
    // Selects which of the merged lambda bodies runs.
    public final int kind;

    public AudioLocalActionLambda2(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // callback.ErrorCallback
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return AudioLocalScreenKt$AudioLocalScreen$8$2.onAlbumStateAction((AlbumState) this.target);
            case 1:
                return AudioLocalScreenKt$AudioLocalScreen$8$2.onAlbumStateDismiss((AlbumState) this.target);
            case 2:
                return AudioLocalScreenKt$AudioLocalScreen$8$2.onAlbumStateConfirm((AlbumState) this.target);
            default:
                // Any kind above 2 lands here.
                return AudioLocalScreenKt$AudioLocalScreen$8$2.onViewModelAction((AudioLocalViewModel) this.target);
        }
    }
}
