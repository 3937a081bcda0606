/*
 * Captures a callback and a LocalMedia. When invoked with no arguments, it passes both to
 * onMediaClick for variant 0 or to onMediaSelect for any other variant.
 */
package co.garrebex.remote.firetv.ui.screen.cast.mediaonline.iptv;

import ac.a_2;
import ac.k;

import co.garrebex.remote.firetv.data.model.media.LocalMedia;

public final class IPTVMediaAction implements a_2 {
    public final int variant;
    public final k callback;
    public final LocalMedia media;

    /**
     * The variant is the last parameter here but the first field assigned.
     */
    public IPTVMediaAction(k callback, LocalMedia localMedia, int variant) {
        this.variant = variant;
        this.callback = callback;
        this.media = localMedia;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return IPTVScreenKt.onMediaClick(this.callback, this.media);
            default:
                return IPTVScreenKt.onMediaSelect(this.callback, this.media);
        }
    }
}
