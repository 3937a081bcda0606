/*
 * Zero-argument callback that steps backward or forward through IPTV, with no Context involved.
 * Kind 0 calls previousIptv and other kinds call nextIptv, both taking the limit model and the
 * IPTV model.
 */
package co.garrebex.remote.firetv.ui.screen.cast.main.view;

import co.garrebex.remote.firetv.data.limit.usage.LimitUsageViewModel;
import co.garrebex.remote.firetv.ui.screen.cast.mediaonline.iptv.IPTVViewModel;

public final class CastIptvLimitAction implements ac.a_2 {
    public final int kind;
    public final LimitUsageViewModel limitUsageModel;
    public final IPTVViewModel iptvModel;

    public CastIptvLimitAction(LimitUsageViewModel limitUsageModel, IPTVViewModel iptvModel, int kind) {
        this.kind = kind;
        this.limitUsageModel = limitUsageModel;
        this.iptvModel = iptvModel;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return CastScreenKt$CastScreen$12.previousIptv(limitUsageModel, iptvModel);
            default:
                // Every nonzero kind, negatives included, selects next.
                return CastScreenKt$CastScreen$12.nextIptv(limitUsageModel, iptvModel);
        }
    }
}
