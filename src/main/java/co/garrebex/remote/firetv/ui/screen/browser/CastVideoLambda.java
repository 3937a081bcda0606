/*
 * Casts its argument to Integer, passes it to indexAsString and returns the result, so a
 * non-Integer argument throws ClassCastException.
 */
package co.garrebex.remote.firetv.ui.screen.browser;

import ac.ConnectCallback;

public final class CastVideoLambda implements ConnectCallback {
    @Override
    public final Object invoke(Object index) {
        return CastVideoBottomSheetKt$CastVideoBottomSheet$1.indexAsString((Integer) index);
    }
}
