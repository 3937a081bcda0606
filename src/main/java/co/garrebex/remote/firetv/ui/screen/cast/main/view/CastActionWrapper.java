/*
 * Zero-argument callback that wraps another zero-argument action and hands it to one of seven
 * helpers chosen by kind. The helpers cover discover, dismiss, back, close, open-cast, next and
 * play.
 */
package co.garrebex.remote.firetv.ui.screen.cast.main.view;

public final class CastActionWrapper implements ac.a_2 {
    public final int kind;
    public final ac.a_2 action;

    public CastActionWrapper(ac.a_2 action, int kind) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return CastScreenKt$CastScreen$13.runDiscoverCallback(action);
            case 1:
                return ConfirmDialogKt$ConfirmDialog$2.invokeDismiss(action);
            case 2:
                return CastViewKt.invokeOnBack(action);
            case 3:
                return CastViewKt.invokeOnClose(action);
            case 4:
                return CastViewKt.invokeOnOpenCast(action);
            case 5:
                return CastViewKt.invokeOnNext(action);
            // Kind 6 and every value outside 0 to 5, negatives included, land here and run
            // invokeOnPlay.
            default:
                return CastViewKt.invokeOnPlay(action);
        }
    }
}
