/*
 * Captures three state values and a Context. When invoked, it passes them in the order modifier,
 * scope, context, state to a callback in AppWidgetOption2 when kind is 0, or in AppWidgetOption3
 * for any other kind.
 */
package co.garrebex.remote.firetv.widget;

import V.c0_2;

import android.content.Context;

public final class WidgetDataLambda implements ac.a_2 {
    public final c0_2 state;
    public final Context context;
    // Selects which widget data callback runs
    public final int kind;
    public final c0_2 modifier;
    public final c0_2 scope;

    /**
     * Each parameter is stored in the field of the same name, and kind is not range-checked.
     */
    public WidgetDataLambda(c0_2 modifier, c0_2 scope, Context context, c0_2 state, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.scope = scope;
        this.context = context;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return AppWidgetOption2$provideGlance$2$2$1$1$5.invoke$lambda$88(this.modifier, this.scope, this.context, this.state);
            default:
                return AppWidgetOption3$provideGlance$2$2$1.invoke$lambda$3(this.modifier, this.scope, this.context, this.state);
        }
    }
}
