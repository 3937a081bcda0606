package co.garrebex.remote.firetv.widget;

import V.c0_2;

import ac.n_2;

/**
 * Forwards a Boolean and a String argument together with the captured state to the widget
 * option handler selected by {@code kind}.
 */
public final class GlanceBooleanStringLambda implements n_2 {
    public final int kind;
    public final c0_2 state;


    public GlanceBooleanStringLambda(c0_2 state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Kind 0 selects the AppWidgetOption2 handler; any other value selects the
        // AppWidgetOption3 one.
        switch (kind) {
            case 0:
                // A null first argument fails on unboxing, but a null second argument passes the
                // String cast and reaches the handler as null.
                return AppWidgetOption2$provideGlance$2$2$1$1$5.setTrueIfFlagged(state, ((Boolean) obj).booleanValue(), (String) obj2);
            default:
                return AppWidgetOption3$provideGlance$2$2$1.setTrueIfFlagged(state, ((Boolean) obj).booleanValue(), (String) obj2);
        }
    }
}
