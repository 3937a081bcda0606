package co.garrebex.remote.firetv.widget;

import V.c0_2;

import ac.a_2;

/**
 * No-argument callback that passes the captured state to the widget option handler selected
 * by {@code kind}.
 */
public final class GlanceSimpleLambda implements a_2 {
    public final int kind;
    public final c0_2 state;


    public GlanceSimpleLambda(c0_2 state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // Kind 0 is onNetflixAcknowledged and 1 is onHuluAcknowledged; every other value runs
        // onSpotifyAcknowledged.
        switch (kind) {
            case 0:
                return AppWidgetOption4$provideGlance$2$2$1$6.onNetflixAcknowledged(state);
            case 1:
                return AppWidgetOption4$provideGlance$2$2$1$7.onHuluAcknowledged(state);
            default:
                return AppWidgetOption4$provideGlance$2$2$1$7.onSpotifyAcknowledged(state);
        }
    }
}
