/*
 * Unboxes its single argument as a Float and forwards it to the sizeModifier function of one of
 * two screen variants, chosen by the stored selector.
 */
package co.garrebex.remote.firetv.ui.screen.intro_subs.view;

import ac.k;

public final class IntroSubsFloatFunction implements k {
    public final int super$switching_field;

    public IntroSubsFloatFunction(int i) {
        this.super$switching_field = i;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.super$switching_field;
        // Unboxing happens before the switch, so a non-Float argument throws ClassCastException
        // and null throws NullPointerException, whatever the selector.
        float floatValue = ((Float) obj).floatValue();
        switch (i) {
            case 0:
                return IntroSubsScreenKt.sizeModifier$lambda$48(floatValue);
            default:
                return IntroSubsScreenV2Kt.sizeModifier$lambda$45(floatValue);
        }
    }
}
