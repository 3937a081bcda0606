/*
 * Adapts one ChannelViewModel to a single-argument callback whose target is fixed by caseIndex at
 * construction. Each call casts its argument to TVApps and forwards it, with the view model, to a
 * click or long-click handler.
 */
package co.garrebex.remote.firetv.ui.screen.channel.view;

import ac.k;

import co.garrebex.remote.firetv.data.model.TVApps;
import co.garrebex.remote.firetv.ui.screen.channel.viewmodel.ChannelViewModel;

public final class ChannelAppsCallback implements k {
    public final int caseIndex;
    public final ChannelViewModel viewModel;

    public ChannelAppsCallback(ChannelViewModel channelViewModel, int i) {
        this.caseIndex = i;
        this.viewModel = channelViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        // Any index other than 0 or 1, such as 2 or -1, falls through to the default click
        // handler.
        switch (this.caseIndex) {
            case 0:
                return ChannelScreenKt$ChannelScreen$2$1$1$1$1.onAppClick(this.viewModel, (TVApps) obj);
            case 1:
                return ChannelScreenKt$ChannelScreen$2$1$1$1$1.onAppLongClick(this.viewModel, (TVApps) obj);
            default:
                return ChannelScreenKt$ChannelScreen$2$1$1$1$2.onAppClick(this.viewModel, (TVApps) obj);
        }
    }
}
