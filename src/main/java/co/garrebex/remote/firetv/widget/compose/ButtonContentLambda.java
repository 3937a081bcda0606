/*
 * Packs an owner, two states and a click action into one no-argument callback used when a widget
 * button is pressed. The kind fixed at construction picks one of eleven press handlers across the
 * horizontal, vertical and large volume buttons and the plain, long, power and rounded buttons.
 * invoke returns that handler's result.
 */
package co.garrebex.remote.firetv.widget.compose;

import V.c0_2;

import Ad.c_2;

import ac.a_2;

import vd.A_2;

/**
 * No-argument press callback that hands the captured scope, states and click action to the
 * button press handler selected by {@code kind}.
 */
public final class ButtonContentLambda implements a_2 {
    public final int kind;
    public final A_2 owner;
    public final c0_2 state;
    public final a_2 content;
    public final c0_2 extraState;


    /**
     * The feedbackStateAlt argument is stored as extraState and reaches every handler as its
     * fourth argument.
     */
    public ButtonContentLambda(A_2 owner, c0_2 state, a_2 content, c0_2 feedbackStateAlt, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.state = state;
        this.content = content;
        this.extraState = feedbackStateAlt;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 to 5 pass owner as declared, while kinds 6 and above cast it to c_2. An owner
        // that is not a c_2 therefore throws ClassCastException, but only when one of those kinds
        // is invoked. The horizontal pair lists down before up, and the vertical pair lists up
        // before down.
        switch (kind) {
            case 0:
                return WidgetButtonVolHorizontalKt$WidgetButtonVolHorizontal$1$1.restartVolDownJob(owner, state, content, extraState);
            case 1:
                return WidgetButtonVolHorizontalKt$WidgetButtonVolHorizontal$1$1.restartVolUpJob(owner, state, content, extraState);
            case 2:
                return WidgetButtonVolVerticalKt$WidgetButtonVolVertical$1$1.restartVolUpJob(owner, state, content, extraState);
            case 3:
                return WidgetButtonVolVerticalKt$WidgetButtonVolVertical$1$1.restartVolDownJob(owner, state, content, extraState);
            case 4:
                return WidgetLargeButtonVolKt$WidgetLargeButtonVol$1$1.launchVolDown(owner, state, content, extraState);
            case 5:
                return WidgetLargeButtonVolKt$WidgetLargeButtonVol$1$1.launchVolUp(owner, state, content, extraState);
            case 6:
                return WidgetButtonKt.launchPressFeedback((c_2) owner, state, content, extraState);
            case 7:
                return WidgetLongButtonKt.restartPressJobMedium((c_2) owner, state, content, extraState);
            case 8:
                return WidgetLongButtonKt.restartPressJobLong((c_2) owner, state, content, extraState);
            case 9:
                return WidgetPowerButtonKt.restartPressJob((c_2) owner, state, content, extraState);
            // Any kind from 10 upward, or a negative one, lands on the rounded button handler.
            default:
                return WidgetRoundedButtonKt.restartPressJob((c_2) owner, state, content, extraState);
        }
    }
}
