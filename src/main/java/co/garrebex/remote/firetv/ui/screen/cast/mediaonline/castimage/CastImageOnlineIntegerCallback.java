/*
 * Unboxes an Integer argument and passes it to mapIndexToKey; a null argument throws on unboxing.
 */
package co.garrebex.remote.firetv.ui.screen.cast.mediaonline.castimage;

import ac.k;

public final class CastImageOnlineIntegerCallback implements k {
    @Override
    public final Object invoke(Object obj) {
        return CastImageOnlineScreenKt$CastImageOnlineScreen$5$2.mapIndexToKey(((Integer) obj).intValue());
    }
}
