/*
 * Wraps a zero-argument a_2 action so that invoke passes it to one of two runCallback helpers,
 * chosen by the caseIndex given to the constructor.
 */
package co.garrebex.remote.firetv.ui.screen.channel.view;

import ac.a_2;

public final class ChannelScreenLoaderSupplier implements a_2 {
    public final int caseIndex;
    public final a_2 supplier;

    public ChannelScreenLoaderSupplier(a_2 action, int i) {
        this.caseIndex = i;
        this.supplier = action;
    }

    @Override
    public final Object invoke() {
        // Only 0 selects the first helper; every other value selects the second.
        switch (this.caseIndex) {
            case 0:
                return ChannelScreenKt$ChannelScreen$1.runCallback(this.supplier);
            default:
                return ChannelScreenKt$ChannelScreen$2.runCallback(this.supplier);
        }
    }
}
