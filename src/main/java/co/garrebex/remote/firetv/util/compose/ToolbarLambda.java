/*
 * Captures two values and a kind. When invoked with a MotionEvent, it forwards them to
 * ToolbarKt.handleLanguageTouch for kind 0, or to handleWidgetGuidelineTouch for every other kind,
 * and returns that handler's result.
 */
package co.garrebex.remote.firetv.util.compose;

import A3.x_2;

import V.c0_2;

import ac.k;

import android.view.MotionEvent;

public final class ToolbarLambda implements k {
    public final x_2 focusManager;
    public final c0_2 contextState;
    // Selects which touch handler runs
    public final int kind;

    public ToolbarLambda(x_2 focusManager, c0_2 contextState, int kind) {
        this.kind = kind;
        this.focusManager = focusManager;
        this.contextState = contextState;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return ToolbarKt.handleLanguageTouch(this.focusManager, this.contextState, (MotionEvent) obj);
            default:
                return ToolbarKt.handleWidgetGuidelineTouch(this.focusManager, this.contextState, (MotionEvent) obj);
        }
    }
}
