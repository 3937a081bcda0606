/*
 * Holds the arguments needed to redraw one list element and replays them when invoked with a
 * column scope and an integer flag. Each constructor fixes kind, and that in turn decides which
 * target gets the stored values. kind 0 is a guide item backed by a String, and kind 1 is a
 * RemoteKey button drawn through MiraCastViewKt. The stored modifier, callback, selected, index
 * and changed values are passed through unchanged on every call.
 */
package co.garrebex.remote.firetv.ui.screen.guide.widget;

import V.ColumnScope;

import ac.BinaryLambda;
import ac.ConnectCallback;

import co.garrebex.remote.firetv.data.model.RemoteKey;
import co.garrebex.remote.firetv.ui.screen.miracast.view.MiraCastViewKt;

import h0.ComposeModifier;

public final class WidgetContentBuilder implements BinaryLambda {
    // Selects which callback body runs.
    public final int kind;
    /**
     * A String when kind is 0 and a RemoteKey when kind is 1. invoke() casts it back according to
     * kind.
     */
    public final Object item;
    public final ComposeModifier modifier;
    public final ConnectCallback callback;
    public final boolean selected;
    public final int index;
    /**
     * Passed to the target unchanged, alongside the per-call integer received in invoke().
     */
    public final int changed;

    /**
     * Sets kind to 0, so invoke() casts item back to String and calls
     * WidgetGuidelineScreenKt.recomposeGuideItem.
     */
    public WidgetContentBuilder(ComposeModifier modifier, int index, boolean selected, String item, ConnectCallback callback, int changed) {
        this.kind = 0;
        this.modifier = modifier;
        this.index = index;
        this.selected = selected;
        this.item = item;
        this.callback = callback;
        this.changed = changed;
    }

    /**
     * Sets kind to 1, so invoke() calls MiraCastViewKt.recomposeButtonHoldRoku with the stored
     * RemoteKey. Parameter order differs from the String overload.
     */
    public WidgetContentBuilder(RemoteKey remoteKey, ComposeModifier modifier, ConnectCallback callback, boolean selected, int index, int changed) {
        this.kind = 1;
        this.item = remoteKey;
        this.modifier = modifier;
        this.callback = callback;
        this.selected = selected;
        this.index = index;
        this.changed = changed;
    }

    @Override // ac.BinaryLambda
    public final Object invoke(Object scopeArg, Object flagsArg) {
        int kind = this.kind;
        // The first argument must be a ColumnScope, or the cast throws before any branch runs.
        ColumnScope columnScope = (ColumnScope) scopeArg;
        // The second argument must be a boxed Integer. A null throws NullPointerException on
        // unboxing.
        int intValue = ((Integer) flagsArg).intValue();
        switch (kind) {
            case 0:
                return WidgetGuidelineScreenKt.recomposeGuideItem(this.modifier, this.index, this.selected, (String) this.item, this.callback, this.changed, columnScope, intValue);
            // Only the two constructors set kind, so this branch is reached only for kind 1.
            default:
                return MiraCastViewKt.recomposeButtonHoldRoku((RemoteKey) this.item, this.modifier, this.callback, this.selected, this.index, this.changed, columnScope, intValue);
        }
    }
}
