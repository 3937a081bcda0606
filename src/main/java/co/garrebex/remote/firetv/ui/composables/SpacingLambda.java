/*
 * Holds a spacing amount and two ints so that a horizontal or vertical spacer recompose function
 * can later be called through BinaryLambda with a ColumnScope and an Integer.
 */
package co.garrebex.remote.firetv.ui.composables;

import V.ColumnScope;

import ac.BinaryLambda;

public final class SpacingLambda implements BinaryLambda {
    public final int first;
    // Selects the target of invoke().
    public final int kind;
    public final int second;
    public final float spacing;

    public SpacingLambda(int first, float spacing, int second, int kind) {
        this.kind = kind;
        this.spacing = spacing;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object scopeArg, Object changedArg) {
        int kind = this.kind;
        ColumnScope columnScope = (ColumnScope) scopeArg;
        int intValue = ((Integer) changedArg).intValue();
        // Kind 0 selects horizontal spacing, and every other kind, not just 1, selects vertical.
        // First and second are passed in the same order to both.
        switch (kind) {
            case 0:
                return SpacingKt.recomposeHSpacing(this.spacing, this.first, this.second, columnScope, intValue);
            default:
                return SpacingKt.recomposeVSpacing(this.spacing, this.first, this.second, columnScope, intValue);
        }
    }
}
