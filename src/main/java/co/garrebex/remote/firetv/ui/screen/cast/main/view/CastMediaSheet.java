/*
 * Two-argument callback that redraws one of three composables from a single captured value and a
 * flags integer. Kind 0 draws from a LocalMedia, kind 1 from a V0_2, and any other kind from an
 * E.v_2. No callback is captured, so each target takes four arguments.
 */
package co.garrebex.remote.firetv.ui.screen.cast.main.view;

import R.V0_2;

import V.o_2;

import co.garrebex.remote.firetv.data.model.media.LocalMedia;
import co.garrebex.remote.firetv.ui.screen.home.AlexaBottomSheetKt;
import co.garrebex.remote.firetv.ui.screen.splash.view.SplashScreenKt;

public final class CastMediaSheet implements ac.n_2 {
    public final int kind;
    public final Object content;
    public final int flags;

    public CastMediaSheet(Object content, int flags, int kind) {
        this.kind = kind;
        this.content = content;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object o0, Object o1) {
        // The content cast and the Integer unboxing happen only when invoked; a null second
        // argument throws NullPointerException.
        switch (this.kind) {
            case 0:
                return CastViewKt.invokeAvatarCast(
                        (LocalMedia) content,
                        flags,
                        (o_2) o0,
                        ((Integer) o1).intValue());

            case 1:
                return AlexaBottomSheetKt.recomposeAlexaBottomSheet(
                        (V0_2) content,
                        flags,
                        (o_2) o0,
                        ((Integer) o1).intValue());

            default:
                // Kind 2 and every other value outside 0 and 1 reach
                // invokeCustomLinearProgressBar.
                return SplashScreenKt.invokeCustomLinearProgressBar(
                        (E.v_2) content,
                        flags,
                        (o_2) o0,
                        ((Integer) o1).intValue());
        }
    }
}
