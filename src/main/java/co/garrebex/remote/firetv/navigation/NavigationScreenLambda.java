/*
 * Adapts two recompose functions to the two-argument BinaryLambda shape, binding a stored int and
 * choosing the target by kind.
 */
package co.garrebex.remote.firetv.navigation;

import V.ColumnScope;

import ac.BinaryLambda;

import co.garrebex.remote.firetv.ui.screen.cast.main.view.ConfirmDialogKt;

public final class NavigationScreenLambda implements BinaryLambda {
    // Selects the target of invoke().
    public final int kind;
    public final int value;

    public NavigationScreenLambda(int value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object invoke(Object scopeArg, Object changedArg) {
        // Both arguments are cast before dispatch, so a first argument that is not a ColumnScope
        // or a second that is not an Integer throws ClassCastException. Kind 0 reaches the nav
        // host, and any other value reaches the confirm dialog preview.
        int kind = this.kind;
        ColumnScope columnScope = (ColumnScope) scopeArg;
        int intValue = ((Integer) changedArg).intValue();
        switch (kind) {
            case 0:
                return NavHostControllerKt.recomposeNavHostController(this.value, columnScope, intValue);
            default:
                return ConfirmDialogKt.confirmDialogPreviewContent(this.value, columnScope, intValue);
        }
    }
}
