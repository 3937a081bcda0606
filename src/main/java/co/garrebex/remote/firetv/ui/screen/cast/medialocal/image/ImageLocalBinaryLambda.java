/*
 * Packs the arguments for one of three composable calls into one object, and its invoke(composer,
 * changed) forwards them. The three calls are an album item in UIImageLocalKt, a timeline track in
 * TrackVideoKt and an input-text bottom sheet in InputTextBottomSheetKt. Each constructor sets
 * switchKind to 0, 1 or 2 and fills the four Object slots. invoke casts each slot back to the type
 * that constructor took, so the kind and the slot contents must stay paired.
 */
package co.garrebex.remote.firetv.ui.screen.cast.medialocal.image;

import functions.BinaryLambda;
import functions.ConnectCallback;
import functions.ErrorCallback;

import state.ComposeState;

import material.ComposeRememberState;

import runtime.ColumnScope;

import co.garrebex.fluttv.community.Community;
import co.garrebex.remote.firetv.data.cast.CastType;
import co.garrebex.remote.firetv.data.model.media.Album;
import co.garrebex.remote.firetv.ui.screen.cast.mediaonline.TrackVideoKt;
import co.garrebex.remote.firetv.ui.screen.remote.view.firetv.InputTextBottomSheetKt;

public final class ImageLocalBinaryLambda implements BinaryLambda {
    /**
     * The type held in each slot depends on switchKind: for kind 0, third holds a CastType, and
     * for kind 2, fourth holds a ConnectCallback while second holds an ErrorCallback.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final int flags;
    public final int switchKind;

    public ImageLocalBinaryLambda(Album first, CastType third, Album second, ConnectCallback fourth, int flags) {
        this.switchKind = 0;
        this.first = first;
        this.third = third;
        this.second = second;
        this.fourth = fourth;
        this.flags = flags;
    }

    public ImageLocalBinaryLambda(ComposeState first, Long second, Long third, Community.StateInfo fourth, int flags) {
        this.switchKind = 1;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.flags = flags;
    }

    public ImageLocalBinaryLambda(ComposeRememberState first, ConnectCallback fourth, ErrorCallback second, ConnectCallback third, int flags) {
        this.switchKind = 2;
        this.first = first;
        this.fourth = fourth;
        this.second = second;
        this.third = third;
        this.flags = flags;
    }

    /**
     * $composer must be a ColumnScope and $changed a non-null Integer, or a ClassCastException or
     * NullPointerException is thrown. Each branch passes the slots in its constructor's parameter
     * order, then flags, the scope and the unboxed int.
     */
    @Override
    public final Object invoke(Object $composer, Object $changed) {
        switch (this.switchKind) {
            case 0:
                ColumnScope columnScope = (ColumnScope) $composer;
                int i = ((Integer) $changed).intValue();
                return UIImageLocalKt.callItemAlbum((Album) this.first, (CastType) this.third, (Album) this.second, (ConnectCallback) this.fourth, this.flags, columnScope, i);
            case 1:
                ColumnScope columnScope2 = (ColumnScope) $composer;
                int i2 = ((Integer) $changed).intValue();
                return TrackVideoKt.recomposeTimeLineTrack((ComposeState) this.first, (Long) this.second, (Long) this.third, (Community.StateInfo) this.fourth, this.flags, columnScope2, i2);
            default:
                ColumnScope columnScope3 = (ColumnScope) $composer;
                int i3 = ((Integer) $changed).intValue();
                return InputTextBottomSheetKt.showInputTextBottomSheet((ComposeRememberState) this.first, (ConnectCallback) this.fourth, (ErrorCallback) this.second, (ConnectCallback) this.third, this.flags, columnScope3, i3);
        }
    }
}
