/*
 * Wraps one ErrorCallback with a selector so that four dialog actions can share a single class.
 * invoke() hands the wrapped callback to the static method chosen by kind and returns whatever
 * that method returns.
 */
package co.garrebex.remote.firetv.ui.screen.discover.dialog;

import ac.ErrorCallback;

public final class DialogDelegateInvoker implements ErrorCallback {
    // Selects which callback body runs.
    public final int kind;
    public final ErrorCallback callback;

    /**
     * The callback comes first and the selector last, the reverse of DialogBinaryAdapter's
     * constructor.
     */
    public DialogDelegateInvoker(ErrorCallback callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override // ac.ErrorCallback
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return DisconnectBottomSheetKt$DisconnectBottomSheet$1.invokeCallback(this.callback);
            case 1:
                return UsbDebugDialogKt$USBDebugDialog$2.invokeCallback(this.callback);
            case 2:
                return ConnectWifiKt.runOnDismiss(this.callback);
            // Any kind other than 0, 1 or 2, negative ones included, reaches this branch.
            default:
                return UsbDebugDialogKt.invokeCallback(this.callback);
        }
    }
}
