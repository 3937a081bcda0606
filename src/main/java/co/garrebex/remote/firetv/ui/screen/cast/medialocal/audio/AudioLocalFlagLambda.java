/*
 * Forwards a (Boolean, String) result to a view model handler, adding the captured index and
 * request as leading arguments. Kind 0 picks the result handler; any other kind picks the
 * completion handler.
 */
package co.garrebex.remote.firetv.ui.screen.cast.medialocal.audio;

import app.remote.ApiRequest;

import callback.BinaryLambda;

public final class AudioLocalFlagLambda implements BinaryLambda {
    public final int index;
    public final ApiRequest request;
    // Selects which of the merged lambda bodies runs.
    public final int kind;

    public AudioLocalFlagLambda(int i, ApiRequest apiRequest, int i2) {
        this.kind = i2;
        this.index = i;
        this.request = apiRequest;
    }

    @Override // callback.BinaryLambda
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        // Unboxed before the switch, so a null flag throws NullPointerException whatever the kind.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        String str = (String) obj2;
        switch (i) {
            case 0:
                return AudioLocalViewModel.onRequestResult(this.index, this.request, booleanValue, str);
            default:
                return AudioLocalViewModel.onRequestComplete(this.index, this.request, booleanValue, str);
        }
    }
}
