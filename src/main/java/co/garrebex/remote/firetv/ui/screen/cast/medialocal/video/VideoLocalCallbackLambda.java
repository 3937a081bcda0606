/*
 * Holds one captured object and, on invoke(), passes it to one of three screen actions chosen by
 * kind: showing volume control, hiding a dialog, or showing the album list.
 */
package co.garrebex.remote.firetv.ui.screen.cast.medialocal.video;

import V.c0_2;

import ac.a_2;

public final class VideoLocalCallbackLambda implements a_2 {

    // Selects which of the merged lambda bodies this instance runs.
    public final int kind;
    public final Object target;

    public VideoLocalCallbackLambda(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        // Any kind other than 0 or 1 reaches showListAlbum, so target must then be a
        // VideoLocalViewModel or the cast throws ClassCastException.
        switch (this.kind) {
            case 0:
                return VideoLocalScreenKt$VideoLocalScreen$7$2.showVolumeControl((c0_2) this.target);
            case 1:
                return VideoLocalScreenKt.hideDialog((c0_2) this.target);
            default:
                return VideoLocalScreenKt$VideoLocalScreen$7$2.showListAlbum((VideoLocalViewModel) this.target);
        }
    }
}
