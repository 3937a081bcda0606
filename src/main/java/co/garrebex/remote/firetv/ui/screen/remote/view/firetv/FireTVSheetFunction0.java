/*
 * Binds a sheet state, a coroutine scope and a remember state into a zero-argument action for the
 * text input sheet. Kind 0 focuses and expands the sheet, and any other kind clears focus and
 * hides it, with both branches receiving the same three captures.
 */
package co.garrebex.remote.firetv.ui.screen.remote.view.firetv;

import remember.ComposeRememberState;

import scope.CoroutineScope;

import sheet.SheetState;

import functions.Function0;

public final class FireTVSheetFunction0 implements Function0 {
    // Selects which lambda body invoke() runs
    public final int kind;
    public final ComposeRememberState rememberState;
    public final CoroutineScope scope;
    public final SheetState sheetState;

    /**
     * The constructor takes the sheet state, scope, remember state and kind in that order, which
     * differs from the order the fields are declared in.
     */
    public FireTVSheetFunction0(SheetState sheetState, CoroutineScope coroutineScope, ComposeRememberState composeRememberState, int i) {
        this.kind = i;
        this.sheetState = sheetState;
        this.scope = coroutineScope;
        this.rememberState = composeRememberState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return InputTextBottomSheetKt$InputTextBottomSheet$2$1.focusAndExpandSheet(this.sheetState, this.scope, this.rememberState);
            default:
                return InputTextBottomSheetKt$InputTextBottomSheet$2$1.clearFocusAndHideSheet(this.sheetState, this.scope, this.rememberState);
        }
    }
}
