/*
 * Routes a one-argument callback to one of two handlers: kind 0 forwards the clicked Album
 * together with the captured view model and album state. Any other kind builds list content from a
 * captured list and a nested callback.
 */
package co.garrebex.remote.firetv.ui.screen.cast.medialocal.audio;

import state.AlbumState;

import co.garrebex.remote.firetv.data.model.media.Album;

import java.util.List;

import F.t_2;

import callback.ConnectCallback;

public final class AudioAlbumLambda implements ConnectCallback {
    // Selects which of the merged lambda bodies runs.
    public final int kind;
    /**
     * Untyped so that both kinds can share it; the cast applied to it depends on kind, so a value
     * of the wrong type fails only when invoke runs.
     */
    public final Object receiver;
    public final Object argument;

    public AudioAlbumLambda(int i, Object obj, Object obj2) {
        this.kind = i;
        this.receiver = obj;
        this.argument = obj2;
    }

    @Override // callback.ConnectCallback
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return AudioLocalScreenKt$AudioLocalScreen$8$2.onAlbumClick((AudioLocalViewModel) this.receiver, (AlbumState) this.argument, (Album) obj);
            default:
                // Reached for every kind other than 0, not just kind 1.
                return ListAudioBottomKt$ListAudioBottom$1.listContent((List) this.receiver, (ConnectCallback) this.argument, (t_2) obj);
        }
    }
}
