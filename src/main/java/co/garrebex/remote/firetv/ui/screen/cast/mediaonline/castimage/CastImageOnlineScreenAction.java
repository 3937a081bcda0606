/*
 * A no-argument callback with two captured values, routed by variant either to the image-search
 * action or to the media-click handler.
 */
package co.garrebex.remote.firetv.ui.screen.cast.mediaonline.castimage;

import V.c0_2;

import ac.a_2;
import ac.k;

import co.garrebex.remote.firetv.data.model.media.LocalMedia;

public final class CastImageOnlineScreenAction implements a_2 {
    public final int variant;
    public final Object first;
    public final Object second;

    public CastImageOnlineScreenAction(int variant, Object first, Object second) {
        this.variant = variant;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return CastImageOnlineScreenKt$InputImageSearch$3.onSearchAction((c0_2) this.first, (a_2) this.second);
            // Any variant other than 0 treats first as a k and second as the LocalMedia passed to
            // onMediaClick.
            default:
                return CastImageOnlineScreenKt.onMediaClick((k) this.first, (LocalMedia) this.second);
        }
    }
}
