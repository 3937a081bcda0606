/*
 * One-argument handler bound to a single c0_2 state, with kind choosing among ten targets. Kinds 0
 * to 4 expect a Boolean and pass its unboxed value to a flag setter. Kinds 5 and above expect a
 * W0_2 and pass it to one of the isNotOpen checks for audio, video, image, online image or IPTV.
 */
package co.garrebex.remote.firetv.ui.screen.cast.main.view;

import R.W0_2;

import V.c0_2;

public final class CastScreenEventHandler implements ac.k {
    public final int kind;
    public final c0_2 state;

    public CastScreenEventHandler(c0_2 state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke(Object o) {
        switch (this.kind) {
            case 0:
                // A null argument here throws NullPointerException when booleanValue is called.
                return CastScreenKt$CastScreen$13.setModalFlagValue(state, ((Boolean) o).booleanValue());
            case 1:
                return CastScreenKt$CastScreen$13.logAndSetFlag(state, ((Boolean) o).booleanValue());
            case 2:
                return CastScreenKt$CastScreen$13.setImageFlagValue(state, ((Boolean) o).booleanValue());
            case 3:
                return CastScreenKt$CastScreen$13.setFlagValue(state, ((Boolean) o).booleanValue());
            case 4:
                return CastScreenKt$CastScreen$13.setIptvFlagValue(state, ((Boolean) o).booleanValue());
            case 5:
                // From here on the argument is cast to W0_2, so a Boolean sent to kind 5 throws
                // ClassCastException.
                return CastScreenKt.isNotOpenAudio(state, (W0_2) o);
            case 6:
                return CastScreenKt.isNotOpenVideo(state, (W0_2) o);
            case 7:
                return CastScreenKt.isNotOpenImage(state, (W0_2) o);
            case 8:
                return CastScreenKt.isNotOpenImageOnline(state, (W0_2) o);
            default:
                // Kind 9 and any value outside 0 to 8 reach isNotOpenIptv.
                return CastScreenKt.isNotOpenIptv(state, (W0_2) o);
        }
    }
}
