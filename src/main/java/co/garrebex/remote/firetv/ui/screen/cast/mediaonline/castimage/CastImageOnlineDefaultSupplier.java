/*
 * Returns one of three fixed results from the CastImageOnlineScreen handlers, chosen by the
 * variant set at construction; it captures no other state.
 */
package co.garrebex.remote.firetv.ui.screen.cast.mediaonline.castimage;

import ac.a_2;

public final class CastImageOnlineDefaultSupplier implements a_2 {
    public final int variant;

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return CastImageOnlineScreenKt$CastImageOnlineScreen$5$2.emptyAction();
            case 1:
                return CastImageOnlineScreenKt$CastImageOnlineScreen$5$2.emptyConfirmAction();
            // Every variant other than 0 or 1 returns the dismiss result.
            default:
                return CastImageOnlineScreenKt$CastImageOnlineScreen$5$2.emptyDismissAction();
        }
    }

    public CastImageOnlineDefaultSupplier(int variant) {
        this.variant = variant;
    }
}
