/*
 * Three-argument callback that runs a cast action for one media type. Five kinds differ only in
 * the target: media for kind 0, then video, image and online image, with IPTV for kind 4 and
 * above. Every target receives the five media view models, the CastViewModel and a Y0_2 state,
 * followed by the three invoke arguments. The first argument is cast to LocalMedia, and the second
 * and third are unboxed from Boolean.
 */
package co.garrebex.remote.firetv.ui.screen.cast.main.view;

import V.Y0_2;

import co.garrebex.remote.firetv.data.model.media.LocalMedia;
import co.garrebex.remote.firetv.ui.screen.cast.main.viewmodel.CastViewModel;
import co.garrebex.remote.firetv.ui.screen.cast.medialocal.audio.AudioLocalViewModel;
import co.garrebex.remote.firetv.ui.screen.cast.medialocal.image.ImageLocalViewModel;
import co.garrebex.remote.firetv.ui.screen.cast.medialocal.video.VideoLocalViewModel;
import co.garrebex.remote.firetv.ui.screen.cast.mediaonline.castimage.CastImageOnlineViewModel;
import co.garrebex.remote.firetv.ui.screen.cast.mediaonline.iptv.IPTVViewModel;

public final class CastScreenMediaAction implements ac.o_2 {
    public final int kind;
    public final AudioLocalViewModel audioModel;
    public final ImageLocalViewModel imageModel;
    public final VideoLocalViewModel videoModel;
    public final IPTVViewModel iptvModel;
    public final CastImageOnlineViewModel castImageModel;
    public final CastViewModel castViewModel;
    public final Y0_2 state;

    /**
     * The arguments are stored in the order the targets take them; kind is stored but not
     * forwarded.
     */
    public CastScreenMediaAction(AudioLocalViewModel audioModel,
                                  ImageLocalViewModel imageModel,
                                  VideoLocalViewModel videoModel,
                                  IPTVViewModel iptvModel,
                                  CastImageOnlineViewModel castImageModel,
                                  CastViewModel castViewModel,
                                  Y0_2 state,
                                  int kind) {
        this.kind = kind;
        this.audioModel = audioModel;
        this.imageModel = imageModel;
        this.videoModel = videoModel;
        this.iptvModel = iptvModel;
        this.castImageModel = castImageModel;
        this.castViewModel = castViewModel;
        this.state = state;
    }

    @Override
    public final Object invoke(Object o0, Object o1, Object o2) {
        // Java evaluates all arguments before the call, so a non-Boolean second or third argument
        // throws ClassCastException, or NullPointerException if null, before any target runs.
        switch (this.kind) {
            case 0:
                // For example, calling invoke(media, true, false) with kind 0 calls
                // showMediaCastAction with media, true and false after the seven captured values.
                return CastScreenKt$CastScreen$13.showMediaCastAction(audioModel, imageModel, videoModel, iptvModel, castImageModel, castViewModel, state, (LocalMedia) o0, ((Boolean) o1).booleanValue(), ((Boolean) o2).booleanValue());
            case 1:
                return CastScreenKt$CastScreen$13.showVideoCastAction(audioModel, imageModel, videoModel, iptvModel, castImageModel, castViewModel, state, (LocalMedia) o0, ((Boolean) o1).booleanValue(), ((Boolean) o2).booleanValue());
            case 2:
                return CastScreenKt$CastScreen$13.showImageCastAction(audioModel, imageModel, videoModel, iptvModel, castImageModel, castViewModel, state, (LocalMedia) o0, ((Boolean) o1).booleanValue(), ((Boolean) o2).booleanValue());
            case 3:
                return CastScreenKt$CastScreen$13.showImageOnlineCastAction(audioModel, imageModel, videoModel, iptvModel, castImageModel, castViewModel, state, (LocalMedia) o0, ((Boolean) o1).booleanValue(), ((Boolean) o2).booleanValue());
            default:
                // Kind 4 and every other value outside 0 to 3 reach showIptvCastAction.
                return CastScreenKt$CastScreen$13.showIptvCastAction(audioModel, imageModel, videoModel, iptvModel, castImageModel, castViewModel, state, (LocalMedia) o0, ((Boolean) o1).booleanValue(), ((Boolean) o2).booleanValue());
        }
    }
}
