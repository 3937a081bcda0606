/*
 * Serves two callbacks from one class. The index fixed at construction picks which helper receives
 * the stored target and the call argument, and the casts depend on that choice.
 */
package co.garrebex.remote.firetv.ui.screen.miracast.view;

import runtime.AlbumState;

import callback.ConnectCallback;

import android.os.Vibrator;

import co.garrebex.remote.firetv.data.model.RemoteKey;

import focus.FocusInfo;

public final class MiraCastKeyHandler implements ConnectCallback {
    public final int index;
    public final Object target;

    public MiraCastKeyHandler(Object target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final Object invoke(Object value) {
        switch (index) {
            case 0 -> {
                // Index 0 needs the target to be a Vibrator and the argument to be a RemoteKey.
                return MiraCastViewKt$MiraCastView$4.onRootPressed((Vibrator) this.target, (RemoteKey) value);
            }
            default -> {
                // Any index other than 0, such as 1, treats the target as AlbumState and the
                // argument as FocusInfo.
                return MiraCastViewKt.onFocusChanged((AlbumState) this.target, (FocusInfo) value);
            }
        }
    }
}
