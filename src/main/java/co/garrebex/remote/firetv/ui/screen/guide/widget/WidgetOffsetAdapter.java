/*
 * Replays a stored callback and changed value into one of two composable targets. The column scope
 * and integer flag arrive with each call.
 */
package co.garrebex.remote.firetv.ui.screen.guide.widget;

import V.ColumnScope;

import ac.BinaryLambda;
import ac.ConnectCallback;

import co.garrebex.remote.firetv.ui.screen.remote.view.ButtonRokuKt;

public final class WidgetOffsetAdapter implements BinaryLambda {
    // Selects which callback body runs.
    public final int kind;
    public final ConnectCallback callback;
    /**
     * Forwarded unchanged to either target, together with the integer unboxed from the second
     * argument.
     */
    public final int changed;

    public WidgetOffsetAdapter(ConnectCallback callback, int changed, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.changed = changed;
    }

    @Override // ac.BinaryLambda
    public final Object invoke(Object scopeArg, Object flagsArg) {
        int kind = this.kind;
        // A non-ColumnScope first argument throws ClassCastException before the branch is chosen.
        ColumnScope columnScope = (ColumnScope) scopeArg;
        // The second argument must be a non-null Integer, or unboxing fails.
        int intValue = ((Integer) flagsArg).intValue();
        switch (kind) {
            case 0:
                return WidgetGuidelineScreenKt.recomposeContent(this.callback, this.changed, columnScope, intValue);
            // Every kind other than 0 goes to ButtonRokuKt.recomposeTrackpadDetector.
            default:
                return ButtonRokuKt.recomposeTrackpadDetector(this.callback, this.changed, columnScope, intValue);
        }
    }
}
