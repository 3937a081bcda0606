/*
 * Supplies default values through a zero-argument function that captures no state. The kind number
 * alone selects which provider runs.
 */
package co.garrebex.remote.firetv.ui.screen.remote.view.firetv;

import co.garrebex.mlstorekit.StoreProductType;
import co.garrebex.remote.firetv.ui.theme.SystemUIKt;
import co.garrebex.remote.firetv.util.BackHandlerKt;
import co.garrebex.remote.firetv.util.shimmer.ShimmerThemeKt;
import co.garrebex.remote.firetv.widget.WidgetStateHelper;

import functions.Function0;

public final class FireTVProviderFunction0 implements Function0 {
    // Selects which lambda body invoke() runs
    public final int kind;

    public FireTVProviderFunction0(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return FireTVScreenKt.defaultRemoteSize();
            case 1:
                return SystemUIKt.defaultSystemUiController();
            case 2:
                return BackHandlerKt.defaultBackHandler();
            case 3:
                return ShimmerThemeKt.defaultShimmerTheme();
            case 4:
                return WidgetStateHelper.unitResult();
            case 5:
                // Kind 5 returns the wall-clock time in milliseconds, boxed as a Long and read
                // fresh on each invoke() call.
                return System.currentTimeMillis();
            default:
                // Kind 6 and every other unmatched value fall through to the default store product
                // type.
                return StoreProductType.defaultProductType();
        }
    }
}
