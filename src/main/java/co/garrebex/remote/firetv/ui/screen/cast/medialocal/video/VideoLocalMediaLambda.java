/*
 * Forwards one scope argument to a row or column composable that also needs a stored view model
 * and either a media item or a state. Kinds 0 and 1 receive a ComposeRowScope and a LocalMedia.
 * Kind 0 feeds updateVideo with a VideoLocalViewModel, and kind 1 feeds invokeOnCallback with a
 * BinaryLambda. Kind 2 receives a ColumnScope and hands a VideoLocalState and the view model to
 * recomposeAlbumList.
 */
package co.garrebex.remote.firetv.ui.screen.cast.medialocal.video;

import layout.ColumnScope;

import functions.BinaryLambda;
import functions.ConnectCallback;

import co.garrebex.remote.firetv.data.model.media.LocalMedia;

import row.ComposeRowScope;

public final class VideoLocalMediaLambda implements ConnectCallback {
    public final Object viewModel;
    public final Object state;
    public final int switchKind;

    /**
     * The caller picks the kind. The viewModel slot must then be a VideoLocalViewModel for 0 or a
     * BinaryLambda for 1, or invoke throws ClassCastException.
     */
    public VideoLocalMediaLambda(Object viewModel, LocalMedia state, int switchKind) {
        this.switchKind = switchKind;
        this.viewModel = viewModel;
        this.state = state;
    }

    /**
     * Always kind 2, so state holds a VideoLocalState rather than a LocalMedia.
     */
    public VideoLocalMediaLambda(VideoLocalState state, VideoLocalViewModel viewModel) {
        this.switchKind = 2;
        this.state = state;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.switchKind) {
            case 0:
                LocalMedia localMedia = (LocalMedia) this.state;
                ComposeRowScope composeRowScope = (ComposeRowScope) obj;
                return UIVideoLocalKt$UIVideoLocal$1$1$1$2.updateVideo((VideoLocalViewModel) this.viewModel, localMedia, composeRowScope);
            case 1:
                LocalMedia localMedia2 = (LocalMedia) this.state;
                ComposeRowScope composeRowScope2 = (ComposeRowScope) obj;
                return VideoLocalScreenKt$UiVideoBottomCast$1$1$1$2.invokeOnCallback((BinaryLambda) this.viewModel, localMedia2, composeRowScope2);
            default:
                VideoLocalViewModel videoLocalViewModel = (VideoLocalViewModel) this.viewModel;
                ColumnScope columnScope = (ColumnScope) obj;
                return UIVideoLocalKt.recomposeAlbumList((VideoLocalState) this.state, videoLocalViewModel, columnScope);
        }
    }
}
