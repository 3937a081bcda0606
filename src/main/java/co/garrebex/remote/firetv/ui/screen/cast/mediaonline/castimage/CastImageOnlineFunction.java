/*
 * Forwards a single string argument, together with one captured target, to one of three text
 * handlers.
 */
package co.garrebex.remote.firetv.ui.screen.cast.mediaonline.castimage;

import V.c0_2;

import ac.k;

/* Text callback; variant picks the handler that receives the string. */
public final class CastImageOnlineFunction implements k {
    public final int variant;
    public final Object target;

    public CastImageOnlineFunction(Object target, int variant) {
        this.variant = variant;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        // Variants 0 and 1 expect target to be a CastImageOnlineViewModel, while any other value
        // treats it as a c0_2 and calls updateSearchText.
        switch (this.variant) {
            case 0:
                // The argument is cast to String in every branch, so a non-string argument throws
                // ClassCastException.
                return CastImageOnlineScreenKt$CastImageOnlineScreen$5$1.onTextInput((CastImageOnlineViewModel) this.target, (String) obj);
            case 1:
                return CastImageOnlineScreenKt$CastImageOnlineScreen$5$2.onTextInput((CastImageOnlineViewModel) this.target, (String) obj);
            default:
                return CastImageOnlineScreenKt.updateSearchText((c0_2) this.target, (String) obj);
        }
    }
}
