/*
 * Wraps one stored Function0 as a no-argument callback. The callback passes the Function0 to one
 * of five static functions, chosen by variant. The functions are close and callback handlers on
 * the device-not-supported dialog and the remote screen.
 */
package co.garrebex.remote.firetv.ui.screen.remote.view;

import kotlin.jvm.functions.Function0;

public final class RemoteScreenSupplier implements Function0 {

    // Selects which lambda body invoke() runs.
    public final int variant;
    public final Function0 provider;

    public RemoteScreenSupplier(Function0 provider, int variant) {
        this.variant = variant;
        this.provider = provider;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return DeviceNotSupportDialogKt$DeviceNotSupportDialog$2.invokeOnClose(this.provider);
            case 1:
                return RemoteScreenKt$RemoteScreen$3.invokeCallback(this.provider);
            case 2:
                return RemoteScreenKt$RemoteScreen$4.invokeCallback(this.provider);
            // Variants 2 and 3 go to the same RemoteScreenKt$RemoteScreen$4 class but call
            // different functions on it.
            case 3:
                return RemoteScreenKt$RemoteScreen$4.invokeDiscoverCallback(this.provider);
            default:
                return DeviceNotSupportDialogKt.invokeOnClose(this.provider);
        }
    }
}
