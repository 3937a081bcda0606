/*
 * Wraps one stored object as a no-argument callback. Depending on variant, the callback hands the
 * object either to the trackpad OK action in ButtonRokuKt or to the dialog-close function in
 * RemoteScreenKt.
 */
package co.garrebex.remote.firetv.ui.screen.remote.view;

import co.garrebex.remote.firetv.ui.screen.remote.viewmodel.RemoteViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class RemoteSupplierInvoker implements Function0 {

    // Selects which lambda body invoke() runs.
    public final int variant;
    /**
     * Must be a Function1 when variant is 0 and a RemoteViewModel otherwise, or the cast in invoke
     * throws ClassCastException.
     */
    public final Object owner;

    public RemoteSupplierInvoker(Object owner, int variant) {
        this.variant = variant;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return ButtonRokuKt.invokeOkOnTrackpad((Function1) this.owner);
            default:
                return RemoteScreenKt.onCloseDialog((RemoteViewModel) this.owner);
        }
    }
}
