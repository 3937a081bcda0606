/*
 * Wraps one callback. When invoked, it forwards the callback to a function in AppWidgetOption1Kt
 * for kind 0, in AppWidgetOption3Kt for kind 1, or in AppWidgetOption4Kt for any other kind, and
 * returns that function's result.
 */
package co.garrebex.remote.firetv.widget;

public final class AppWidgetOptionLambda implements ac.a_2 {
    // Selects which widget option callback runs
    public final int kind;
    public final ac.a_2 modifier;

    public AppWidgetOptionLambda(ac.a_2 callback, int kind) {
        this.kind = kind;
        this.modifier = callback;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return AppWidgetOption1Kt.invoke$lambda$0(this.modifier);
            case 1:
                return AppWidgetOption3Kt.connectedView$lambda$0(this.modifier);
            // Any kind other than 0 or 1, including negative values, lands here.
            default:
                return AppWidgetOption4Kt.ConnectView4$lambda$0(this.modifier);
        }
    }
}
