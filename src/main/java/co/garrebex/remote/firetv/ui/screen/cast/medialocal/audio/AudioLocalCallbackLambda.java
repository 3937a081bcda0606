/*
 * Holds two untyped values and a kind code, and on invoke casts them to the types that the
 * selected audio-screen or list callback expects before calling it.
 */
package co.garrebex.remote.firetv.ui.screen.cast.medialocal.audio;

import V.Y0_2;

import android.content.Context;

import co.garrebex.remote.firetv.data.model.media.Album;
import co.garrebex.remote.firetv.data.model.media.LocalMedia;

public final class AudioLocalCallbackLambda implements ac.a_2 {
    public final int kind;
    public final Object first;
    public final Object second;

    public AudioLocalCallbackLambda(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Kinds 0 and 1 expect an AudioLocalViewModel first, with a Context or a Y0_2
                // second; kind 2 and every other kind expect an ac.k first, with an Album or a
                // LocalMedia second.
                return AudioLocalScreenKt$AudioLocalScreen$8$2.onPlayPausePress((AudioLocalViewModel) this.first, (Context) this.second);
            case 1:
                return AudioLocalScreenKt$AudioLocalScreen$8$2.onShuffleToggle((AudioLocalViewModel) this.first, (Y0_2) this.second);
            case 2:
                return ListAudioBottomKt.invokeOnAlbumClick((ac.k) this.first, (Album) this.second);
            default:
                return UIAudioLocalKt.invokeMediaCallback((ac.k) this.first, (LocalMedia) this.second);
        }
    }
}
