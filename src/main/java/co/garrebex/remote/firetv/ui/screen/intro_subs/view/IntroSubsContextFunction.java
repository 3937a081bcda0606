/*
 * Keeps a Context, a string and a selector, then on each invoke() passes the context and string to
 * one of three static functions chosen by the selector. The field dismissAtStart holds the
 * Context, modifier holds the string, and willPress holds the selector.
 */
package co.garrebex.remote.firetv.ui.screen.intro_subs.view;

import ac.a_2;

import android.content.Context;

public final class IntroSubsContextFunction implements a_2 {
    public final Context dismissAtStart;
    public final String modifier;
    public final int willPress;

    public IntroSubsContextFunction(Context context, String str, int i) {
        this.willPress = i;
        this.dismissAtStart = context;
        this.modifier = str;
    }

    @Override
    public final Object invoke() {
        int i = this.willPress;
        String str = this.modifier;
        Context context = this.dismissAtStart;
        // Selectors 0 and 1 both reach IntroSubsScreen code through different functions, and any
        // other value, for example 2 or -1, goes to IntroSubsScreenV2.
        switch (i) {
            case 0:
                return IntroSubsScreenKt$IntroSubsScreen$3$1$2.IntroSubsScreen$lambda$32$lambda$31$lambda$25$lambda$18$lambda$9(context, str);
            case 1:
                return IntroSubsScreenKt.IntroSubsScreen$lambda$60$lambda$59(context, str);
            default:
                return IntroSubsScreenV2Kt.IntroSubsScreenV2$lambda$16$lambda$15(context, str);
        }
    }
}
