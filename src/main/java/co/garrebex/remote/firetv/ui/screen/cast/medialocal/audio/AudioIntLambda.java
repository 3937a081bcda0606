/*
 * Maps an Integer index to an item key, using the list bottom sheet's key function for kind 0 and
 * the audio screen's key function for any other kind.
 */
package co.garrebex.remote.firetv.ui.screen.cast.medialocal.audio;

import callback.ConnectCallback;

public final class AudioIntLambda implements ConnectCallback {
    // Selects which of the merged lambda bodies runs.
    public final int kind;

    public AudioIntLambda(int i) {
        this.kind = i;
    }

    @Override // callback.ConnectCallback
    public final Object invoke(Object obj) {
        int i = this.kind;
        // Unboxing happens before the switch, so a null or non-Integer argument fails for both
        // kinds.
        int intValue = ((Integer) obj).intValue();
        switch (i) {
            case 0:
                return ListAudioBottomKt$ListAudioBottom$1.itemKey(intValue);
            default:
                return UIAudioLocalKt.itemKey(intValue);
        }
    }
}
