/*
 * Builds no-argument click and load actions for the image screen. Kind 0 loads media using the
 * view model and context. Kind 1 passes a LocalMedia to a callback, and any other kind passes an
 * Album to one.
 */
package co.garrebex.remote.firetv.ui.screen.cast.medialocal.image;

import android.content.Context;

import co.garrebex.remote.firetv.data.model.media.Album;
import co.garrebex.remote.firetv.data.model.media.LocalMedia;

import callback.ConnectCallback;
import callback.ErrorCallback;

public final class ImageLocalCallbackLambda implements ErrorCallback {
    // Selects which of the merged lambda bodies runs.
    public final int kind;
    /**
     * Holds the ImageLocalViewModel for kind 0 and a ConnectCallback otherwise.
     */
    public final Object receiver;
    /**
     * Holds the Context for kind 0, a LocalMedia for kind 1, and an Album for any other kind.
     */
    public final Object argument;

    public ImageLocalCallbackLambda(int i, Object obj, Object obj2) {
        this.kind = i;
        this.receiver = obj;
        this.argument = obj2;
    }

    @Override // callback.ErrorCallback
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ImageLocalScreenKt$ImageLocalScreen$4$2.loadMedia((ImageLocalViewModel) this.receiver, (Context) this.argument);
            case 1:
                return UIImageLocalKt.onMediaClick((ConnectCallback) this.receiver, (LocalMedia) this.argument);
            default:
                return UIImageLocalKt.onAlbumClick((ConnectCallback) this.receiver, (Album) this.argument);
        }
    }
}
