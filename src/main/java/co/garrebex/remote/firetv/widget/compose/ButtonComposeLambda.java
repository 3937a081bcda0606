/*
 * Captures the arguments of a widget button composable so that it can be called again later with a
 * fresh scope and change flags supplied by the caller. Kind 0 routes to the regular widget button
 * and every other kind to the long button; each receives the captured values in constructor order,
 * followed by the two invoke arguments.
 */
package co.garrebex.remote.firetv.widget.compose;

import V.o_2;

import V1.s_2;

import ac.a_2;
import ac.n_2;

/**
 * Composable recompose callback that re-invokes the button composable selected by
 * {@code kind} with the captured arguments.
 */
public final class ButtonComposeLambda implements n_2 {
    public final int kind;
    public final int rowIndex;
    public final s_2 modifier;
    public final float spacingStart;
    public final float spacingTop;
    public final float spacingEnd;
    public final a_2 onClick;
    public final int styleA;
    public final int styleB;


    public ButtonComposeLambda(int rowIndex, s_2 modifier, float spacingStart, float spacingTop, float spacingEnd, a_2 onClick, int styleA, int styleB, int kind) {
        this.kind = kind;
        this.rowIndex = rowIndex;
        this.modifier = modifier;
        this.spacingStart = spacingStart;
        this.spacingTop = spacingTop;
        this.spacingEnd = spacingEnd;
        this.onClick = onClick;
        this.styleA = styleA;
        this.styleB = styleB;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // obj must be an o_2 and obj2 a non-null Integer; otherwise the cast or the
                // unboxing throws before any composable runs.
                o_2 scope = (o_2) obj;
                int changedFlags = ((Integer) obj2).intValue();
                return WidgetButtonKt.widgetButtonWithFlags(this.rowIndex, this.modifier, this.spacingStart, this.spacingTop, this.spacingEnd, this.onClick, this.styleA, this.styleB, scope, changedFlags);
            default:
                // The argument handling is the same as for kind 0; only the target composable
                // differs.
                o_2 scope2 = (o_2) obj;
                int changedFlags2 = ((Integer) obj2).intValue();
                return WidgetLongButtonKt.recomposeLongButton(this.rowIndex, this.modifier, this.spacingStart, this.spacingTop, this.spacingEnd, this.onClick, this.styleA, this.styleB, scope2, changedFlags2);
        }
    }
}
