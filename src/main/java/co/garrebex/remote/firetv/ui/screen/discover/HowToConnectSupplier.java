/*
 * Wraps a zero-argument a_2 action so that invoke forwards it to one of two runCallback helpers:
 * the discover sheet's for caseIndex 0, and the how-to-connect sheet's for any other value.
 */
package co.garrebex.remote.firetv.ui.screen.discover;

import ac.a_2;

public final class HowToConnectSupplier implements a_2 {
    public final int caseIndex;
    public final a_2 supplier;

    public HowToConnectSupplier(a_2 action, int i) {
        this.caseIndex = i;
        this.supplier = action;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                return DiscoverBottomSheetKt$DiscoverBottomSheet$10.runCallback(this.supplier);
            default:
                return HowToConnectBottomSheetKt$HowToConnectBottomSheet$1.runCallback(this.supplier);
        }
    }
}
