/*
 * Holds the arguments of one of four composables and forwards them when invoked with a composer
 * scope and change flags. The four are a local video item (UIVideoLocalKt), a large remote-key
 * button (ButtonRokuKt), a video player view (VideoPlayerViewKt) and a media tool bar
 * (ToolBarMediaKt). Each constructor fixes switchKind to 0, 1, 2 or 3 and spreads its arguments
 * over the media, callback, extra and label slots. invoke casts every slot back to the type that
 * constructor took. The slot names do not match their contents across kinds, so read the
 * constructor for a kind before changing a slot.
 */
package co.garrebex.remote.firetv.ui.screen.cast.medialocal.video;

import activity.ActivityScope;

import lambda.ComposeLambdaState;

import runtime.ColumnScope;

import functions.BinaryLambda;
import functions.ConnectCallback;
import functions.ErrorCallback;

import android.net.Uri;

import co.garrebex.remote.firetv.data.model.RemoteKey;
import co.garrebex.remote.firetv.data.model.media.LocalMedia;
import co.garrebex.remote.firetv.ui.screen.cast.medialocal.view.ToolBarMediaKt;
import co.garrebex.remote.firetv.ui.screen.remote.view.ButtonRokuKt;
import co.garrebex.remote.firetv.util.VideoPlayerEvent;
import co.garrebex.remote.firetv.util.VideoPlayerViewKt;

import ui.ComposeModifier;

public final class VideoLocalContentLambda implements BinaryLambda {
    /**
     * The stored type depends on switchKind. For example, callback holds a Uri for kind 2 and an
     * ErrorCallback for kind 3, and label holds a String for kind 3.
     */
    public final Object media;
    public final Object callback;
    public final Object extra;
    public final Object label;
    /**
     * paramE, paramF and flag are passed on unchanged in every kind.
     */
    public final int paramE;
    public final int paramF;
    public final boolean flag;
    public final int switchKind;

    /**
     * Kind 0: invoke passes media, flag, label, extra, callback, paramE, paramF, which is this
     * constructor's parameter order.
     */
    public VideoLocalContentLambda(LocalMedia media, boolean flag, ConnectCallback label, ComposeLambdaState extra, ConnectCallback callback, int paramE, int paramF) {
        this.switchKind = 0;
        this.media = media;
        this.flag = flag;
        this.label = label;
        this.extra = extra;
        this.callback = callback;
        this.paramE = paramE;
        this.paramF = paramF;
    }

    public VideoLocalContentLambda(RemoteKey media, ComposeModifier extra, ConnectCallback label, ConnectCallback callback, boolean flag, int paramE, int paramF) {
        this.switchKind = 1;
        this.media = media;
        this.extra = extra;
        this.label = label;
        this.callback = callback;
        this.flag = flag;
        this.paramE = paramE;
        this.paramF = paramF;
    }

    /**
     * Kind 2 keeps the Uri in callback and the VideoPlayerEvent in extra.
     */
    public VideoLocalContentLambda(ComposeModifier media, Uri callback, boolean flag, VideoPlayerEvent extra, ConnectCallback label, int paramE, int paramF) {
        this.switchKind = 2;
        this.media = media;
        this.callback = callback;
        this.flag = flag;
        this.extra = extra;
        this.label = label;
        this.paramE = paramE;
        this.paramF = paramF;
    }

    public VideoLocalContentLambda(ActivityScope media, String label, boolean flag, ErrorCallback callback, ErrorCallback extra, int paramE, int paramF) {
        this.switchKind = 3;
        this.media = media;
        this.label = label;
        this.flag = flag;
        this.callback = callback;
        this.extra = extra;
        this.paramE = paramE;
        this.paramF = paramF;
    }

    /**
     * $composer must be a ColumnScope and $changed a non-null Integer. Each branch then appends
     * the scope and the unboxed int after its seven stored values.
     */
    @Override
    public final Object invoke(Object $composer, Object $changed) {
        switch (this.switchKind) {
            case 0:
                ColumnScope columnScope = (ColumnScope) $composer;
                int i = ((Integer) $changed).intValue();
                return UIVideoLocalKt.recomposeItemVideo((LocalMedia) this.media, this.flag, (ConnectCallback) this.label, (ComposeLambdaState) this.extra, (ConnectCallback) this.callback, this.paramE, this.paramF, columnScope, i);
            case 1:
                ColumnScope columnScope2 = (ColumnScope) $composer;
                int i2 = ((Integer) $changed).intValue();
                return ButtonRokuKt.recomposeRokuLarge((RemoteKey) this.media, (ComposeModifier) this.extra, (ConnectCallback) this.label, (ConnectCallback) this.callback, this.flag, this.paramE, this.paramF, columnScope2, i2);
            case 2:
                ColumnScope columnScope3 = (ColumnScope) $composer;
                int i3 = ((Integer) $changed).intValue();
                return VideoPlayerViewKt.recomposeVideoPlayerView((ComposeModifier) this.media, (Uri) this.callback, this.flag, (VideoPlayerEvent) this.extra, (ConnectCallback) this.label, this.paramE, this.paramF, columnScope3, i3);
            default:
                ColumnScope columnScope4 = (ColumnScope) $composer;
                int i4 = ((Integer) $changed).intValue();
                return ToolBarMediaKt.rerunToolBarMedia((ActivityScope) this.media, (String) this.label, this.flag, (ErrorCallback) this.callback, (ErrorCallback) this.extra, this.paramE, this.paramF, columnScope4, i4);
        }
    }
}
