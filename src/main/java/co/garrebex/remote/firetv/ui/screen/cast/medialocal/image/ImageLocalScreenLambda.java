/*
 * Wraps two no-argument actions of the image screen, choosing by constructor rather than by a
 * passed kind. The first constructor sets kind 0, which casts media using the activity scope,
 * usage-limit view model, context and screen arguments. The second sets kind 1, which dismisses
 * the sheet with a coroutine scope holder, callback and remembered state. Because each constructor
 * fixes its kind, the Object fields always match the casts in the branch that reads them.
 */
package co.garrebex.remote.firetv.ui.screen.cast.medialocal.image;

import scope.ActivityScope;

import remember.ComposeRememberState;

import state.ScreenArgs;

import android.content.Context;

import co.garrebex.remote.firetv.data.limit.usage.LimitUsageViewModel;

import coroutine.CoroutineScopeHolder;

import callback.ErrorCallback;

public final class ImageLocalScreenLambda implements ErrorCallback {
    // Selects which of the merged lambda bodies runs.
    public final int kind;
    /**
     * ActivityScope under kind 0, CoroutineScopeHolder under kind 1.
     */
    public final Object scope;
    /**
     * LimitUsageViewModel under kind 0, ErrorCallback under kind 1.
     */
    public final Object dependency;
    public final ImageLocalViewModel viewModel;
    /**
     * Context under kind 0, ComposeRememberState under kind 1.
     */
    public final Object environment;
    public final ScreenArgs screenArgs;

    public ImageLocalScreenLambda(ActivityScope activityScope, LimitUsageViewModel limitUsageViewModel, ImageLocalViewModel imageLocalViewModel, Context context, ScreenArgs screenArgs) {
        this.kind = 0;
        this.scope = activityScope;
        this.dependency = limitUsageViewModel;
        this.viewModel = imageLocalViewModel;
        this.environment = context;
        this.screenArgs = screenArgs;
    }

    public ImageLocalScreenLambda(CoroutineScopeHolder coroutineScopeHolder, ImageLocalViewModel imageLocalViewModel, ErrorCallback errorCallback, ComposeRememberState composeRememberState, ScreenArgs screenArgs) {
        this.kind = 1;
        this.scope = coroutineScopeHolder;
        this.viewModel = imageLocalViewModel;
        this.dependency = errorCallback;
        this.environment = composeRememberState;
        this.screenArgs = screenArgs;
    }

    @Override // callback.ErrorCallback
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ImageLocalScreenKt$ImageLocalScreen$4$2.onCastClick((ActivityScope) this.scope, (LimitUsageViewModel) this.dependency, this.viewModel, (Context) this.environment, this.screenArgs);
            default:
                return ImageLocalScreenKt$ImageLocalScreen$5.onSheetDismiss((CoroutineScopeHolder) this.scope, this.viewModel, (ErrorCallback) this.dependency, (ComposeRememberState) this.environment, this.screenArgs);
        }
    }
}
