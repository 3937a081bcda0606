/*
 * Zero-argument callback with two constructors, each fixing kind. Kind 0 captures what nextMedia
 * needs, including a LimitUsageViewModel and an Android Context; kind 1 captures what
 * closeBottomSheet needs. Both share viewModel and state, while host, handler and source are
 * Object slots whose meaning depends on which constructor filled them.
 */
package co.garrebex.remote.firetv.ui.screen.cast.medialocal.video;

import A3.x_2;

import R.V0_2;

import V.Y0_2;

import android.content.Context;

import co.garrebex.remote.firetv.data.limit.usage.LimitUsageViewModel;

import ac.a_2;

import vd.A_2;

public final class VideoLocalScopeLambda implements a_2 {
    // Selects which of the merged lambda bodies this instance runs.
    public final int kind;
    public final Object host;
    public final Object handler;
    public final VideoLocalViewModel viewModel;
    public final Object source;
    public final Y0_2 state;

    /**
     * Sets kind to 1 so invoke() takes the default branch; handler holds the callback and source
     * holds the sheet state.
     */
    public VideoLocalScopeLambda(A_2 scope, VideoLocalViewModel videoLocalViewModel, a_2 callback, V0_2 sheetState, Y0_2 state) {
        this.kind = 1;
        this.host = scope;
        this.viewModel = videoLocalViewModel;
        this.handler = callback;
        this.source = sheetState;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                Context context = (Context) this.source;
                return VideoLocalScreenKt$VideoLocalScreen$7$2.nextMedia((x_2) this.host, (LimitUsageViewModel) this.handler, this.viewModel, context, this.state);
            default:
                Object obj = this.host;
                return VideoLocalScreenKt$VideoLocalScreen$8.closeBottomSheet((A_2) obj, this.viewModel, (a_2) this.handler, (V0_2) this.source, this.state);
        }
    }

    /**
     * Sets kind to 0. Here handler holds the LimitUsageViewModel and source holds the Context,
     * which case 0 casts back before calling nextMedia.
     */
    public VideoLocalScopeLambda(x_2 host, LimitUsageViewModel limitUsageViewModel, VideoLocalViewModel videoLocalViewModel, Context context, Y0_2 state) {
        this.kind = 0;
        this.host = host;
        this.handler = limitUsageViewModel;
        this.viewModel = videoLocalViewModel;
        this.source = context;
        this.state = state;
    }
}
