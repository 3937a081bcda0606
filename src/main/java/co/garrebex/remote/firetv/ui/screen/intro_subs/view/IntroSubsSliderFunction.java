/*
 * Holds a Y_2 value and a selector. invoke() unboxes its Float argument and sends it, together
 * with that value, to one of six static functions spread across the two screen variants.
 */
package co.garrebex.remote.firetv.ui.screen.intro_subs.view;

import V.Y_2;
import V.g0_2;

import ac.k;

public final class IntroSubsSliderFunction implements k {
    public final Y_2 scope;
    public final int switching_field;

    public IntroSubsSliderFunction(Y_2 scope, int i) {
        this.switching_field = i;
        this.scope = scope;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.switching_field;
        float floatValue = ((Float) obj).floatValue();
        Y_2 scope = this.scope;
        // Cases 0, 1 and 4 and the default cast the stored value to g0_2, so a Y_2 that is not a
        // g0_2 throws only on those paths, while cases 2 and 3 pass it uncast. For example,
        // selector 7 reaches the default and needs a g0_2.
        switch (i) {
            case 0:
                return IntroSubsScreenKt$IntroSubsScreen$3$1$6.IntroSubsScreen$lambda$32$lambda$31$lambda$25$lambda$18$lambda$8$lambda$7((g0_2) scope, floatValue);
            case 1:
                return IntroSubsScreenKt$IntroSubsScreen$3$1$6.IntroSubsScreen$lambda$32$lambda$31$lambda$25$lambda$18$lambda$8$lambda$5((g0_2) scope, floatValue);
            case 2:
                return IntroSubsScreenKt$IntroSubsScreen$3$1$6$1$3.IntroSubsScreen$lambda$60$lambda$57$lambda$56(scope, floatValue);
            case 3:
                return IntroSubsScreenV2Kt$IntroSubsScreenV2$4$1$5$3.IntroSubsScreenV2$lambda$14$lambda$12$lambda$10$lambda$2(scope, floatValue);
            case 4:
                return IntroSubsScreenV2Kt.IntroSubsScreenV2$lambda$14$lambda$12$lambda$10$lambda$0((g0_2) scope, floatValue);
            default:
                return IntroSubsScreenV2Kt.IntroSubsScreenV2$lambda$14$lambda$12$lambda$11$lambda$9((g0_2) scope, floatValue);
        }
    }
}
