/*
 * Captures everything needed to build the audio list body and defers the build until a column
 * scope arrives. invoke supplies that scope as the last argument to audioListContent. All eight
 * captured values are passed in the same order they were stored.
 */
package co.garrebex.remote.firetv.ui.screen.cast.medialocal.audio;

import java.util.List;

import F.t_2;

import callback.BinaryLambda;
import callback.ConnectCallback;
import callback.ErrorCallback;

public final class AudioListContentLambda implements ConnectCallback {
    public final List items;
    /**
     * Paired with items; the pair is passed together as the first two arguments of the content
     * builder.
     */
    public final int index;
    public final List otherItems;
    /**
     * Paired with otherItems in the same way, as the third and fourth arguments.
     */
    public final int otherIndex;
    public final ErrorCallback onFirstAction;
    public final BinaryLambda onItemAction;
    public final ErrorCallback onSecondAction;
    public final ConnectCallback content;

    public AudioListContentLambda(List list, int i, List list2, int i2, ErrorCallback errorCallback, BinaryLambda binaryLambda, ErrorCallback errorCallback2, ConnectCallback connectCallback) {
        this.items = list;
        this.index = i;
        this.otherItems = list2;
        this.otherIndex = i2;
        this.onFirstAction = errorCallback;
        this.onItemAction = binaryLambda;
        this.onSecondAction = errorCallback2;
        this.content = connectCallback;
    }

    @Override // callback.ConnectCallback
    public final Object invoke(Object obj) {
        ConnectCallback content = this.content;
        t_2 columnScope = (t_2) obj;
        // The cast happens here, so an argument of another type throws ClassCastException before
        // any content is built.
        return UIAudioLocalKt.audioListContent(this.items, this.index, this.otherItems, this.otherIndex, this.onFirstAction, this.onItemAction, this.onSecondAction, content, columnScope);
    }
}
