/*
 * Routes a single captured state to one of thirty handler calls spread over the AppWidgetOption2,
 * 3 and 4 handler classes, so one callback class covers all of them. The kind chosen at
 * construction is read again on every invoke, the state is passed through unchanged, and the
 * handler's return value becomes the callback result.
 */
package co.garrebex.remote.firetv.widget;

import V.c0_2;

import ac.a_2;

/**
 * No-argument callback that passes the captured state to the widget option handler selected
 * by {@code kind}.
 */
public final class GlanceNoArgLambda implements a_2 {
    public final int kind;
    public final c0_2 state;


    /**
     * Both fields are set once here and kind is not range-checked, so a value outside 0 to 28 is
     * accepted and only matters when invoke runs.
     */
    public GlanceNoArgLambda(c0_2 state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // Cases are grouped by handler class: 0 to 5 reach AppWidgetOption2 handlers, 6 to 9 reach
        // AppWidgetOption3 handlers, and 10 onward reach AppWidgetOption4 handlers. Kind 29, or
        // any other unlisted value, falls through to the YouTube acknowledgement.
        switch (this.kind) {
            case 0:
                // Kinds 0 and 8 call methods with the same name on different classes, so the
                // number, not the method name, decides which widget option's handler runs.
                return AppWidgetOption2$provideGlance$2$2$1$1$5.setTrueOnPremium(this.state);
            case 1:
                return AppWidgetOption2$provideGlance$2$2$1$1$5.setTrueOnNoDevice(this.state);
            case 2:
                // Kinds 2 and 4 call two differently named previous handlers of the same class,
                // and kinds 16 and 18 repeat that pairing in an AppWidgetOption4 class. Swapping
                // either pair of numbers swaps which of the two handlers runs.
                return AppWidgetOption2$provideGlance$2$2$1$2.onPreviousAcknowledgedAlt(this.state);
            case 3:
                return AppWidgetOption2$provideGlance$2$2$1$2.onNextAcknowledged(this.state);
            case 4:
                return AppWidgetOption2$provideGlance$2$2$1$2.onPreviousAcknowledged(this.state);
            case 5:
                return AppWidgetOption2$provideGlance$2$2$1$2.onManualAcknowledged(this.state);
            case 6:
                return AppWidgetOption3$provideGlance$2.clearFlag(this.state);
            case 7:
                return AppWidgetOption3$provideGlance$2.clearFlagOnDismiss(this.state);
            case 8:
                return AppWidgetOption3$provideGlance$2$2$1.setTrueOnPremium(this.state);
            case 9:
                return AppWidgetOption3$provideGlance$2$2$1.setTrueOnNoDevice(this.state);
            case 10:
                // From this case on, every target, including the default, lives in an
                // AppWidgetOption4 handler class.
                return AppWidgetOption4$provideGlance$2.hidePremiumOnDismiss(this.state);
            case 11:
                return AppWidgetOption4$provideGlance$2.hideNoDeviceOnDismiss(this.state);
            case 12:
                return AppWidgetOption4$provideGlance$2$2$1.onVolumeDownAcknowledged(this.state);
            case 13:
                return AppWidgetOption4$provideGlance$2$2$1.onVolumeUpAcknowledged(this.state);
            case 14:
                return AppWidgetOption4$provideGlance$2$2$1$1.onPowerNoDeviceAcknowledged(this.state);
            case 15:
                return AppWidgetOption4$provideGlance$2$2$1$1.onPowerPremiumAcknowledged(this.state);
            case 16:
                return AppWidgetOption4$provideGlance$2$2$1$2.onPreviousAcknowledgedAlt(this.state);
            case 17:
                return AppWidgetOption4$provideGlance$2$2$1$2.onNextAcknowledged(this.state);
            case 18:
                return AppWidgetOption4$provideGlance$2$2$1$2.onPreviousAcknowledged(this.state);
            case 19:
                return AppWidgetOption4$provideGlance$2$2$1$2.onManualAcknowledged(this.state);
            case 20:
                return AppWidgetOption4$provideGlance$2$2$1$3$1.onMuteAcknowledged(this.state);
            case 21:
                return AppWidgetOption4$provideGlance$2$2$1$3$1.onHomeAcknowledged(this.state);
            case 22:
                return AppWidgetOption4$provideGlance$2$2$1$3$2.onUpAcknowledged(this.state);
            case 23:
                return AppWidgetOption4$provideGlance$2$2$1$3$2.onLeftAcknowledged(this.state);
            case 24:
                return AppWidgetOption4$provideGlance$2$2$1$3$2.onRightAcknowledged(this.state);
            case 25:
                return AppWidgetOption4$provideGlance$2$2$1$3$2.onDownAcknowledged(this.state);
            case 26:
                return AppWidgetOption4$provideGlance$2$2$1$3$2.onSelectAcknowledged(this.state);
            case 27:
                return AppWidgetOption4$provideGlance$2$2$1$3$3.onBackAcknowledged(this.state);
            case 28:
                return AppWidgetOption4$provideGlance$2$2$1$3$3.onSettingsAcknowledged(this.state);
            default:
                return AppWidgetOption4$provideGlance$2$2$1$6.onYoutubeAcknowledged(this.state);
        }
    }
}
