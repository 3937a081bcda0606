/*
 * Zero-argument action whose stored object is an l_2 in case 0, passed to currentProgress, or a
 * DiscoverViewModel for any other index, passed to onRefreshClick. A mismatched pairing fails with
 * ClassCastException at invoke.
 */
package co.garrebex.remote.firetv.ui.screen.discover;

import ac.a_2;

import U4.l_2;

public final class DiscoverViewModelSupplier implements a_2 {
    public final int caseIndex;
    public final Object supplier;

    public DiscoverViewModelSupplier(Object obj, int i) {
        this.caseIndex = i;
        this.supplier = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                return DiscoverBottomSheetKt$DiscoverBottomSheet$10.currentProgress((l_2) this.supplier);
            default:
                return DiscoverBottomSheetKt.onRefreshClick((DiscoverViewModel) this.supplier);
        }
    }
}
