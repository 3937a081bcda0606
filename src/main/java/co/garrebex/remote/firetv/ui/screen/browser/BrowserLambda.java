/*
 * Defers one of six composable recompose calls behind the two-argument BinaryLambda interface. The
 * constructor captures two untyped values, a callback and a changed mask, and invoke() later casts
 * them to the types the chosen target needs. The targets are a cast-video bottom sheet, a media
 * play button, an image search input, an error dialog, a verification code sheet and a basic
 * rating dialog. Because the fields are loosely typed, a kind that does not match the stored
 * values fails with ClassCastException only when invoke() runs, not at construction.
 */
package co.garrebex.remote.firetv.ui.screen.browser;

import E.MediaButtonState;

import Nb.RemoteCommandSink;

import R.ComposeRememberState;

import V.AlbumState;
import V.ColumnScope;

import ac.BinaryLambda;
import ac.ConnectCallback;
import ac.ErrorCallback;

import co.garrebex.fluttv.community.Community;
import co.garrebex.remote.firetv.ui.screen.cast.medialocal.mediaaction.ActionMediaViewKt;
import co.garrebex.remote.firetv.ui.screen.cast.mediaonline.castimage.CastImageOnlineScreenKt;
import co.garrebex.remote.firetv.ui.screen.discover.dialog.DialogErrorKt;
import co.garrebex.remote.firetv.ui.screen.discover.dialog.VerifyCodeBottomSheetKt;
import co.garrebex.remote.firetv.ui.screen.rating.view.RatingViewKt;

import java.util.List;

public final class BrowserLambda implements BinaryLambda {
    /**
     * Declared as RemoteCommandSink, yet each branch casts it to BinaryLambda or ErrorCallback, so
     * the object passed in must implement whichever interface its kind's target expects.
     */
    public final RemoteCommandSink callback;
    public final int changed;
    // Selects the target of invoke().
    public final int kind;
    /**
     * Holds ComposeRememberState, MediaButtonState, AlbumState or String depending on kind.
     * Secondary likewise varies between List, Community.StateInfo, ConnectCallback, AlbumState and
     * ErrorCallback.
     */
    public final Object primary;
    public final Object secondary;

    public BrowserLambda(Object primary, Object secondary, RemoteCommandSink callback, int changed, int kind) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
        this.callback = callback;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object scopeArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                {
                    ColumnScope columnScope = (ColumnScope) scopeArg;
                    int intValue = ((Integer) changedArg).intValue();
                    return CastVideoBottomSheetKt.invokeCastVideoBottomSheet((ComposeRememberState) this.primary, (List) this.secondary, (BinaryLambda) this.callback, this.changed, columnScope, intValue);
                }
            case 1:
                {
                    ColumnScope columnScope = (ColumnScope) scopeArg;
                    int intValue = ((Integer) changedArg).intValue();
                    return ActionMediaViewKt.renderButtonPlay((MediaButtonState) this.primary, (Community.StateInfo) this.secondary, (ErrorCallback) this.callback, this.changed, columnScope, intValue);
                }
            case 2:
                {
                    ColumnScope columnScope = (ColumnScope) scopeArg;
                    int intValue = ((Integer) changedArg).intValue();
                    return CastImageOnlineScreenKt.invokeInputImageSearchAction((AlbumState) this.primary, (ConnectCallback) this.secondary, (ErrorCallback) this.callback, this.changed, columnScope, intValue);
                }
            case 3:
                {
                    ColumnScope columnScope = (ColumnScope) scopeArg;
                    int intValue = ((Integer) changedArg).intValue();
                    // The error dialog is the only target whose first argument is a plain String
                    // rather than a state holder.
                    return DialogErrorKt.reinvokeDialogError((String) this.primary, (AlbumState) this.secondary, (ErrorCallback) this.callback, this.changed, columnScope, intValue);
                }
            case 4:
                {
                    ColumnScope columnScope = (ColumnScope) scopeArg;
                    int intValue = ((Integer) changedArg).intValue();
                    return VerifyCodeBottomSheetKt.recomposeVerifyCodeBottomSheet((ComposeRememberState) this.primary, (ConnectCallback) this.secondary, (ErrorCallback) this.callback, this.changed, columnScope, intValue);
                }
            // Any kind other than 0 to 4 lands here, where secondary and callback are both cast to
            // ErrorCallback and passed as two separate callbacks.
            default:
                {
                    ColumnScope columnScope = (ColumnScope) scopeArg;
                    int intValue = ((Integer) changedArg).intValue();
                    return RatingViewKt.invokeDialogRatingBasic((AlbumState) this.primary, (ErrorCallback) this.secondary, (ErrorCallback) this.callback, this.changed, columnScope, intValue);
                }
        }
    }
}
