/*
 * Turns a one-argument callback into one of three handlers, passing the captured target and the
 * incoming value after casting both to the types the chosen kind needs.
 */
package co.garrebex.remote.firetv.ui.screen.cast.medialocal.audio;

import co.garrebex.fluttv.community.Community;
import co.garrebex.remote.firetv.data.model.media.Album;

public final class AudioLocalSelectLambda implements ac.k {
    public final int kind;
    public final Object target;

    public AudioLocalSelectLambda(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object value) {
        int currentKind = this.kind;
        Object currentTarget = this.target;
        // Kind 0 expects a Community.SeekingInfo value, while kind 1 and all others expect an
        // Album; the target is an AudioLocalViewModel for kinds 0 and 1 and an ac.k otherwise.
        switch (currentKind) {
            case 0:
                return AudioLocalScreenKt$AudioLocalScreen$8$2.onSeekChanged((AudioLocalViewModel) currentTarget, (Community.SeekingInfo) value);
            case 1:
                return AudioLocalScreenKt.onAlbumSelected((AudioLocalViewModel) currentTarget, (Album) value);
            default:
                return UIAudioLocalKt$UIAudioLocal$1$1$5.invokeOnAlbumItem((ac.k) currentTarget, (Album) value);
        }
    }
}
