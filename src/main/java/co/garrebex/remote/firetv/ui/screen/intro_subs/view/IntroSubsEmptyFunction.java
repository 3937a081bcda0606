/*
 * Dispatches on a selector alone, with invoke() calling one of three argument-less static
 * functions and returning its result.
 */
package co.garrebex.remote.firetv.ui.screen.intro_subs.view;

import ac.a_2;

public final class IntroSubsEmptyFunction implements a_2 {
    public final int supparentClass;

    public IntroSubsEmptyFunction(int i) {
        this.supparentClass = i;
    }

    @Override
    public final Object invoke() {
        // 0 selects the IntroSubsScreen function and 1 selects IntroSubsScreenV2$lambda$3. Any
        // other value selects IntroSubsScreenV2$lambda$14$lambda$13.
        switch (this.supparentClass) {
            case 0:
                return IntroSubsScreenKt$IntroSubsScreen$3$1$6.IntroSubsScreen$lambda$32$lambda$31$lambda$25$lambda$18$lambda$6();
            case 1:
                return IntroSubsScreenV2Kt.IntroSubsScreenV2$lambda$3();
            default:
                return IntroSubsScreenV2Kt.IntroSubsScreenV2$lambda$14$lambda$13();
        }
    }
}
