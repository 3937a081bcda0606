/*
 * Waits until invoke runs to build an image-loading object from the stored Context: switchKind 0
 * returns UIImageLocalKt.newImageLoader, and any other value returns UIImageLocalKt.newDiskCache.
 */
package co.garrebex.remote.firetv.ui.screen.cast.medialocal.image;

import functions.ErrorCallback;

import android.content.Context;

public final class ImageLocalContextSupplier implements ErrorCallback {
    public final Context context;
    public final int switchKind;

    public ImageLocalContextSupplier(Context context, int switchKind) {
        this.switchKind = switchKind;
        this.context = context;
    }

    /**
     * Nothing is stored here, so every call reaches the builder function again.
     */
    @Override
    public final Object invoke() {
        switch (this.switchKind) {
            case 0:
                return UIImageLocalKt.newImageLoader(this.context);
            default:
                return UIImageLocalKt.newDiskCache(this.context);
        }
    }
}
