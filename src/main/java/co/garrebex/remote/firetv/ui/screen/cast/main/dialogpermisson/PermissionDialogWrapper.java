/*
 * Two-argument callback that redraws one of two dialogs from captured values. Kind 0 goes to
 * invokePermissionDialog, and every other kind goes to reinvokeDialogDisconnectConfirm. Both get
 * the same dialog state, dismiss action and request code, followed by the two invoke arguments.
 */
package co.garrebex.remote.firetv.ui.screen.cast.main.dialogpermisson;

import V.c0_2;
import V.o_2;

import co.garrebex.remote.firetv.ui.screen.discover.dialog.DialogDisconnectConfirmKt;

public final class PermissionDialogWrapper implements ac.n_2 {
    public final int kind;
    public final c0_2 dialogState;
    public final ac.a_2 onDismiss;
    public final int requestCode;

    public PermissionDialogWrapper(c0_2 dialogState, ac.a_2 onDismiss, int requestCode, int kind) {
        this.kind = kind;
        this.dialogState = dialogState;
        this.onDismiss = onDismiss;
        this.requestCode = requestCode;
    }

    @Override
    public final Object invoke(Object o0, Object o1) {
        // The first argument must be an o_2 and the second a non-null Integer. A mismatch throws
        // ClassCastException, and a null second argument throws NullPointerException on unboxing.
        switch (this.kind) {
            case 0:
                return PermissionDialogKt.invokePermissionDialog(
                        dialogState,
                        onDismiss,
                        requestCode,
                        (o_2) o0,
                        ((Integer) o1).intValue());
            default:
                // This class can serve the disconnect-confirm dialog because both targets take the
                // same parameter list in the same order.
                return DialogDisconnectConfirmKt.reinvokeDialogDisconnectConfirm(
                        dialogState,
                        onDismiss,
                        requestCode,
                        (o_2) o0,
                        ((Integer) o1).intValue());
        }
    }
}
