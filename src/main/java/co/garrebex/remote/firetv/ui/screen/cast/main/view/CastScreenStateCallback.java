/*
 * Zero-argument callback that updates one c0_2 state through eight helpers chosen by kind. The
 * helpers clear, set, enable or disable flags for audio, video, the sheet, casting, online images
 * and IPTV.
 */
package co.garrebex.remote.firetv.ui.screen.cast.main.view;

import V.c0_2;

public final class CastScreenStateCallback implements ac.a_2 {
    public final int kind;
    public final c0_2 state;

    public CastScreenStateCallback(c0_2 state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // Each call touches only the captured state; the callback returns whatever the chosen
        // helper returns.
        switch (this.kind) {
            case 0:
                return CastScreenKt$CastScreen$13.clearAudioFlag(state);
            case 1:
                return CastScreenKt$CastScreen$13.clearVideoFlag(state);
            case 2:
                return CastScreenKt$CastScreen$13.clearSheetFlag(state);
            case 3:
                return CastScreenKt$CastScreen$13.enableCastFlag(state);
            case 4:
                return CastScreenKt$CastScreen$13.setVideoFlag(state);
            case 5:
                return CastScreenKt$CastScreen$13.setAudioFlag(state);
            case 6:
                return CastScreenKt$CastScreen$13.disableOnlineImageFlag(state);
            default:
                // Kind 7 and any value outside 0 to 6 reach clearIptvFlag.
                return CastScreenKt$CastScreen$13.clearIptvFlag(state);
        }
    }
}
