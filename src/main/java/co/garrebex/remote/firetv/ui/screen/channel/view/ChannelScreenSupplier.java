/*
 * Captures a k callback and a TVApps item so that a later zero-argument invoke can pass both to a
 * ChannelScreenKt handler. A caseIndex of 0 selects onChannelLaunchClick, and any other value
 * selects notifyChannelClick.
 */
package co.garrebex.remote.firetv.ui.screen.channel.view;

import ac.a_2;
import ac.k;

import co.garrebex.remote.firetv.data.model.TVApps;

public final class ChannelScreenSupplier implements a_2 {
    public final int caseIndex;
    public final k onChange;
    public final TVApps tvApps;

    public ChannelScreenSupplier(k callback, TVApps tVApps, int i) {
        this.caseIndex = i;
        this.onChange = callback;
        this.tvApps = tVApps;
    }

    @Override
    public final Object invoke() {
        int i = this.caseIndex;
        TVApps tVApps = this.tvApps;
        k callback = this.onChange;
        switch (i) {
            case 0:
                return ChannelScreenKt.onChannelLaunchClick(callback, tVApps);
            default:
                return ChannelScreenKt.notifyChannelClick(callback, tVApps);
        }
    }
}
