/*
 * Bundles a state, a Context and a second state so that one no-argument callback class can stand
 * in for eight click handlers spread over four handler classes. The constructor fixes the target
 * through kind, and each invoke call reads the same captured fields and returns whatever the
 * chosen handler returns.
 */
package co.garrebex.remote.firetv.widget;

import V.c0_2;

import ac.a_2;

import android.content.Context;

/**
 * No-argument callback that passes the captured state, a {@link Context} and a second state to
 * the widget click handler selected by {@code kind}.
 */
public final class GlanceContextLambda implements a_2 {
    public final int kind;
    public final c0_2 state;
    public final Context context;
    public final c0_2 extraState;


    public GlanceContextLambda(c0_2 state, Context context, c0_2 externalState, int kind) {
        this.kind = kind;
        this.state = state;
        this.context = context;
        // The constructor's externalState argument lands here, and every handler receives it as
        // its third argument.
        this.extraState = externalState;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 to 6 each have their own case; any other value, including 7, a negative number
        // or anything above 7, falls through to the Spotify handler.
        switch (this.kind) {
            case 0:
                return AppWidgetOption4$provideGlance$2$2$1$3$1.onMuteClick(this.state, this.context, this.extraState);
            case 1:
                return AppWidgetOption4$provideGlance$2$2$1$3$1.onHomeClick(this.state, this.context, this.extraState);
            case 2:
                return AppWidgetOption4$provideGlance$2$2$1$3$3.onSettingsClick(this.state, this.context, this.extraState);
            case 3:
                return AppWidgetOption4$provideGlance$2$2$1$3$3.onBackClick(this.state, this.context, this.extraState);
            case 4:
                return AppWidgetOption4$provideGlance$2$2$1$6.onNetflixClick(this.state, this.context, this.extraState);
            case 5:
                return AppWidgetOption4$provideGlance$2$2$1$6.onYoutubeClick(this.state, this.context, this.extraState);
            case 6:
                return AppWidgetOption4$provideGlance$2$2$1$7.onHuluClick(this.state, this.context, this.extraState);
            default:
                return AppWidgetOption4$provideGlance$2$2$1$7.onSpotifyClick(this.state, this.context, this.extraState);
        }
    }
}
