/*
 * Maps an Integer index to a value using the stored payload, whose type depends on switchKind.
 */
package co.garrebex.remote.firetv.ui.screen.cast.medialocal.video;

import functions.ConnectCallback;

import java.util.List;

public final class VideoLocalIntLambda implements ConnectCallback {
    public final Object payload;
    public final int switchKind;

    public VideoLocalIntLambda(Object payload, int switchKind) {
        this.switchKind = switchKind;
        this.payload = payload;
    }

    @Override
    public final Object invoke(Object obj) {
        // Kind 0 needs a VideoLocalState payload and passes it before the index. Any other kind
        // needs a List and passes the index first, matching mediaKeyAt's parameter order.
        switch (this.switchKind) {
            case 0:
                return UIVideoLocalKt.videoContentUriText((VideoLocalState) this.payload, ((Integer) obj).intValue());
            default:
                return VideoLocalScreenKt.mediaKeyAt(((Integer) obj).intValue(), (List) this.payload);
        }
    }
}
