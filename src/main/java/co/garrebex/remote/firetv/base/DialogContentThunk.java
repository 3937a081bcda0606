/*
 * A no-argument callback that chooses one of four dialog actions by variant and hands it the
 * stored state.
 */
package co.garrebex.remote.firetv.base;

import V.c0_2;

import ac.a_2;

public final class DialogContentThunk implements a_2 {
    public final Object state;

    public DialogContentThunk(Object state, int variant) {
        this.variant = variant;
        this.state = state;
    }

    public final int variant;

    @Override
    public final Object invoke() {
        // Variants 0 to 2 cast state to a_2, while 3 or any other value casts it to c0_2. Each
        // variant must therefore be paired with the matching state type, or invoke throws
        // ClassCastException.
        switch (variant) {
            case 0:
                return AppDialogKt$AppDialog$2.invokeOnDismiss((a_2) state);
            case 1:
                return BaseBottomSheetKt$BaseBottomSheet$2.invokeOnBack((a_2) state);
            case 2:
                return AppDialogKt.invokeOnDismiss((a_2) state);
            default:
                return BaseViewKt$BaseView$2.clearDialogValue((c0_2) state);
        }
    }
}
