/*
 * Wraps a zero-argument callback whose invoke() picks one of five static handlers on the
 * video-local screen by kind. It casts the stored target and value to the types that handler
 * expects, so a kind paired with the wrong objects throws ClassCastException only when invoked.
 */
package co.garrebex.remote.firetv.ui.screen.cast.medialocal.video;

import V.Y0_2;
import V.c0_2;

import android.content.Context;

import ac.a_2;
import ac.k;

import co.garrebex.remote.firetv.data.model.media.LocalMedia;

public final class VideoLocalActionLambda implements a_2 {
    // Selects which of the merged lambda bodies this instance runs.
    public final int kind;
    public final Object target;
    public final Object value;

    public VideoLocalActionLambda(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.value = obj2;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 to 3 come from the three-argument constructor. Any other kind falls to the
        // default branch, including the 4 set by the two-argument constructor, and that branch
        // passes value before target.
        switch (this.kind) {
            case 0:
                return VideoLocalScreenKt$VideoLocalScreen$7$2.togglePlayback((c0_2) this.target, (Y0_2) this.value);
            case 1:
                return VideoLocalScreenKt$VideoLocalScreen$7$2.toggleAutoPlay((VideoLocalViewModel) this.target, (Y0_2) this.value);
            case 2:
                return VideoLocalScreenKt$VideoLocalScreen$7$2.previousMedia((VideoLocalViewModel) this.target, (Context) this.value);
            case 3:
                return UIVideoLocalKt.invokeVideoClick((k) this.target, (LocalMedia) this.value);
            default:
                return VideoLocalScreenKt.closeDialog((VideoLocalViewModel) this.value, (c0_2) this.target);
        }
    }

    /**
     * Fixes kind at 4 so invoke() reaches closeDialog. The view model is stored in value and the
     * state in target, matching the order the default branch reads them back.
     */
    public VideoLocalActionLambda(VideoLocalViewModel videoLocalViewModel, c0_2 state) {
        this.kind = 4;
        this.value = videoLocalViewModel;
        this.target = state;
    }
}
