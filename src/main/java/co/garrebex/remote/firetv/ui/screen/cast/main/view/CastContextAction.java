/*
 * Zero-argument callback over one Context. Kind 0 calls openAppSettings, kind 1 calls
 * buildImageLoader and any other kind calls buildImageCache, returning whatever the target
 * returns.
 */
package co.garrebex.remote.firetv.ui.screen.cast.main.view;

import android.content.Context;

public final class CastContextAction implements ac.a_2 {
    public final int kind;
    public final Context context;

    public CastContextAction(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return CastScreenKt.openAppSettings(context);
            case 1:
                return CastViewKt.buildImageLoader(context);
            // Kind 2 and any unlisted value reach here.
            default:
                return CastViewKt.buildImageCache(context);
        }
    }
}
