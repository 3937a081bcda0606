/*
 * Forwards one argument to one of two view-model actions: switchKind 0 casts it to an Album for
 * selectAlbum, and any other value casts it to a Community.SeekingInfo for changeSeek.
 */
package co.garrebex.remote.firetv.ui.screen.cast.medialocal.video;

import functions.ConnectCallback;

import co.garrebex.fluttv.community.Community;
import co.garrebex.remote.firetv.data.model.media.Album;

public final class VideoLocalAlbumLambda implements ConnectCallback {
    public final VideoLocalViewModel viewModel;
    public final int switchKind;

    public VideoLocalAlbumLambda(VideoLocalViewModel viewModel, int switchKind) {
        this.switchKind = switchKind;
        this.viewModel = viewModel;
    }

    /**
     * An argument of the wrong type throws ClassCastException before the view model is reached.
     */
    @Override
    public final Object invoke(Object obj) {
        switch (this.switchKind) {
            case 0:
                return UIVideoLocalKt$UIVideoAlbum$1$1$2.selectAlbum(this.viewModel, (Album) obj);
            default:
                return VideoLocalScreenKt$VideoLocalScreen$7$2.changeSeek(this.viewModel, (Community.SeekingInfo) obj);
        }
    }
}
