/*
 * Bundles a selector and two untyped references into one no-argument ErrorCallback for the
 * disconnect and error dialogs. invoke() casts both stored objects to the types its chosen static
 * target expects, then returns that target's result. Which target runs is fixed at construction by
 * kind.
 */
package co.garrebex.remote.firetv.ui.screen.discover.dialog;

import R.ComposeRememberState;

import V.AlbumState;

import ac.ErrorCallback;

import vd.CoroutineScopeHolder;

public final class DialogBinaryAdapter implements ErrorCallback {
    // Selects which callback body runs.
    public final int kind;
    /**
     * For kinds 0 and 1 this must be an ErrorCallback. For every other kind it must be a
     * CoroutineScopeHolder, or invoke() throws ClassCastException.
     */
    public final Object first;
    /**
     * Paired with first: an AlbumState for kinds 0 and 1, a ComposeRememberState otherwise.
     */
    public final Object second;

    public DialogBinaryAdapter(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override // ac.ErrorCallback
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return DialogDisconnectConfirmKt$DialogDisconnectConfirm$2.confirmAndDismiss((AlbumState) this.second, (ErrorCallback) this.first);
            case 1:
                return DialogErrorKt$DialogError$2.closeAndDismiss((AlbumState) this.second, (ErrorCallback) this.first);
            // Any kind other than 0 or 1 lands here, negative values included.
            default:
                return DisconnectBottomSheetKt$DisconnectBottomSheet$1.hideSheet((CoroutineScopeHolder) this.first, (ComposeRememberState) this.second);
        }
    }
}
