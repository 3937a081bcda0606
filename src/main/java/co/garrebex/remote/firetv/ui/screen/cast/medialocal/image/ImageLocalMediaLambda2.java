/*
 * Holds the arguments of a media-item composable and forwards them when invoked with a composer
 * scope and change flags. The same six values go to one of three targets, chosen by switchKind.
 * Kind 0 renders a local image item through UIImageLocalKt, kind 1 renders an online image item
 * through CastImageOnlineScreenKt, and any other value renders an IPTV item through IPTVScreenKt.
 */
package co.garrebex.remote.firetv.ui.screen.cast.medialocal.image;

import functions.BinaryLambda;
import functions.ConnectCallback;

import runtime.ColumnScope;

import co.garrebex.remote.firetv.data.model.media.LocalMedia;
import co.garrebex.remote.firetv.ui.screen.cast.mediaonline.castimage.CastImageOnlineScreenKt;
import co.garrebex.remote.firetv.ui.screen.cast.mediaonline.iptv.IPTVScreenKt;

public final class ImageLocalMediaLambda2 implements BinaryLambda {
    public final LocalMedia localMedia;
    public final LocalMedia previewMedia;
    public final ConnectCallback onAction;
    public final int paramA;
    public final int paramB;
    public final int switchKind;

    /**
     * The caller chooses switchKind; only 0 and 1 are matched, so 2 or any other number selects
     * the IPTV branch.
     */
    public ImageLocalMediaLambda2(LocalMedia localMedia, LocalMedia previewMedia, ConnectCallback onAction, int paramA, int paramB, int switchKind) {
        this.switchKind = switchKind;
        this.localMedia = localMedia;
        this.previewMedia = previewMedia;
        this.onAction = onAction;
        this.paramA = paramA;
        this.paramB = paramB;
    }

    @Override
    public final Object invoke(Object $composer, Object $changed) {
        switch (this.switchKind) {
            case 0:
                ColumnScope columnScope = (ColumnScope) $composer;
                int i = ((Integer) $changed).intValue();
                return UIImageLocalKt.callItemImage(this.localMedia, this.previewMedia, this.onAction, this.paramA, this.paramB, columnScope, i);
            case 1:
                ColumnScope columnScope2 = (ColumnScope) $composer;
                int i2 = ((Integer) $changed).intValue();
                return CastImageOnlineScreenKt.invokeItemImageOnline(this.localMedia, this.previewMedia, this.onAction, this.paramA, this.paramB, columnScope2, i2);
            default:
                ColumnScope columnScope3 = (ColumnScope) $composer;
                int i3 = ((Integer) $changed).intValue();
                return IPTVScreenKt.recomposeIptvItem(this.localMedia, this.previewMedia, this.onAction, this.paramA, this.paramB, columnScope3, i3);
        }
    }
}
