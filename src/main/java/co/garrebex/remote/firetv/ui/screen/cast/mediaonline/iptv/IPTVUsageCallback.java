/*
 * Bundles two Y0_2 values, an x_2 and both view models. On invoke it forwards them with the scope
 * argument either to gridContent, which takes a u_2, or to columnContent, which takes a t_2. The
 * two constructors have the same parameter types in different orders, and the one chosen fixes the
 * variant.
 */
package co.garrebex.remote.firetv.ui.screen.cast.mediaonline.iptv;

import A3.x_2;

import F.t_2;

import G.u_2;

import V.Y0_2;

import ac.k;

import co.garrebex.remote.firetv.data.limit.usage.LimitUsageViewModel;

/* The constructor used decides the variant: the grid form (0) or the column form (1). */
public final class IPTVUsageCallback implements k {
    public final int variant;
    public final Y0_2 firstState;
    public final Y0_2 secondState;
    public final x_2 controller;
    public final LimitUsageViewModel limitUsageViewModel;
    public final IPTVViewModel viewModel;

    public IPTVUsageCallback(Y0_2 firstState, Y0_2 secondState, x_2 controller, LimitUsageViewModel limitUsageViewModel, IPTVViewModel iPTVViewModel) {
        this.variant = 0;
        this.firstState = firstState;
        this.secondState = secondState;
        this.controller = controller;
        this.limitUsageViewModel = limitUsageViewModel;
        this.viewModel = iPTVViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        // The constructors only ever set 0 or 1, so the default branch is the column form.
        switch (this.variant) {
            case 0:
                IPTVViewModel iPTVViewModel = this.viewModel;
                return IPTVScreenKt$IPTVScreen$4$2.gridContent(this.firstState, this.secondState, this.controller, this.limitUsageViewModel, iPTVViewModel, (u_2) obj);
            default:
                LimitUsageViewModel limitUsageViewModel = this.limitUsageViewModel;
                t_2 columnScope = (t_2) obj;
                // columnContent takes arguments in a different order from gridContent: the IPTV
                // view model sits between the two states, and the limit model comes last before
                // the scope.
                return IPTVScreenKt$IPTVScreen$4$2.columnContent(this.firstState, this.viewModel, this.secondState, this.controller, limitUsageViewModel, columnScope);
        }
    }

    /**
     * Java picks this overload by the static argument types at the call site, so passing the view
     * model second selects variant 1.
     */
    public IPTVUsageCallback(Y0_2 firstState, IPTVViewModel iPTVViewModel, Y0_2 secondState, x_2 controller, LimitUsageViewModel limitUsageViewModel) {
        this.variant = 1;
        this.firstState = firstState;
        this.viewModel = iPTVViewModel;
        this.secondState = secondState;
        this.controller = controller;
        this.limitUsageViewModel = limitUsageViewModel;
    }
}
