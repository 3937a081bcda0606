/*
 * Holds two Y0_2 values, an x_2, the usage-limit view model and the cast-image view model. On each
 * invoke it passes them, together with the u_2 argument, to gridContent.
 */
package co.garrebex.remote.firetv.ui.screen.cast.mediaonline.castimage;

import A3.x_2;

import G.u_2;

import V.Y0_2;

import ac.k;

import co.garrebex.remote.firetv.data.limit.usage.LimitUsageViewModel;

public final class CastImageOnlineLimitCallback implements k {
    public final Y0_2 firstState;
    public final x_2 controller;
    public final LimitUsageViewModel limitUsageViewModel;
    public final CastImageOnlineViewModel viewModel;
    public final Y0_2 secondState;

    /**
     * Parameter order differs from call order: firstState and secondState are not adjacent here,
     * but gridContent receives firstState then secondState. Swapping the two Y0_2 arguments at a
     * call site changes which value gridContent sees first.
     */
    public CastImageOnlineLimitCallback(Y0_2 firstState, x_2 controller, LimitUsageViewModel limitUsageViewModel, CastImageOnlineViewModel castImageOnlineViewModel, Y0_2 secondState) {
        this.firstState = firstState;
        this.secondState = secondState;
        this.controller = controller;
        this.limitUsageViewModel = limitUsageViewModel;
        this.viewModel = castImageOnlineViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        CastImageOnlineViewModel castImageOnlineViewModel = this.viewModel;
        return CastImageOnlineScreenKt$CastImageOnlineScreen$5$2.gridContent(this.firstState, this.secondState, this.controller, this.limitUsageViewModel, castImageOnlineViewModel, (u_2) obj);
    }
}
