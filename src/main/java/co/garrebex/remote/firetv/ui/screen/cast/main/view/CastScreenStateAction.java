/*
 * Zero-argument callback with a single behaviour and no kind field. It hands audio and video view
 * models, an IPTV view model, a Context and two states to playPauseMedia.
 */
package co.garrebex.remote.firetv.ui.screen.cast.main.view;

import V.Y0_2;
import V.c0_2;

import android.content.Context;

import co.garrebex.remote.firetv.ui.screen.cast.medialocal.audio.AudioLocalViewModel;
import co.garrebex.remote.firetv.ui.screen.cast.medialocal.video.VideoLocalViewModel;
import co.garrebex.remote.firetv.ui.screen.cast.mediaonline.iptv.IPTVViewModel;

public final class CastScreenStateAction implements ac.a_2 {
    public final AudioLocalViewModel audioModel;
    public final Context context;
    public final Y0_2 state;
    public final VideoLocalViewModel videoModel;
    public final IPTVViewModel iptvModel;
    /**
     * Declared Y0_2 and passed on as is, with no cast.
     */
    public final Y0_2 secondState;

    /**
     * Typing the state parameter as c0_2 guarantees that the cast in invoke succeeds. Widening it
     * to Y0_2 would admit other states and make that cast throw ClassCastException.
     */
    public CastScreenStateAction(AudioLocalViewModel audioModel,
                                  Context context,
                                  c0_2 state,
                                  VideoLocalViewModel videoModel,
                                  IPTVViewModel iptvModel,
                                  Y0_2 secondState) {
        this.audioModel = audioModel;
        this.context = context;
        this.state = state;
        this.videoModel = videoModel;
        this.iptvModel = iptvModel;
        this.secondState = secondState;
    }

    @Override
    public final Object invoke() {
        // The field is stored as Y0_2 but always holds the c0_2 passed to the constructor.
        return CastScreenKt$CastScreen$12.playPauseMedia(audioModel, context, (c0_2) state, videoModel, iptvModel, secondState);
    }
}
