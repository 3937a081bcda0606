/*
 * Captures an AudioLocalViewModel, an extra argument and a c0_2 state, and on invoke hands all
 * three to one of two audio-screen handlers chosen by kind.
 */
package co.garrebex.remote.firetv.ui.screen.cast.medialocal.audio;

import V.Y0_2;
import V.c0_2;

import android.content.Context;

public final class AudioLocalActionLambda implements ac.a_2 {
    public final int kind;
    public final AudioLocalViewModel viewModel;
    public final Object context;
    public final c0_2 state;

    public AudioLocalActionLambda(AudioLocalViewModel audioLocalViewModel, Object argument, c0_2 state, int kind) {
        this.kind = kind;
        this.viewModel = audioLocalViewModel;
        this.context = argument;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Kind 0 needs the stored argument to be a Context, and any other kind casts it to
                // Y0_2, so a mismatched argument and kind throw ClassCastException.
                return AudioLocalScreenKt$AudioLocalScreen$4$1.onFirstOpenFetch(this.viewModel, (Context) this.context, this.state);
            default:
                return AudioLocalScreenKt$AudioLocalScreen$8$2.onAlbumListClosed(this.viewModel, (Y0_2) this.context, this.state);
        }
    }
}
