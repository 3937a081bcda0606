/*
 * Captures the inputs of one of three composable calls so they can be replayed through
 * BinaryLambda with a ColumnScope and an Integer. Each constructor fixes kind: the AlbumState one
 * sets 0 for the web view page, the List one sets 1 for the local video bottom sheet, and the
 * ComposeState one sets 2 for the video track bar. The four Object slots and callback change
 * meaning with kind, and invoke() casts them back according to the kind the constructor set.
 */
package co.garrebex.remote.firetv.ui.screen.browser;

import E.ComposeState;

import G.ListScrollState;

import Nb.RemoteCommandSink;

import V.AlbumState;
import V.ColumnScope;

import ac.BinaryLambda;
import ac.ConnectCallback;

import co.garrebex.fluttv.community.Community;
import co.garrebex.remote.firetv.data.model.media.LocalMedia;
import co.garrebex.remote.firetv.ui.screen.cast.medialocal.video.VideoLocalScreenKt;
import co.garrebex.remote.firetv.ui.screen.cast.mediaonline.TrackVideoKt;

import java.util.List;

public final class VideoLambda implements BinaryLambda {
    /**
     * Typed as RemoteCommandSink, but holds a ConnectCallback for kinds 0 and 2 and a BinaryLambda
     * for kind 1, and the branches cast it back to those types.
     */
    public final RemoteCommandSink callback;
    public final int flags;
    // Selects the target of invoke().
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * In the web view page form, first and second are both AlbumState and are told apart only by
     * position. First is used as the URL state and second as the title state, so swapping them
     * compiles but mismatches the two.
     */
    public VideoLambda(AlbumState first, ConnectCallback callback, ConnectCallback third, ConnectCallback fourth, AlbumState second, int flags) {
        this.kind = 0;
        this.first = first;
        this.callback = callback;
        this.third = third;
        this.fourth = fourth;
        this.second = second;
        this.flags = flags;
    }

    /**
     * In the track bar form, second and third carry the duration and buffered position as boxed
     * Long values, and callback holds the seek handler.
     */
    public VideoLambda(ComposeState first, Long second, Long third, Community.StateInfo fourth, ConnectCallback callback, int flags) {
        this.kind = 2;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.callback = callback;
        this.flags = flags;
    }

    /**
     * In the local video bottom sheet form, callback and fourth both hold BinaryLambda handlers,
     * for item click and bottom click, distinguished only by position.
     */
    public VideoLambda(List first, LocalMedia second, BinaryLambda callback, ListScrollState third, BinaryLambda fourth, int flags) {
        this.kind = 1;
        this.first = first;
        this.second = second;
        this.callback = callback;
        this.third = third;
        this.fourth = fourth;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object scopeArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                {
                    AlbumState urlState = (AlbumState) this.first;
                    ConnectCallback onLoad = (ConnectCallback) this.callback;
                    ConnectCallback onError = (ConnectCallback) this.third;
                    ConnectCallback onProgress = (ConnectCallback) this.fourth;
                    AlbumState titleState = (AlbumState) this.second;
                    ColumnScope columnScope = (ColumnScope) scopeArg;
                    int intValue = ((Integer) changedArg).intValue();
                    return WebViewPageKt.updateWebViewPage(urlState, onLoad, onError, onProgress, titleState, this.flags, columnScope, intValue);
                }
            case 1:
                {
                    List medias = (List) this.first;
                    LocalMedia localMedia = (LocalMedia) this.second;
                    BinaryLambda onItemClick = (BinaryLambda) this.callback;
                    ListScrollState listScrollState = (ListScrollState) this.third;
                    BinaryLambda onBottomClick = (BinaryLambda) this.fourth;
                    ColumnScope columnScope = (ColumnScope) scopeArg;
                    int intValue = ((Integer) changedArg).intValue();
                    return VideoLocalScreenKt.showVideoBottomCast(medias, localMedia, onItemClick, listScrollState, onBottomClick, this.flags, columnScope, intValue);
                }
            // Only the third constructor sets kind to a value other than 0 or 1, so this branch
            // serves the track bar.
            default:
                {
                    ComposeState currentPosition = (ComposeState) this.first;
                    Long videoDuration = (Long) this.second;
                    Long bufferedPosition = (Long) this.third;
                    Community.StateInfo stateInfo = (Community.StateInfo) this.fourth;
                    ConnectCallback onSeek = (ConnectCallback) this.callback;
                    ColumnScope columnScope = (ColumnScope) scopeArg;
                    int intValue = ((Integer) changedArg).intValue();
                    return TrackVideoKt.recomposeTrackVideo(currentPosition, videoDuration, bufferedPosition, stateInfo, onSeek, this.flags, columnScope, intValue);
                }
        }
    }
}
