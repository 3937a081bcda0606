/*
 * Binds a LimitAdViewModel and a Vibrator into a two-argument key callback that casts its
 * arguments to RemoteKey and KeyCallContext and forwards all four values to onRemoteKeyPressed.
 */
package co.garrebex.remote.firetv.ui.screen.miracast.view;

import callback.BinaryLambda;

import android.os.Vibrator;

import co.garrebex.remote.firetv.data.limit.ad.LimitAdViewModel;
import co.garrebex.remote.firetv.data.model.RemoteKey;

import remote.KeyCallContext;

public final class MiraCastKeyListener implements BinaryLambda {
    public final LimitAdViewModel $viewModel;
    public final Vibrator $vibrator;

    /**
     * Takes the vibrator first, but the forwarded call puts the view model first.
     */
    public MiraCastKeyListener(Vibrator vibrator, LimitAdViewModel limitAdViewModel) {
        this.$viewModel = limitAdViewModel;
        this.$vibrator = vibrator;
    }

    @Override
    public final Object invoke(Object key, Object context) {
        return MiraCastViewKt$MiraCastView$4.onRemoteKeyPressed(this.$viewModel, this.$vibrator, (RemoteKey) key, (KeyCallContext) context);
    }
}
