/*
 * Zero-argument callback that steps through local audio. Kind 0 calls previousAudioLocal and any
 * other kind calls nextAudioLocal. Both receive the usage-limit model, the audio model and the
 * context unchanged.
 */
package co.garrebex.remote.firetv.ui.screen.cast.main.view;

import android.content.Context;

import co.garrebex.remote.firetv.data.limit.usage.LimitUsageViewModel;
import co.garrebex.remote.firetv.ui.screen.cast.medialocal.audio.AudioLocalViewModel;

public final class CastAudioLimitAction implements ac.a_2 {
    public final int kind;
    public final LimitUsageViewModel limitUsageModel;
    public final AudioLocalViewModel audioModel;
    public final Context context;

    public CastAudioLimitAction(LimitUsageViewModel limitUsageModel, AudioLocalViewModel audioModel, Context context, int kind) {
        this.kind = kind;
        this.limitUsageModel = limitUsageModel;
        this.audioModel = audioModel;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return CastScreenKt$CastScreen$12.previousAudioLocal(limitUsageModel, audioModel, context);
            // Only 0 selects previous; 1 or any other value selects next, so a caller wanting next
            // may pass any nonzero kind.
            default:
                return CastScreenKt$CastScreen$12.nextAudioLocal(limitUsageModel, audioModel, context);
        }
    }
}
