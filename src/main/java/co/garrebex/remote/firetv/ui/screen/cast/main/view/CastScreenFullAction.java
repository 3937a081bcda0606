/*
 * Zero-argument callback that carries a wide slice of cast-screen context. It holds an A3.x_2
 * item, two Y0_2 states, the limit model, a Context and five media view models. Kind 0 calls
 * dispatchNextMedia and every other kind calls dispatchPreviousMedia, both receiving all ten
 * captured values in stored order.
 */
package co.garrebex.remote.firetv.ui.screen.cast.main.view;

import V.Y0_2;

import android.content.Context;

import co.garrebex.remote.firetv.data.limit.usage.LimitUsageViewModel;
import co.garrebex.remote.firetv.ui.screen.cast.medialocal.audio.AudioLocalViewModel;
import co.garrebex.remote.firetv.ui.screen.cast.medialocal.image.ImageLocalViewModel;
import co.garrebex.remote.firetv.ui.screen.cast.medialocal.video.VideoLocalViewModel;
import co.garrebex.remote.firetv.ui.screen.cast.mediaonline.castimage.CastImageOnlineViewModel;
import co.garrebex.remote.firetv.ui.screen.cast.mediaonline.iptv.IPTVViewModel;

public final class CastScreenFullAction implements ac.a_2 {
    public final int kind;
    public final A3.x_2 item;
    /**
     * firstState and secondState share the type Y0_2, so only their position tells them apart.
     */
    public final Y0_2 firstState;
    public final Y0_2 secondState;
    public final LimitUsageViewModel limitUsageModel;
    public final AudioLocalViewModel audioModel;
    public final Context context;
    public final VideoLocalViewModel videoModel;
    public final ImageLocalViewModel imageModel;
    public final IPTVViewModel iptvModel;
    public final CastImageOnlineViewModel castImageModel;

    /**
     * Parameter order matches both dispatch targets; swapping the two Y0_2 arguments would compile
     * but pass them in reversed roles.
     */
    public CastScreenFullAction(A3.x_2 item,
                                Y0_2 firstState,
                                Y0_2 secondState,
                                LimitUsageViewModel limitUsageModel,
                                AudioLocalViewModel audioModel,
                                Context context,
                                VideoLocalViewModel videoModel,
                                ImageLocalViewModel imageModel,
                                IPTVViewModel iptvModel,
                                CastImageOnlineViewModel castImageModel,
                                int kind) {
        this.kind = kind;
        this.item = item;
        this.firstState = firstState;
        this.secondState = secondState;
        this.limitUsageModel = limitUsageModel;
        this.audioModel = audioModel;
        this.context = context;
        this.videoModel = videoModel;
        this.imageModel = imageModel;
        this.iptvModel = iptvModel;
        this.castImageModel = castImageModel;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Kind 0 means next here, the reverse of the per-media limit actions where kind 0
                // means previous, so copying a kind value between them flips the direction.
                return CastScreenKt$CastScreen$12.dispatchNextMedia(item, firstState, secondState, limitUsageModel, audioModel, context, videoModel, imageModel, iptvModel, castImageModel);
            default:
                // Any nonzero kind selects previous.
                return CastScreenKt$CastScreen$12.dispatchPreviousMedia(item, firstState, secondState, limitUsageModel, audioModel, context, videoModel, imageModel, iptvModel, castImageModel);
        }
    }
}
