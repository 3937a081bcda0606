/*
 * Wraps three no-argument actions of the audio screen. Kinds 0 and 1 run the cast-one and cast-all
 * handlers with the activity scope, usage-limit view model, context and screen arguments. Kind 2
 * runs sheet dismissal with a coroutine scope holder, a callback and remembered state. The Object
 * fields hold different types per kind.
 */
package co.garrebex.remote.firetv.ui.screen.cast.medialocal.audio;

import scope.ActivityScope;

import remember.ComposeRememberState;

import state.ScreenArgs;

import android.content.Context;

import co.garrebex.remote.firetv.data.limit.usage.LimitUsageViewModel;

import coroutine.CoroutineScopeHolder;

import callback.ErrorCallback;

public final class AudioLocalScreenLambda2 implements ErrorCallback {
    /**
     * ActivityScope for kinds 0 and 1, CoroutineScopeHolder for kind 2.
     */
    public final Object scope;
    /**
     * LimitUsageViewModel for kinds 0 and 1, ErrorCallback for kind 2.
     */
    public final Object dependency;
    public final AudioLocalViewModel viewModel;
    /**
     * Context for kinds 0 and 1, ComposeRememberState for kind 2.
     */
    public final Object environment;
    public final ScreenArgs screenArgs;
    // Selects which of the merged lambda bodies runs.
    public final int kind;

    /**
     * Only 0 or 1 should be passed here; a larger value would route these values into the kind 2
     * casts in invoke.
     */
    public AudioLocalScreenLambda2(ActivityScope activityScope, LimitUsageViewModel limitUsageViewModel, AudioLocalViewModel audioLocalViewModel, Context context, ScreenArgs screenArgs, int i) {
        this.kind = i;
        this.scope = activityScope;
        this.dependency = limitUsageViewModel;
        this.viewModel = audioLocalViewModel;
        this.environment = context;
        this.screenArgs = screenArgs;
    }

    /**
     * Always sets kind 2, so the dismiss branch receives exactly the types stored here.
     */
    public AudioLocalScreenLambda2(CoroutineScopeHolder coroutineScopeHolder, AudioLocalViewModel audioLocalViewModel, ErrorCallback errorCallback, ComposeRememberState composeRememberState, ScreenArgs screenArgs) {
        this.kind = 2;
        this.scope = coroutineScopeHolder;
        this.viewModel = audioLocalViewModel;
        this.dependency = errorCallback;
        this.environment = composeRememberState;
        this.screenArgs = screenArgs;
    }

    @Override // callback.ErrorCallback
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return AudioLocalScreenKt$AudioLocalScreen$8$2.onCastClick((ActivityScope) this.scope, (LimitUsageViewModel) this.dependency, this.viewModel, (Context) this.environment, this.screenArgs);
            case 1:
                return AudioLocalScreenKt$AudioLocalScreen$8$2.onCastAllClick((ActivityScope) this.scope, (LimitUsageViewModel) this.dependency, this.viewModel, (Context) this.environment, this.screenArgs);
            default:
                return AudioLocalScreenKt$AudioLocalScreen$9.onSheetDismiss((CoroutineScopeHolder) this.scope, this.viewModel, (ErrorCallback) this.dependency, (ComposeRememberState) this.environment, this.screenArgs);
        }
    }
}
