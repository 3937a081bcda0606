/*
 * Captures one state value. When invoked, it passes that value to one of thirty callbacks chosen
 * by kind and returns the callback's result. Cases 0 to 18 target AppWidgetOption1 callbacks, and
 * cases 19 onward target AppWidgetOption2 callbacks.
 */
package co.garrebex.remote.firetv.widget;

import V.c0_2;

public final class AppWidgetLambda implements ac.a_2 {
    /**
     * The only captured value. Every branch receives it unchanged as its sole argument.
     */
    public final c0_2 state;
    // Selects which widget callback runs
    public final int kind;

    /**
     * kind is stored without any range check. Values outside 0 to 28 are not rejected; they reach
     * the default branch.
     */
    public AppWidgetLambda(c0_2 state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Cases 0 and 1 go to the outer AppWidgetOption1$provideGlance$2 class. The later
                // cases go to its nested classes.
                return AppWidgetOption1$provideGlance$2.invoke$lambda$0(this.state);
            case 1:
                return AppWidgetOption1$provideGlance$2.invoke$lambda$7$lambda$2(this.state);
            case 2:
                // Cases 2 to 5 share one target class, but the suffixes are out of numeric order
                // (23, 29, 25, 27). Each case number stays tied to its own callback.
                return AppWidgetOption1$provideGlance$2$2$1.invoke$lambda$23$lambda$22(this.state);
            case 3:
                return AppWidgetOption1$provideGlance$2$2$1.invoke$lambda$29$lambda$28(this.state);
            case 4:
                return AppWidgetOption1$provideGlance$2$2$1.invoke$lambda$25$lambda$24(this.state);
            case 5:
                return AppWidgetOption1$provideGlance$2$2$1.invoke$lambda$27$lambda$26(this.state);
            case 6:
                return AppWidgetOption1$provideGlance$2$2$1$1.invoke$lambda$17$lambda$16(this.state);
            case 7:
                return AppWidgetOption1$provideGlance$2$2$1$1.invoke$lambda$11$lambda$10(this.state);
            case 8:
                return AppWidgetOption1$provideGlance$2$2$1$1.invoke$lambda$13$lambda$12(this.state);
            case 9:
                // Cases 9 to 12 share the $2$2$1$2$1 class, and cases 13 to 18 use its $2$2 and
                // $2$3 siblings.
                return AppWidgetOption1$provideGlance$2$2$1$2$1.invoke$lambda$2(this.state);
            case 10:
                return AppWidgetOption1$provideGlance$2$2$1$2$1.invoke$lambda$6$lambda$5(this.state);
            case 11:
                return AppWidgetOption1$provideGlance$2$2$1$2$1.invoke$lambda$8$lambda$7(this.state);
            case 12:
                return AppWidgetOption1$provideGlance$2$2$1$2$1.invoke$lambda$4$lambda$3(this.state);
            case 13:
                return AppWidgetOption1$provideGlance$2$2$1$2$2.invoke$lambda$17$lambda$16(this.state);
            case 14:
                return AppWidgetOption1$provideGlance$2$2$1$2$2.invoke$lambda$11$lambda$10(this.state);
            case 15:
                return AppWidgetOption1$provideGlance$2$2$1$2$3.invoke$lambda$37$lambda$36(this.state);
            case 16:
                return AppWidgetOption1$provideGlance$2$2$1$2$3.invoke$lambda$31$lambda$30(this.state);
            case 17:
                return AppWidgetOption1$provideGlance$2$2$1$2$3.invoke$lambda$41$lambda$40(this.state);
            case 18:
                return AppWidgetOption1$provideGlance$2$2$1$2$3.invoke$lambda$39$lambda$38(this.state);
            case 19:
                // From case 19 on, every target is an AppWidgetOption2 class, starting with two
                // callbacks on its outer provideGlance$2.
                return AppWidgetOption2$provideGlance$2.invoke$lambda$2(this.state);
            case 20:
                return AppWidgetOption2$provideGlance$2.invoke$lambda$10(this.state);
            case 21:
                return AppWidgetOption2$provideGlance$2$2$1$1.invoke$lambda$54$lambda$53(this.state);
            case 22:
                return AppWidgetOption2$provideGlance$2$2$1$1.invoke$lambda$48$lambda$47(this.state);
            case 23:
                return AppWidgetOption2$provideGlance$2$2$1$1$3.invoke$lambda$70$lambda$69(this.state);
            case 24:
                return AppWidgetOption2$provideGlance$2$2$1$1$3.invoke$lambda$68$lambda$67(this.state);
            case 25:
                return AppWidgetOption2$provideGlance$2$2$1$1$3.invoke$lambda$74$lambda$73(this.state);
            case 26:
                return AppWidgetOption2$provideGlance$2$2$1$1$4.invoke$lambda$38$lambda$37(this.state);
            case 27:
                return AppWidgetOption2$provideGlance$2$2$1$1$4.invoke$lambda$64$lambda$63(this.state);
            case 28:
                return AppWidgetOption2$provideGlance$2$2$1$1$4.invoke$lambda$60$lambda$59(this.state);
            // Covers kind 29 along with any negative kind or kind above 29.
            default:
                return AppWidgetOption2$provideGlance$2$2$1$1$5.invoke$lambda$85$lambda$84(this.state);
        }
    }
}
