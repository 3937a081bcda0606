/*
 * Captures an AudioLocalViewModel and a c0_2 state and, on invoke, either opens the album list for
 * kind 0 or closes the audio dialog.
 */
package co.garrebex.remote.firetv.ui.screen.cast.medialocal.audio;

import V.c0_2;

public final class AudioLocalLoaderLambda implements ac.a_2 {
    public final int kind;
    public final AudioLocalViewModel viewModel;
    public final c0_2 state;

    public AudioLocalLoaderLambda(AudioLocalViewModel audioLocalViewModel, c0_2 state, int kind) {
        this.kind = kind;
        this.viewModel = audioLocalViewModel;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return AudioLocalScreenKt$AudioLocalScreen$8$2.onShowAlbumList(this.viewModel, this.state);
            // Any kind other than 0, not just 1, closes the dialog.
            default:
                return AudioLocalScreenKt.onCloseAudioDialog(this.viewModel, this.state);
        }
    }
}
