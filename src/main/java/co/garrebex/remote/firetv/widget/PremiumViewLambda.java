/*
 * Captures a Context and a callback. When invoked, it passes both to a premium-view callback in
 * AppWidgetOption1Kt for kind 0, in AppWidgetOption3Kt for kind 1, or in AppWidgetOption4Kt for
 * any other kind.
 */
package co.garrebex.remote.firetv.widget;

import android.content.Context;

public final class PremiumViewLambda implements ac.a_2 {
    public final Context context;
    // Selects which premium view callback runs
    public final int kind;
    public final ac.a_2 modifier;

    /**
     * kind is stored as given. Every value other than 0 and 1 picks the AppWidgetOption4Kt branch,
     * so a wrong value does not fail here.
     */
    public PremiumViewLambda(Context context, ac.a_2 callback, int kind) {
        this.kind = kind;
        this.context = context;
        this.modifier = callback;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return AppWidgetOption1Kt$PremiumView$1$1.invoke$lambda$1$lambda$0(this.context, this.modifier);
            case 1:
                return AppWidgetOption3Kt$PremiumSmallView$1.invoke$lambda$0(this.context, this.modifier);
            default:
                return AppWidgetOption4Kt$PremiumView4$1$1.invoke$lambda$3$lambda$2(this.context, this.modifier);
        }
    }
}
