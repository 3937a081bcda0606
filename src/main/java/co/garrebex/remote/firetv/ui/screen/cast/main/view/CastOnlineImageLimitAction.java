/*
 * Zero-argument callback that steps through online cast images. Kind 0 calls
 * previousCastImageOnline and any other kind calls nextCastImageOnline. Both receive the limit
 * model and the online image model, with no Context.
 */
package co.garrebex.remote.firetv.ui.screen.cast.main.view;

import co.garrebex.remote.firetv.data.limit.usage.LimitUsageViewModel;
import co.garrebex.remote.firetv.ui.screen.cast.mediaonline.castimage.CastImageOnlineViewModel;

public final class CastOnlineImageLimitAction implements ac.a_2 {
    public final int kind;
    public final LimitUsageViewModel limitUsageModel;
    public final CastImageOnlineViewModel castImageModel;

    public CastOnlineImageLimitAction(LimitUsageViewModel limitUsageModel, CastImageOnlineViewModel castImageModel, int kind) {
        this.kind = kind;
        this.limitUsageModel = limitUsageModel;
        this.castImageModel = castImageModel;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return CastScreenKt$CastScreen$12.previousCastImageOnline(limitUsageModel, castImageModel);
            default:
                // Any nonzero kind, such as 1 or -3, selects next.
                return CastScreenKt$CastScreen$12.nextCastImageOnline(limitUsageModel, castImageModel);
        }
    }
}
