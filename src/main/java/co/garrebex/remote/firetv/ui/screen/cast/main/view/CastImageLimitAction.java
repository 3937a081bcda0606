/*
 * Zero-argument callback that moves to the previous or next local image. Kind 0 calls
 * previousImageLocal and any other kind calls nextImageLocal. Each is given the limit model, the
 * image model and the context.
 */
package co.garrebex.remote.firetv.ui.screen.cast.main.view;

import android.content.Context;

import co.garrebex.remote.firetv.data.limit.usage.LimitUsageViewModel;
import co.garrebex.remote.firetv.ui.screen.cast.medialocal.image.ImageLocalViewModel;

public final class CastImageLimitAction implements ac.a_2 {
    public final int kind;
    public final LimitUsageViewModel limitUsageModel;
    public final ImageLocalViewModel imageModel;
    public final Context context;

    public CastImageLimitAction(LimitUsageViewModel limitUsageModel, ImageLocalViewModel imageModel, Context context, int kind) {
        this.kind = kind;
        this.limitUsageModel = limitUsageModel;
        this.imageModel = imageModel;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return CastScreenKt$CastScreen$12.previousImageLocal(limitUsageModel, imageModel, context);
            default:
                // Any kind besides 0 lands here, so 1 and 5 both move forward.
                return CastScreenKt$CastScreen$12.nextImageLocal(limitUsageModel, imageModel, context);
        }
    }
}
