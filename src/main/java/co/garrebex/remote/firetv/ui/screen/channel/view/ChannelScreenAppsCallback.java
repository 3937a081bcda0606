/*
 * Bundles two state holders and a ChannelViewModel into a single-argument callback. The
 * constructor used fixes caseIndex, and caseIndex decides both how tvAppsHolder is cast and which
 * handler invoke calls. The first constructor stores a Y0_2 and sets case 0; the second stores a
 * TVApps and sets case 1.
 */
package co.garrebex.remote.firetv.ui.screen.channel.view;

import F.t_2;

import V.Y0_2;

import ac.k;

import co.garrebex.remote.firetv.data.model.TVApps;
import co.garrebex.remote.firetv.ui.screen.channel.viewmodel.ChannelViewModel;

public final class ChannelScreenAppsCallback implements k {
    public final int caseIndex;
    public final ChannelViewModel viewModel;
    public final Y0_2 stateHolder;
    /**
     * Typed as Object because it holds a Y0_2 in case 0 and a TVApps in case 1.
     */
    public final Object tvAppsHolder;

    public ChannelScreenAppsCallback(Y0_2 state, Y0_2 state2, ChannelViewModel channelViewModel) {
        this.caseIndex = 0;
        this.stateHolder = state;
        this.tvAppsHolder = state2;
        this.viewModel = channelViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        // The casts on tvAppsHolder are sound only because each constructor pairs its own value
        // type with its own caseIndex.
        switch (this.caseIndex) {
            case 0:
                return ChannelScreenKt$ChannelScreen$2.appsContent(this.stateHolder, (Y0_2) this.tvAppsHolder, this.viewModel, (t_2) obj);
            default:
                return ChannelScreenKt$ChannelScreen$2$1$1$1$2.selectApp((TVApps) this.tvAppsHolder, this.viewModel, this.stateHolder, (TVApps) obj);
        }
    }

    public ChannelScreenAppsCallback(TVApps tVApps, ChannelViewModel channelViewModel, Y0_2 state) {
        this.caseIndex = 1;
        this.tvAppsHolder = tVApps;
        this.viewModel = channelViewModel;
        this.stateHolder = state;
    }
}
