/*
 * Two-argument callback that redraws one of twelve composable pieces from a captured payload, a
 * captured callback and a changed-flags integer. The kind picks the target and fixes how payload
 * and callback are cast, so the captured values only make sense together with the kind. Each
 * target receives the captured values, then the o_2 first argument and the unboxed Integer second
 * argument. Targets span grids, cast function items, albums, image state, volume, channels, Wi-Fi,
 * bottom sheets, limit dialogs and a subscription icon.
 */
package co.garrebex.remote.firetv.ui.screen.cast.main.view;

import R.V0_2;

import V.o_2;

import android.content.Context;

import co.garrebex.remote.firetv.data.cast.FunctionData;
import co.garrebex.remote.firetv.data.model.IPChannel;
import co.garrebex.remote.firetv.data.model.media.Album;
import co.garrebex.remote.firetv.data.remoteConfig.DialogLimit;
import co.garrebex.remote.firetv.data.subscription.SubscriptionPackage;
import co.garrebex.remote.firetv.ui.screen.cast.medialocal.audio.ListAudioBottomKt;
import co.garrebex.remote.firetv.ui.screen.cast.medialocal.image.ImageLocalScreenKt;
import co.garrebex.remote.firetv.ui.screen.cast.medialocal.image.ImageLocalState;
import co.garrebex.remote.firetv.ui.screen.cast.medialocal.image.ImageLocalViewModel;
import co.garrebex.remote.firetv.ui.screen.cast.medialocal.image.UIImageLocalKt;
import co.garrebex.remote.firetv.ui.screen.cast.medialocal.volume.VolumeControlDialogKt;
import co.garrebex.remote.firetv.ui.screen.cast.mediaonline.iptv.IPTVScreenKt;
import co.garrebex.remote.firetv.ui.screen.discover.dialog.ConnectWifiKt;
import co.garrebex.remote.firetv.ui.screen.home.AlexaGuidelineBottomSheetKt;
import co.garrebex.remote.firetv.ui.screen.home.dialog.LimitInterstitialDialogKt;
import co.garrebex.remote.firetv.util.compose.IconSubscriptionKt;

import java.util.List;

public final class CastDialogContent implements ac.n_2 {
    public final int kind;
    /**
     * Declared as Object because its real type depends on kind: a List, an Album, a Float, a
     * DialogLimit and so on.
     */
    public final Object payload;
    /**
     * Usually an ac.k or ac.a_2, but kind 4 stores an ImageLocalViewModel here and the default
     * kind stores a String.
     */
    public final Object callback;
    /**
     * Forwarded unchanged as the third argument of every target.
     */
    public final int changedFlags;

    // Always the album list item (kind 2).
    public CastDialogContent(ac.k callback, Album payload, int changedFlags) {
        // This constructor takes callback before payload, matching updateItemAlbum, while the
        // general constructor below takes payload first and callback last.
        this.kind = 2;
        this.payload = payload;
        this.callback = callback;
        this.changedFlags = changedFlags;
    }

    /**
     * The caller must pair kind with payload and callback types that match its case in invoke,
     * since a mismatch surfaces only when invoke casts.
     */
    public CastDialogContent(Object payload, int changedFlags, int kind, Object callback) {
        this.kind = kind;
        this.payload = payload;
        this.callback = callback;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object o0, Object o1) {
        // For example, kind 5 with a Float payload and an ac.k callback reaches
        // recomposeTrackVolume. Kind 5 with a String payload fails with ClassCastException at the
        // Float cast.
        switch (this.kind) {
            case 0:
                return CastScreenKt.renderGridFunction(
                        (List) payload,
                        (ac.k) callback,
                        changedFlags,
                        (o_2) o0,
                        ((Integer) o1).intValue());
            case 1:
                return CastViewKt.invokeItemCastFunction(
                        (FunctionData) payload,
                        (ac.k) callback,
                        changedFlags,
                        (o_2) o0,
                        ((Integer) o1).intValue());
            case 2:
                return ListAudioBottomKt.updateItemAlbum(
                        (ac.k) callback,
                        (Album) payload,
                        changedFlags,
                        (o_2) o0,
                        ((Integer) o1).intValue());
            case 3:
                // Unlike case 2, the album comes first and the callback is cast to ac.a_2 rather
                // than ac.k.
                return ImageLocalScreenKt.nameInfoAlbumAdapter(
                        (Album) payload,
                        (ac.a_2) callback,
                        changedFlags,
                        (o_2) o0,
                        ((Integer) o1).intValue());
            case 4:
                // Here the callback slot carries a view model instead of a function.
                return UIImageLocalKt.callUIImageAlbum(
                        (ImageLocalState) payload,
                        (ImageLocalViewModel) callback,
                        changedFlags,
                        (o_2) o0,
                        ((Integer) o1).intValue());
            case 5:
                // A null payload passes the Float cast and reaches the target as null.
                return VolumeControlDialogKt.recomposeTrackVolume(
                        (Float) payload,
                        (ac.k) callback,
                        changedFlags,
                        (o_2) o0,
                        ((Integer) o1).intValue());
            case 6:
                return IPTVScreenKt.recomposeChannelItem(
                        (IPChannel) payload,
                        (ac.k) callback,
                        changedFlags,
                        (o_2) o0,
                        ((Integer) o1).intValue());
            case 7:
                return ConnectWifiKt.reinvokeConnectWifi(
                        (Context) payload,
                        (ac.a_2) callback,
                        changedFlags,
                        (o_2) o0,
                        ((Integer) o1).intValue());
            case 8:
                return AlexaGuidelineBottomSheetKt.recomposeAlexaGuidelineBottomSheet(
                        (V0_2) payload,
                        (ac.k) callback,
                        changedFlags,
                        (o_2) o0,
                        ((Integer) o1).intValue());
            case 9:
                return LimitInterstitialDialogKt.recomposeSubscriptionPackage(
                        (SubscriptionPackage) payload,
                        (ac.k) callback,
                        changedFlags,
                        (o_2) o0,
                        ((Integer) o1).intValue());
            case 10:
                return LimitInterstitialDialogKt.recomposeLimitInterstitialDialog(
                        (DialogLimit) payload,
                        (ac.a_2) callback,
                        changedFlags,
                        (o_2) o0,
                        ((Integer) o1).intValue());
            default:
                // Kinds 11 and up, and negative kinds, fall here, with the callback slot holding a
                // String.
                return IconSubscriptionKt.IconSubscriptionContent(
                        (A3.x_2) payload,
                        (String) callback,
                        changedFlags,
                        (o_2) o0,
                        ((Integer) o1).intValue());
        }
    }
}
