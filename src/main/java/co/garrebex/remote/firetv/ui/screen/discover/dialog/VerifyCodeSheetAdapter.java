/*
 * Packs a scope, a sheet state and a callback into a no-argument action for the verify-code bottom
 * sheet. kind 0 routes to the scoped dismiss helper, and any other kind routes to
 * VerifyCodeBottomSheetKt.dismissSheet. All three stored references reach the target unchanged.
 */
package co.garrebex.remote.firetv.ui.screen.discover.dialog;

import R.ComposeRememberState;

import Ad.ContentHolder;

import ac.ErrorCallback;

import vd.CoroutineScopeHolder;

public final class VerifyCodeSheetAdapter implements ErrorCallback {
    // Selects which callback body runs.
    public final int kind;
    /**
     * Declared as CoroutineScopeHolder, but the default branch casts it to ContentHolder. For any
     * kind other than 0, the object passed in must therefore also be a ContentHolder.
     */
    public final CoroutineScopeHolder scope;
    public final ComposeRememberState sheetState;
    public final ErrorCallback callback;

    public VerifyCodeSheetAdapter(CoroutineScopeHolder scope, ComposeRememberState sheetState, ErrorCallback callback, int kind) {
        this.kind = kind;
        this.scope = scope;
        this.sheetState = sheetState;
        this.callback = callback;
    }

    @Override // ac.ErrorCallback
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return VerifyCodeBottomSheetKt$VerifyCodeBottomSheet$2.dismissSheetWithScope(this.scope, this.sheetState, this.callback);
            default:
                // A scope that is not a ContentHolder throws ClassCastException here, not at
                // construction.
                return VerifyCodeBottomSheetKt.dismissSheet((ContentHolder) this.scope, this.sheetState, this.callback);
        }
    }
}
