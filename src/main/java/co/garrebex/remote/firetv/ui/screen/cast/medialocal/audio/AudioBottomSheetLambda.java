/*
 * Adapts three composable entry points to a two-argument callback. Each constructor fixes kind, so
 * the argument types select which composable runs later. invoke passes the captured values back
 * together with its two call-time arguments, the second unboxed to int. The meaning of the shared
 * slots changes per kind, so the constructor and its matching case in invoke must stay in step.
 */
package co.garrebex.remote.firetv.ui.screen.cast.medialocal.audio;

import scope.ActivityScope;

import remember.ComposeRememberState;

import V.o_2;

import android.content.Context;

import co.garrebex.remote.firetv.data.limit.usage.LimitUsageViewModel;
import co.garrebex.remote.firetv.ui.screen.cast.medialocal.image.ImageLocalState;
import co.garrebex.remote.firetv.ui.screen.cast.medialocal.image.ImageLocalViewModel;
import co.garrebex.remote.firetv.ui.screen.cast.medialocal.image.UIImageLocalKt;
import co.garrebex.remote.firetv.util.compose.ToolbarKt;

import java.util.List;

import callback.BinaryLambda;
import callback.ConnectCallback;
import callback.ErrorCallback;

public final class AudioBottomSheetLambda implements BinaryLambda {
    // Selects which of the merged lambda bodies runs.
    public final int kind;
    public final Object primary;
    public final Object secondary;
    public final Object tertiary;
    public final boolean flag;
    public final Object handler;
    public final Object extra;
    /**
     * Forwarded unchanged as the second-to-last captured int for every kind.
     */
    public final int changed;
    /**
     * Forwarded unchanged as the last captured int for every kind.
     */
    public final int defaults;

    /**
     * Kind 2 (toolbar) swaps slots. The BinaryLambda goes into handler and the ErrorCallback into
     * tertiary, and the default case reads them back from those same slots.
     */
    public AudioBottomSheetLambda(String str, BinaryLambda binaryLambda, ActivityScope activityScope, boolean z, String str2, ErrorCallback errorCallback, int i, int i2) {
        this.kind = 2;
        this.primary = str;
        this.handler = binaryLambda;
        this.secondary = activityScope;
        this.flag = z;
        this.extra = str2;
        this.tertiary = errorCallback;
        this.changed = i;
        this.defaults = i2;
    }

    /**
     * Kind 0 (list bottom sheet) stores the remembered state, both lists, the flag, the item
     * callback and a BinaryLambda in slot order.
     */
    public AudioBottomSheetLambda(ComposeRememberState composeRememberState, List list, List list2, boolean z, ConnectCallback connectCallback, BinaryLambda binaryLambda, int i, int i2) {
        this.kind = 0;
        this.primary = composeRememberState;
        this.secondary = list;
        this.tertiary = list2;
        this.flag = z;
        this.handler = connectCallback;
        this.extra = binaryLambda;
        this.changed = i;
        this.defaults = i2;
    }

    /**
     * Kind 1 (image screen) puts the boolean first, and the ActivityScope and LimitUsageViewModel
     * into handler and extra.
     */
    public AudioBottomSheetLambda(boolean z, ImageLocalState imageLocalState, ImageLocalViewModel imageLocalViewModel, Context context, ActivityScope activityScope, LimitUsageViewModel limitUsageViewModel, int i, int i2) {
        this.kind = 1;
        this.flag = z;
        this.primary = imageLocalState;
        this.secondary = imageLocalViewModel;
        this.tertiary = context;
        this.handler = activityScope;
        this.extra = limitUsageViewModel;
        this.changed = i;
        this.defaults = i2;
    }

    @Override // callback.BinaryLambda
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // The second call argument is unboxed with intValue, so a null there throws
                // NullPointerException before the composable runs; the same holds for every case.
                return ListAudioBottomKt.recomposeListAudioBottom((ComposeRememberState) this.primary, (List) this.secondary, (List) this.tertiary, this.flag, (ConnectCallback) this.handler, (BinaryLambda) this.extra, this.changed, this.defaults, (o_2) obj, ((Integer) obj2).intValue());
            case 1:
                return UIImageLocalKt.recomposeUIImageLocal(this.flag, (ImageLocalState) this.primary, (ImageLocalViewModel) this.secondary, (Context) this.tertiary, (ActivityScope) this.handler, (LimitUsageViewModel) this.extra, this.changed, this.defaults, (o_2) obj, ((Integer) obj2).intValue());
            default:
                // Also runs for any kind other than 0 or 1, although only the third constructor
                // sets such a kind (2).
                return ToolbarKt.recomposeToolbar((String) this.primary, (BinaryLambda) this.handler, (ActivityScope) this.secondary, this.flag, (String) this.extra, (ErrorCallback) this.tertiary, this.changed, this.defaults, (o_2) obj, ((Integer) obj2).intValue());
        }
    }
}
