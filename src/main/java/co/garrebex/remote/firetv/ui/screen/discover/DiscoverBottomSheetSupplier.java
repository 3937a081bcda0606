/*
 * Zero-argument action that passes a V0_2 sheet state, the coroutineScope value and a
 * DiscoverViewModel to DiscoverBottomSheetKt.hideSheet.
 */
package co.garrebex.remote.firetv.ui.screen.discover;

import R.V0_2;

import ac.a_2;

import vd.A_2;

public final class DiscoverBottomSheetSupplier implements a_2 {
    public final V0_2 stateHolder;
    /**
     * Stored as A_2 but read back as Ad.c_2, so the constructor's Ad.c_2 argument is what makes
     * the cast in invoke succeed.
     */
    public final A_2 scope;
    public final DiscoverViewModel viewModel;

    public DiscoverBottomSheetSupplier(V0_2 sheetState, Ad.c_2 coroutineScope, DiscoverViewModel discoverViewModel) {
        this.stateHolder = sheetState;
        this.scope = coroutineScope;
        this.viewModel = discoverViewModel;
    }

    @Override
    public final Object invoke() {
        return DiscoverBottomSheetKt.hideSheet(this.stateHolder, (Ad.c_2) this.scope, this.viewModel);
    }
}
