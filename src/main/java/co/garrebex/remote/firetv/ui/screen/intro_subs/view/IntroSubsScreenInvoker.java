/*
 * Holds one c0_2 value and a selector, and invoke() passes the value to the IntroSubsScreen or
 * IntroSubsScreenV2 function that the selector picks.
 */
package co.garrebex.remote.firetv.ui.screen.intro_subs.view;

import V.Y0_2;
import V.c0_2;

import ac.a_2;

public final class IntroSubsScreenInvoker implements a_2 {
    public final Y0_2 dismissAtStart$delegate;
    public final int switching_field;

    public IntroSubsScreenInvoker(c0_2 albumState, int i) {
        this.switching_field = i;
        this.dismissAtStart$delegate = albumState;
    }

    @Override
    public final Object invoke() {
        int i = this.switching_field;
        // The field is declared Y0_2 but is final and set only from the c0_2 constructor argument,
        // so this cast always succeeds.
        c0_2 albumState = (c0_2) this.dismissAtStart$delegate;
        // 0 picks IntroSubsScreen, and any other selector picks IntroSubsScreenV2.
        switch (i) {
            case 0:
                return IntroSubsScreenKt.IntroSubsScreen$lambda$5(albumState);
            default:
                return IntroSubsScreenV2Kt.IntroSubsScreenV2$lambda$6(albumState);
        }
    }
}
