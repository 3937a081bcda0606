package co.garrebex.remote.firetv.widget;

import V.c0_2;

import ac.k;

/**
 * Forwards a Boolean argument together with the captured state to the widget option handler
 * selected by {@code kind}.
 */
public final class GlanceBooleanLambda implements k {
    /**
     * kind is fixed when the lambda is built and picks the handler on every call; the same state
     * is passed to either handler.
     */
    public final int kind;
    public final c0_2 state;


    public GlanceBooleanLambda(c0_2 state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj) {
        // Kind 0 goes to AppWidgetOption2; every other value, including negative ones, goes to
        // AppWidgetOption3.
        switch (kind) {
            case 0:
                // Unboxing throws NullPointerException on a null argument and ClassCastException
                // on a non-Boolean one.
                return AppWidgetOption2$provideGlance$2$2$1$1$5.invertFlag(state, ((Boolean) obj).booleanValue());
            default:
                return AppWidgetOption3$provideGlance$2$2$1.invertFlag(state, ((Boolean) obj).booleanValue());
        }
    }
}
