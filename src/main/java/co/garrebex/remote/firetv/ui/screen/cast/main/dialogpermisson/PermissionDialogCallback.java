/*
 * Zero-argument callback that acts on one shared c0_2 state. Kind 0 routes it to dismissDialog,
 * and any other kind routes it to setShowDialogTrue.
 */
package co.garrebex.remote.firetv.ui.screen.cast.main.dialogpermisson;

import V.c0_2;

public final class PermissionDialogCallback implements ac.a_2 {
    public final int kind;
    public final c0_2 state;

    public PermissionDialogCallback(c0_2 state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // Only kind 0 is tested; 1, -1 or any other value takes the default branch.
        switch (this.kind) {
            case 0:
                return PermissionDialogKt$PermissionDialog$2.dismissDialog(state);
            default:
                return PermissionDialogKt.setShowDialogTrue(state);
        }
    }
}
