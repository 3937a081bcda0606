/*
 * Adapts a one-argument callback for code entry. Each incoming value is cast to String and
 * forwarded, together with the stored length and downstream callback, to
 * VerifyCodeBottomSheetKt.filterCodeInput, whose result is returned.
 */
package co.garrebex.remote.firetv.ui.screen.discover.dialog;

import ac.ConnectCallback;

public final class VerifyCodeInputAdapter implements ConnectCallback {
    public final int codeLength;
    public final ConnectCallback callback;

    public VerifyCodeInputAdapter(ConnectCallback callback, int codeLength) {
        this.codeLength = codeLength;
        this.callback = callback;
    }

    @Override // ac.ConnectCallback
    public final Object invoke(Object value) {
        return VerifyCodeBottomSheetKt.filterCodeInput(this.codeLength, this.callback, (String) value);
    }
}
