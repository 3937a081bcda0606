/*
 * Binds a LocalMedia item, a ConnectCallback and its list index so that one of three item
 * recompose functions can be replayed through BinaryLambda. Kind 0 targets the cast-video item, 1
 * the local audio item, and any other value the IPTV media item. All three receive the same five
 * arguments in the same order.
 */
package co.garrebex.remote.firetv.ui.screen.browser;

import V.ColumnScope;

import ac.BinaryLambda;
import ac.ConnectCallback;

import co.garrebex.remote.firetv.data.model.media.LocalMedia;
import co.garrebex.remote.firetv.ui.screen.cast.medialocal.audio.UIAudioLocalKt;
import co.garrebex.remote.firetv.ui.screen.cast.mediaonline.iptv.IPTVScreenKt;

public final class MediaLambda implements BinaryLambda {
    public final ConnectCallback callback;
    /**
     * Position of the item in its list, forwarded unchanged to every target; this class does no
     * bounds checking on it.
     */
    public final int index;
    // Selects the target of invoke().
    public final int kind;
    public final LocalMedia media;

    public MediaLambda(LocalMedia media, ConnectCallback callback, int index, int kind) {
        this.kind = kind;
        this.media = media;
        this.callback = callback;
        this.index = index;
    }

    @Override
    public final Object invoke(Object scopeArg, Object changedArg) {
        int kind = this.kind;
        ColumnScope columnScope = (ColumnScope) scopeArg;
        int intValue = ((Integer) changedArg).intValue();
        switch (kind) {
            case 0:
                return CastVideoBottomSheetKt.invokeItemVideoCast(this.media, this.callback, this.index, columnScope, intValue);
            case 1:
                return UIAudioLocalKt.bridgeItemAudio(this.media, this.callback, this.index, columnScope, intValue);
            default:
                return IPTVScreenKt.recomposeMediaItem(this.media, this.callback, this.index, columnScope, intValue);
        }
    }
}
