/*
 * Captures two state values and a Context. When invoked with no arguments, it forwards them to one
 * of thirty content callbacks chosen by kind. Cases 0 to 7 call AppWidgetOption1 callbacks, cases
 * 8 to 21 call AppWidgetOption2 callbacks, and cases 22 onward call AppWidgetOption4 callbacks.
 * Every callback receives the values in the same order (state, Context, viewmodel), whichever
 * constructor built the object.
 */
package co.garrebex.remote.firetv.widget;

import V.c0_2;

import android.content.Context;

public final class AppWidgetContentLambda implements ac.a_2 {
    // Selects which widget content callback runs
    public final int kind;
    /**
     * Holds the Context, despite the field's name. It is passed to every callback as the middle
     * argument.
     */
    public final Context scope;
    public final c0_2 state;
    public final c0_2 viewmodel;

    /**
     * The state-first overload. It stores exactly the same fields as the Context-first overload
     * below.
     */
    public AppWidgetContentLambda(c0_2 state, Context context, c0_2 viewmodel, int kind) {
        this.kind = kind;
        this.state = state;
        this.scope = context;
        this.viewmodel = viewmodel;
    }

    @Override
    public final Object invoke() {
        // kind is never checked. For example, kind 9 runs
        // AppWidgetOption2$provideGlance$2$2$1$1.content$lambda$63, while kind 29, a negative kind
        // or one above 29 all run the last AppWidgetOption4 callback.
        switch (this.kind) {
            case 0:
                return AppWidgetOption1$provideGlance$2$2$1.content$lambda$23(this.state, this.scope, this.viewmodel);
            case 1:
                return AppWidgetOption1$provideGlance$2$2$1.content$lambda$25(this.state, this.scope, this.viewmodel);
            case 2:
                return AppWidgetOption1$provideGlance$2$2$1$1.content$lambda$15(this.state, this.scope, this.viewmodel);
            case 3:
                return AppWidgetOption1$provideGlance$2$2$1$1.content$lambda$17(this.state, this.scope, this.viewmodel);
            case 4:
                return AppWidgetOption1$provideGlance$2$2$1$2$1.content$lambda$9(this.state, this.scope, this.viewmodel);
            case 5:
                return AppWidgetOption1$provideGlance$2$2$1$2$1.content$lambda$11(this.state, this.scope, this.viewmodel);
            case 6:
                return AppWidgetOption1$provideGlance$2$2$1$2$3.content$lambda$41(this.state, this.scope, this.viewmodel);
            case 7:
                return AppWidgetOption1$provideGlance$2$2$1$2$3.content$lambda$43(this.state, this.scope, this.viewmodel);
            case 8:
                // From case 8 on, the targets switch from AppWidgetOption1 to AppWidgetOption2
                // classes.
                return AppWidgetOption2$provideGlance$2$2$1$1.content$lambda$57(this.state, this.scope, this.viewmodel);
            case 9:
                return AppWidgetOption2$provideGlance$2$2$1$1.content$lambda$63(this.state, this.scope, this.viewmodel);
            case 10:
                return AppWidgetOption2$provideGlance$2$2$1$1$3.content$lambda$71(this.state, this.scope, this.viewmodel);
            case 11:
                return AppWidgetOption2$provideGlance$2$2$1$1$3.content$lambda$77(this.state, this.scope, this.viewmodel);
            case 12:
                return AppWidgetOption2$provideGlance$2$2$1$1$3.content$lambda$79(this.state, this.scope, this.viewmodel);
            case 13:
                return AppWidgetOption2$provideGlance$2$2$1$1$4.content$lambda$35(this.state, this.scope, this.viewmodel);
            case 14:
                return AppWidgetOption2$provideGlance$2$2$1$1$4.content$lambda$41(this.state, this.scope, this.viewmodel);
            case 15:
                return AppWidgetOption2$provideGlance$2$2$1$1$4.content$lambda$45(this.state, this.scope, this.viewmodel);
            case 16:
                return AppWidgetOption2$provideGlance$2$2$1$1$5.content$lambda$87(this.state, this.scope, this.viewmodel);
            case 17:
                return AppWidgetOption2$provideGlance$2$2$1$1$5.content$lambda$89(this.state, this.scope, this.viewmodel);
            case 18:
                // Case numbers here do not follow the callback suffixes: 18 and 19 call 99 and
                // 103, then 20 and 21 call 95 and 97. When editing, keep each case paired with its
                // current target.
                return AppWidgetOption2$provideGlance$2$2$1$2.content$lambda$99(this.state, this.scope, this.viewmodel);
            case 19:
                return AppWidgetOption2$provideGlance$2$2$1$2.content$lambda$103(this.state, this.scope, this.viewmodel);
            case 20:
                return AppWidgetOption2$provideGlance$2$2$1$2.content$lambda$95(this.state, this.scope, this.viewmodel);
            case 21:
                return AppWidgetOption2$provideGlance$2$2$1$2.content$lambda$97(this.state, this.scope, this.viewmodel);
            case 22:
                // From case 22 on, the targets are AppWidgetOption4 classes.
                return AppWidgetOption4$provideGlance$2$2$1.content$lambda$19(this.state, this.scope, this.viewmodel);
            case 23:
                return AppWidgetOption4$provideGlance$2$2$1.content$lambda$21(this.state, this.scope, this.viewmodel);
            case 24:
                return AppWidgetOption4$provideGlance$2$2$1$1.content$lambda$11(this.state, this.scope, this.viewmodel);
            case 25:
                return AppWidgetOption4$provideGlance$2$2$1$1.content$lambda$13(this.state, this.scope, this.viewmodel);
            case 26:
                return AppWidgetOption4$provideGlance$2$2$1$2.content$lambda$25(this.state, this.scope, this.viewmodel);
            case 27:
                return AppWidgetOption4$provideGlance$2$2$1$2.content$lambda$27(this.state, this.scope, this.viewmodel);
            case 28:
                return AppWidgetOption4$provideGlance$2$2$1$2.content$lambda$29(this.state, this.scope, this.viewmodel);
            // Covers kind 29 and every value outside 0 to 28.
            default:
                return AppWidgetOption4$provideGlance$2$2$1$2.content$lambda$31(this.state, this.scope, this.viewmodel);
        }
    }

    /**
     * For the same values, this overload builds an object identical to the one the other
     * constructor builds. Only the position of the Context parameter differs.
     */
    public AppWidgetContentLambda(Context context, c0_2 state, c0_2 viewmodel, int kind) {
        this.kind = kind;
        this.scope = context;
        this.state = state;
        this.viewmodel = viewmodel;
    }
}
