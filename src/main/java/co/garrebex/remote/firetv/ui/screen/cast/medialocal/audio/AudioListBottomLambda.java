/*
 * Turns a no-argument callback into a close action (kind 0) or a dismiss-request action (any other
 * kind) for the audio list sheet. Both kinds receive the same captured coroutine scope holder and
 * remembered state.
 */
package co.garrebex.remote.firetv.ui.screen.cast.medialocal.audio;

import remember.ComposeRememberState;

import coroutine.CoroutineScopeHolder;

import callback.ErrorCallback;

public final class AudioListBottomLambda implements ErrorCallback {
    // Selects which of the merged lambda bodies runs.
    public final int kind;
    public final CoroutineScopeHolder scope;
    public final ComposeRememberState rememberState;

    public AudioListBottomLambda(CoroutineScopeHolder coroutineScopeHolder, ComposeRememberState composeRememberState, int i) {
        this.kind = i;
        this.scope = coroutineScopeHolder;
        this.rememberState = composeRememberState;
    }

    @Override // callback.ErrorCallback
    public final Object invoke() {
        // The chosen handler's return value is passed back unchanged as the callback result.
        switch (this.kind) {
            case 0:
                return ListAudioBottomKt$ListAudioBottom$1.onCloseClick(this.scope, this.rememberState);
            default:
                return ListAudioBottomKt$ListAudioBottom$2.onDismissRequest(this.scope, this.rememberState);
        }
    }
}
