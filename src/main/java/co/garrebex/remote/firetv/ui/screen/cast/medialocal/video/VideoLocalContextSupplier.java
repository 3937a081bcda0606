/*
 * Waits until invoke runs to build an image or cache object from the stored Context, choosing the
 * builder by switchKind.
 */
package co.garrebex.remote.firetv.ui.screen.cast.medialocal.video;

import functions.ErrorCallback;

import android.content.Context;

public final class VideoLocalContextSupplier implements ErrorCallback {
    public final Context context;
    public final int switchKind;

    public VideoLocalContextSupplier(Context context, int switchKind) {
        this.switchKind = switchKind;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 and 1 go to UIVideoLocalKt for a memory cache policy and an image loader. Kind 2
        // goes to VideoLocalScreenKt.newMemoryCache, and any other value goes to its newDiskCache.
        switch (this.switchKind) {
            case 0:
                return UIVideoLocalKt.buildMemoryCachePolicy(this.context);
            case 1:
                return UIVideoLocalKt.buildImageLoader(this.context);
            case 2:
                return VideoLocalScreenKt.newMemoryCache(this.context);
            default:
                return VideoLocalScreenKt.newDiskCache(this.context);
        }
    }
}
