/*
 * Turns one stored object into a no-argument dialog action. invoke() casts the target to
 * AlbumState or Context, depending on kind, and returns the result of the matching static call.
 */
package co.garrebex.remote.firetv.ui.screen.discover.dialog;

import V.AlbumState;

import ac.ErrorCallback;

import android.content.Context;

public final class DialogNullaryAdapter implements ErrorCallback {
    // Selects which callback body runs.
    public final int kind;
    /**
     * Must be an AlbumState for kinds 0 to 2 and a Context for every other kind. A mismatched
     * pairing fails with ClassCastException only when invoke() runs.
     */
    public final Object target;

    public DialogNullaryAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // ac.ErrorCallback
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return DialogDisconnectConfirmKt$DialogDisconnectConfirm$2.dismissDialog((AlbumState) this.target);
            case 1:
                return DialogDisconnectConfirmKt.dismissDialog((AlbumState) this.target);
            case 2:
                return DialogErrorKt.showDialog((AlbumState) this.target);
            default:
                return ConnectWifiKt$ConnectWifi$2.openWifiSettings((Context) this.target);
        }
    }
}
