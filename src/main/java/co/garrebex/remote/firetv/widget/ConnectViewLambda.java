/*
 * Captures a Context. When invoked, it passes the Context to a connect-view callback in
 * AppWidgetOption1Kt for kind 0, in AppWidgetOption3Kt for kind 1, or in AppWidgetOption4Kt for
 * any other kind, and returns that callback's result.
 */
package co.garrebex.remote.firetv.widget;

import android.content.Context;

public final class ConnectViewLambda implements ac.a_2 {
    // Selects which connect view callback runs
    public final int kind;
    public final Context scope;

    public ConnectViewLambda(Context context, int kind) {
        this.kind = kind;
        this.scope = context;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return AppWidgetOption1Kt$ConnectView$2$1.invoke$lambda$0(this.scope);
            case 1:
                return AppWidgetOption3Kt$ConnectSmallView$2.invoke$lambda$0(this.scope);
            // kind is not range-checked, so every value other than 0 or 1 runs the
            // AppWidgetOption4Kt callback.
            default:
                return AppWidgetOption4Kt$ConnectView4$2$1.invoke$lambda$0(this.scope);
        }
    }
}
