/*
 * Receives a LocalMedia and forwards it to one of two onMediaItemClick handlers, along with the
 * captured x_2, the usage-limit view model, the IPTV view model, an index and a Y0_2. Variant 0
 * uses the handler under IPTVScreen$4$2$1$6$1$1$1$2, and every other variant uses the one under
 * IPTVScreen$4$2$2$1$4.
 */
package co.garrebex.remote.firetv.ui.screen.cast.mediaonline.iptv;

import A3.x_2;

import V.Y0_2;

import ac.k;

import co.garrebex.remote.firetv.data.limit.usage.LimitUsageViewModel;
import co.garrebex.remote.firetv.data.model.media.LocalMedia;

public final class IPTVMediaCallback implements k {
    public final int variant;
    public final x_2 controller;
    public final LimitUsageViewModel limitUsageViewModel;
    public final IPTVViewModel viewModel;
    /**
     * Passed through unchanged to the handler, with no range check here.
     */
    public final int index;
    public final Y0_2 state;

    public IPTVMediaCallback(x_2 controller, LimitUsageViewModel limitUsageViewModel, IPTVViewModel iPTVViewModel, int index, Y0_2 state, int variant) {
        this.variant = variant;
        this.controller = controller;
        this.limitUsageViewModel = limitUsageViewModel;
        this.viewModel = iPTVViewModel;
        this.index = index;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                Y0_2 state = this.state;
                // The argument is cast to LocalMedia, so null passes through but another type
                // throws ClassCastException.
                return IPTVScreenKt$IPTVScreen$4$2$1$6$1$1$1$2.onMediaItemClick(this.controller, this.limitUsageViewModel, this.viewModel, this.index, state, (LocalMedia) obj);
            default:
                Y0_2 state2 = this.state;
                return IPTVScreenKt$IPTVScreen$4$2$2$1$4.onMediaItemClick(this.controller, this.limitUsageViewModel, this.viewModel, this.index, state2, (LocalMedia) obj);
        }
    }
}
