/*
 * Zero-argument action holding a c0_2 state and a DiscoverViewModel. The constructor's parameter
 * order decides the handler: view model first sets case 0, which runs onRetryClick, and state
 * first sets case 1, which runs onCloseClick.
 */
package co.garrebex.remote.firetv.ui.screen.discover;

import V.c0_2;

import ac.a_2;

public final class DiscoverSheetSupplier implements a_2 {
    public final int caseIndex;
    public final DiscoverViewModel viewModel;
    public final c0_2 stateHolder;

    public DiscoverSheetSupplier(c0_2 state, DiscoverViewModel discoverViewModel) {
        this.caseIndex = 1;
        this.stateHolder = state;
        this.viewModel = discoverViewModel;
    }

    @Override
    public final Object invoke() {
        // Each constructor fixes caseIndex to 0 or 1, so the default branch always means close.
        switch (this.caseIndex) {
            case 0:
                return DiscoverBottomSheetKt.onRetryClick(this.stateHolder, this.viewModel);
            default:
                return DiscoverBottomSheetKt.onCloseClick(this.stateHolder, this.viewModel);
        }
    }

    public DiscoverSheetSupplier(DiscoverViewModel discoverViewModel, c0_2 state) {
        this.caseIndex = 0;
        this.viewModel = discoverViewModel;
        this.stateHolder = state;
    }
}
