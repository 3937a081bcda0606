/*
 * Pairs a view model with one remote key, so a click can send that key without arguments. Kind 0
 * routes the pair through sendRemoteKeyCommand, and any other kind through postRemoteCommand.
 */
package co.garrebex.remote.firetv.ui.screen.remote.view.firetv;

import co.garrebex.remote.firetv.data.model.RemoteKey;

import functions.Function0;

public final class FireTVKeyFunction0 implements Function0 {
    // Selects which lambda body invoke() runs
    public final int kind;
    public final RemoteKey remoteKey;
    public final FireTVViewModel viewModel;

    public FireTVKeyFunction0(FireTVViewModel fireTVViewModel, RemoteKey remoteKey, int i) {
        this.kind = i;
        this.viewModel = fireTVViewModel;
        this.remoteKey = remoteKey;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return FireTVScreenKt$FireTVScreen$1$1$1.sendRemoteKeyCommand(this.viewModel, this.remoteKey);
            default:
                // Both branches receive the same view model and key; only the helper they go to
                // differs.
                return FireTVScreenKt.postRemoteCommand(this.viewModel, this.remoteKey);
        }
    }
}
