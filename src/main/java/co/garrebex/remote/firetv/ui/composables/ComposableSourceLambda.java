/*
 * Wraps a single ErrorCallback so that many click handlers can share one no-argument invoke(),
 * with kind choosing which handler function receives the callback. The handler's return value is
 * passed straight back. Kinds 0 to 14 each map to one handler, and every other value, including 15
 * and negatives, falls through to the third toolbar media click.
 */
package co.garrebex.remote.firetv.ui.composables;

import ac.ErrorCallback;

import co.garrebex.remote.firetv.ui.screen.cast.medialocal.mediaaction.ActionMediaViewKt;
import co.garrebex.remote.firetv.ui.screen.cast.medialocal.view.ToolBarMediaKt;
import co.garrebex.remote.firetv.ui.screen.home.dialog.LimitInterstitialDialogKt;
import co.garrebex.remote.firetv.widget.compose.WidgetImageRoundedButtonKt;

public final class ComposableSourceLambda implements ErrorCallback {
    // Selects the target of invoke().
    public final int kind;
    /**
     * The wrapped callback, which every branch forwards as this same object; this class never
     * calls it itself.
     */
    public final ErrorCallback source;

    public ComposableSourceLambda(ErrorCallback source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        // Kinds 1 to 10 all route into ActionMediaViewKt, so a new media action needs its own case
        // number here that does not collide with 0 or with 11 to 14.
        switch (this.kind) {
            case 0:
                return ButtonKt.runOnPressed(this.source);
            case 1:
                return ActionMediaViewKt.invokeShuffle(this.source);
            case 2:
                return ActionMediaViewKt.invokeAutoPlay(this.source);
            case 3:
                return ActionMediaViewKt.invokeImagePrevious(this.source);
            case 4:
                return ActionMediaViewKt.invokeAudioPrevious(this.source);
            case 5:
                return ActionMediaViewKt.invokeAudioPlay(this.source);
            case 6:
                return ActionMediaViewKt.invokeAudioNext(this.source);
            case 7:
                return ActionMediaViewKt.invokeRotate(this.source);
            case 8:
                return ActionMediaViewKt.invokePlay(this.source);
            case 9:
                return ActionMediaViewKt.invokeVolume(this.source);
            case 10:
                return ActionMediaViewKt.invokeImageNext(this.source);
            case 11:
                return LimitInterstitialDialogKt.invokeCallback(this.source);
            case 12:
                return WidgetImageRoundedButtonKt.invokeClick(this.source);
            case 13:
                return ToolBarMediaKt.invokeMediaClickSecond(this.source);
            case 14:
                return ToolBarMediaKt.invokeMediaClickFirst(this.source);
            default:
                return ToolBarMediaKt.invokeMediaClickThird(this.source);
        }
    }
}
