/*
 * Captures the cast-image view model and, when invoked, hands it to one of two onViewModelAction
 * handlers chosen by variant.
 */
package co.garrebex.remote.firetv.ui.screen.cast.mediaonline.castimage;

import ac.a_2;

public final class CastImageOnlineSupplier implements a_2 {
    public final int variant;
    public final CastImageOnlineViewModel viewModel;

    public CastImageOnlineSupplier(CastImageOnlineViewModel castImageOnlineViewModel, int variant) {
        this.variant = variant;
        this.viewModel = castImageOnlineViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return CastImageOnlineScreenKt$CastImageOnlineScreen$5$1.onViewModelAction(this.viewModel);
            // Every variant other than 0 goes to the second handler.
            default:
                return CastImageOnlineScreenKt$CastImageOnlineScreen$5$2.onViewModelAction(this.viewModel);
        }
    }
}
