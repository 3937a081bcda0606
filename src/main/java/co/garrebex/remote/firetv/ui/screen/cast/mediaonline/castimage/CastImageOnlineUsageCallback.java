/*
 * Captures a Y0_2, the usage-limit view model and the cast-image view model. On invoke it passes
 * them, with the t_2 argument, to columnContent.
 */
package co.garrebex.remote.firetv.ui.screen.cast.mediaonline.castimage;

import F.t_2;

import V.Y0_2;

import ac.k;

import co.garrebex.remote.firetv.data.limit.usage.LimitUsageViewModel;

public final class CastImageOnlineUsageCallback implements k {
    public final Y0_2 state;
    public final LimitUsageViewModel limitUsageViewModel;
    public final CastImageOnlineViewModel viewModel;

    /**
     * The constructor takes state last, but columnContent receives it first, so argument order
     * here does not match call order.
     */
    public CastImageOnlineUsageCallback(LimitUsageViewModel limitUsageViewModel, CastImageOnlineViewModel castImageOnlineViewModel, Y0_2 state) {
        this.state = state;
        this.limitUsageViewModel = limitUsageViewModel;
        this.viewModel = castImageOnlineViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        CastImageOnlineViewModel castImageOnlineViewModel = this.viewModel;
        return CastImageOnlineScreenKt$CastImageOnlineScreen$5$2.columnContent(this.state, this.limitUsageViewModel, castImageOnlineViewModel, (t_2) obj);
    }
}
