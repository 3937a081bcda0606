/*
 * Turns a two-argument media callback into a call that also carries the captured activity scope,
 * usage-limit view model, audio view model, context and screen arguments. Kind 0 serves the audio
 * screen's grid click; any other kind serves media selection. The two kinds expect their call
 * arguments in opposite order, so each caller must match its kind.
 */
package co.garrebex.remote.firetv.ui.screen.cast.medialocal.audio;

import scope.ActivityScope;

import state.ScreenArgs;

import android.content.Context;

import co.garrebex.remote.firetv.data.limit.usage.LimitUsageViewModel;
import co.garrebex.remote.firetv.data.model.media.LocalMedia;

import callback.BinaryLambda;

public final class AudioLocalMediaLambda implements BinaryLambda {
    public final ActivityScope activityScope;
    public final LimitUsageViewModel limitUsageViewModel;
    public final AudioLocalViewModel audioLocalViewModel;
    public final Context context;
    public final ScreenArgs screenArgs;
    // Selects which of the merged lambda bodies runs.
    public final int kind;

    public AudioLocalMediaLambda(ActivityScope activityScope, LimitUsageViewModel limitUsageViewModel, AudioLocalViewModel audioLocalViewModel, Context context, ScreenArgs screenArgs, int i) {
        this.kind = i;
        this.activityScope = activityScope;
        this.limitUsageViewModel = limitUsageViewModel;
        this.audioLocalViewModel = audioLocalViewModel;
        this.context = context;
        this.screenArgs = screenArgs;
    }

    @Override // callback.BinaryLambda
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // Kind 0 expects (LocalMedia, Integer). For example, invoke(media, 3) passes index
                // 3 and media to onMediaClick.
                return AudioLocalScreenKt$AudioLocalScreen$8$2.onMediaClick(this.activityScope, this.limitUsageViewModel, this.audioLocalViewModel, this.context, this.screenArgs, ((Integer) obj2).intValue(), (LocalMedia) obj);
            default:
                // Other kinds expect (Integer, LocalMedia). For example, invoke(3, media) reaches
                // onMediaSelected with the same index and media.
                return AudioLocalScreenKt.onMediaSelected(this.activityScope, this.limitUsageViewModel, this.audioLocalViewModel, this.context, this.screenArgs, ((Integer) obj).intValue(), (LocalMedia) obj2);
        }
    }
}
