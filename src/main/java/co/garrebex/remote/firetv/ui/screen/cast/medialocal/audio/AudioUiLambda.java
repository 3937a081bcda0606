/*
 * Wraps one captured ErrorCallback so it can be handed on as another no-argument callback. Kinds 0
 * and 1 go through the audio screen's nested helpers, kind 2 through the back handler, and any
 * other kind through the action handler.
 */
package co.garrebex.remote.firetv.ui.screen.cast.medialocal.audio;

import callback.ErrorCallback;

public final class AudioUiLambda implements ErrorCallback {
    // Selects which of the merged lambda bodies runs.
    public final int kind;
    public final ErrorCallback callback;

    public AudioUiLambda(ErrorCallback errorCallback, int i) {
        this.kind = i;
        this.callback = errorCallback;
    }

    @Override // callback.ErrorCallback
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return UIAudioLocalKt$UIAudioLocal$1$1$1.invokeCallback(this.callback);
            case 1:
                return UIAudioLocalKt$UIAudioLocal$1$1$4.invokeCallback(this.callback);
            case 2:
                return UIAudioLocalKt.onBackClick(this.callback);
            default:
                // The default case covers every kind above 2.
                return UIAudioLocalKt.onActionClick(this.callback);
        }
    }
}
