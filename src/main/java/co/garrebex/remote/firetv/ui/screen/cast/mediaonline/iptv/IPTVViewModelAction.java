/*
 * Captures the IPTV view model and, on a no-argument invoke, passes it to onViewModelAction for
 * variant 0 or to onViewModelSecondaryAction for any other variant.
 */
package co.garrebex.remote.firetv.ui.screen.cast.mediaonline.iptv;

import ac.a_2;

public final class IPTVViewModelAction implements a_2 {
    public final int variant;
    public final IPTVViewModel viewModel;

    public IPTVViewModelAction(IPTVViewModel iPTVViewModel, int variant) {
        this.variant = variant;
        this.viewModel = iPTVViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return IPTVScreenKt$IPTVScreen$4$2.onViewModelAction(this.viewModel);
            default:
                return IPTVScreenKt$IPTVScreen$4$2.onViewModelSecondaryAction(this.viewModel);
        }
    }
}
