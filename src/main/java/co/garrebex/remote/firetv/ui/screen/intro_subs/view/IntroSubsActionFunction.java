/*
 * Stores a selector and an x_2 value, and invoke() uses the selector to choose which screen
 * variant's static function receives that value, returning that function's result.
 */
package co.garrebex.remote.firetv.ui.screen.intro_subs.view;

import A3.x_2;

import ac.a_2;

public final class IntroSubsActionFunction implements a_2 {
    public final x_2 owner;
    public final int switching_field;

    public IntroSubsActionFunction(int i, x_2 owner) {
        this.switching_field = i;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        int i = this.switching_field;
        x_2 owner = this.owner;
        // Selector 0 reaches the IntroSubsScreen function, and every other value, negatives
        // included, falls through to IntroSubsScreenV2.
        switch (i) {
            case 0:
                return IntroSubsScreenKt$IntroSubsScreen$3$1$1.IntroSubsScreen$lambda$32$lambda$31$lambda$25$lambda$18$lambda$10(owner);
            default:
                return IntroSubsScreenV2Kt.IntroSubsScreenV2$lambda$16$lambda$14(owner);
        }
    }
}
