/*
 * Binds a VideoLocalViewModel so that a two-argument callback can forward each LocalMedia, with
 * its accompanying scope object, to updateVideo.
 */
package co.garrebex.remote.firetv.ui.screen.cast.medialocal.video;

import co.garrebex.remote.firetv.data.model.media.LocalMedia;

import o0.C_2;

import ac.n_2;

public final class VideoLocalMediaLambda2 implements n_2 {

    public final VideoLocalViewModel viewModel;

    public VideoLocalMediaLambda2(VideoLocalViewModel videoLocalViewModel) {
        this.viewModel = videoLocalViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        C_2 scope = (C_2) obj;
        LocalMedia localMedia = (LocalMedia) obj2;
        // Argument order is rearranged: invoke receives scope first and media second, but
        // updateVideo takes the view model, then media, then scope.
        return VideoLocalScreenKt$VideoLocalScreen$7$2.updateVideo(this.viewModel, localMedia, scope);
    }
}
