/*
 * Zero-argument callback that steps through local video. Kind 0 calls previousVideoLocal and any
 * other kind calls nextVideoLocal. Each receives the limit model, the video model and the context.
 */
package co.garrebex.remote.firetv.ui.screen.cast.main.view;

import android.content.Context;

import co.garrebex.remote.firetv.data.limit.usage.LimitUsageViewModel;
import co.garrebex.remote.firetv.ui.screen.cast.medialocal.video.VideoLocalViewModel;

public final class CastVideoLimitAction implements ac.a_2 {
    public final int kind;
    public final LimitUsageViewModel limitUsageModel;
    public final VideoLocalViewModel videoModel;
    public final Context context;

    public CastVideoLimitAction(LimitUsageViewModel limitUsageModel, VideoLocalViewModel videoModel, Context context, int kind) {
        this.kind = kind;
        this.limitUsageModel = limitUsageModel;
        this.videoModel = videoModel;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return CastScreenKt$CastScreen$12.previousVideoLocal(limitUsageModel, videoModel, context);
            default:
                // Any kind other than 0, such as 1 or -1, selects next.
                return CastScreenKt$CastScreen$12.nextVideoLocal(limitUsageModel, videoModel, context);
        }
    }
}
