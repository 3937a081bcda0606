/*
 * Defers building image-screen content until the composable scope arrives as the single call
 * argument. Both kinds pass the activity scope, usage-limit view model, image view model and
 * context through unchanged. Kind 0 builds the grid from a ComposeScopeHandle, and any other kind
 * builds the list body from a t_2 scope. The first two fields are read as different types in each
 * branch.
 */
package co.garrebex.remote.firetv.ui.screen.cast.medialocal.image;

import scope.ActivityScope;

import F.t_2;

import handle.ComposeScopeHandle;

import state.ScreenArgs;
import state.AlbumState;

import android.content.Context;

import co.garrebex.remote.firetv.data.limit.usage.LimitUsageViewModel;

import callback.ConnectCallback;

public final class ImageLocalContentLambda implements ConnectCallback {
    // Selects which of the merged lambda bodies runs.
    public final int kind;
    /**
     * Read as ScreenArgs in kind 0 and as ImageLocalState in other kinds.
     */
    public final Object state;
    public final ScreenArgs screenArgs;
    public final ActivityScope activityScope;
    public final LimitUsageViewModel limitUsageViewModel;
    public final ImageLocalViewModel imageLocalViewModel;
    public final Context context;

    public ImageLocalContentLambda(Object obj, ScreenArgs screenArgs, ActivityScope activityScope, LimitUsageViewModel limitUsageViewModel, ImageLocalViewModel imageLocalViewModel, Context context, int i) {
        this.kind = i;
        this.state = obj;
        this.screenArgs = screenArgs;
        this.activityScope = activityScope;
        this.limitUsageViewModel = limitUsageViewModel;
        this.imageLocalViewModel = imageLocalViewModel;
        this.context = context;
    }

    @Override // callback.ConnectCallback
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // Kind 0 passes both state and screenArgs as ScreenArgs, in that order.
                return ImageLocalScreenKt$ImageLocalScreen$4$2.gridContent((ScreenArgs) this.state, this.screenArgs, this.activityScope, this.limitUsageViewModel, this.imageLocalViewModel, this.context, (ComposeScopeHandle) obj);
            default:
                // For this branch the screenArgs field is read as an AlbumState, so a creator of a
                // non-zero kind must store one there.
                return UIImageLocalKt.imageListContent((ImageLocalState) this.state, (AlbumState) this.screenArgs, this.activityScope, this.limitUsageViewModel, this.imageLocalViewModel, this.context, (t_2) obj);
        }
    }
}
