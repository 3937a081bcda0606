/*
 * Builds a themed video grid, or one grid cell, from stored state once a ComposeScopeHandle is
 * supplied to invoke. Kind 0 passes a VideoLocalState, a view model and a Context to
 * UIVideoLocalKt.recomposeVideoGridCell. Kind 1 passes a List and two BinaryLambda values to
 * VideoLocalScreenKt.buildVideoGrid. In both kinds, theme and modifier keep their declared types,
 * while the three Object slots change type with the kind.
 */
package co.garrebex.remote.firetv.ui.screen.cast.medialocal.video;

import lambda.ComposeLambdaState;

import scope.ComposeScopeHandle;

import runtime.AlbumState;

import functions.BinaryLambda;
import functions.ConnectCallback;

import android.content.Context;

import java.util.List;

public final class VideoLocalStateLambda implements ConnectCallback {
    public final Object state;
    public final Object viewModel;
    public final Object context;
    public final AlbumState theme;
    public final ComposeLambdaState modifier;
    public final int switchKind;

    public VideoLocalStateLambda(VideoLocalState state, AlbumState theme, VideoLocalViewModel viewModel, Context context, ComposeLambdaState modifier) {
        this.switchKind = 0;
        this.state = state;
        this.theme = theme;
        this.viewModel = viewModel;
        this.context = context;
        this.modifier = modifier;
    }

    /**
     * The context slot holds a BinaryLambda here, not a Context. invoke forwards it last among the
     * stored values, after modifier, matching this constructor's order.
     */
    public VideoLocalStateLambda(List state, AlbumState theme, BinaryLambda viewModel, ComposeLambdaState modifier, BinaryLambda context) {
        this.switchKind = 1;
        this.state = state;
        this.theme = theme;
        this.viewModel = viewModel;
        this.modifier = modifier;
        this.context = context;
    }

    /**
     * The argument is cast to ComposeScopeHandle and passed last in either branch.
     */
    @Override
    public final Object invoke(Object $this$ThemeCompose) {
        switch (this.switchKind) {
            case 0:
                ComposeLambdaState modifier = this.modifier;
                ComposeScopeHandle composeScopeHandle = (ComposeScopeHandle) $this$ThemeCompose;
                return UIVideoLocalKt.recomposeVideoGridCell((VideoLocalState) this.state, this.theme, (VideoLocalViewModel) this.viewModel, (Context) this.context, modifier, composeScopeHandle);
            default:
                BinaryLambda binaryLambda = (BinaryLambda) this.context;
                ComposeScopeHandle composeScopeHandle2 = (ComposeScopeHandle) $this$ThemeCompose;
                return VideoLocalScreenKt.buildVideoGrid((List) this.state, this.theme, (BinaryLambda) this.viewModel, this.modifier, binaryLambda, composeScopeHandle2);
        }
    }
}
