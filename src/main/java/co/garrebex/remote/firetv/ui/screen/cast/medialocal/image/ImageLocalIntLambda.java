/*
 * Turns an Integer argument into the result of UIImageLocalKt.albumKey; a null argument fails when
 * it is unboxed.
 */
package co.garrebex.remote.firetv.ui.screen.cast.medialocal.image;

import functions.ConnectCallback;

public final class ImageLocalIntLambda implements ConnectCallback {
    @Override
    public final Object invoke(Object obj) {
        return UIImageLocalKt.albumKey(((Integer) obj).intValue());
    }
}
