/*
 * Passes a captured AlbumState to a handleState function when invoked with no arguments, and mode
 * chooses the screen variant.
 */
package co.garrebex.remote.firetv.ui.screen.subscription.view;

import state.AlbumState;

import callback.ErrorCallback;

public final class SubscriptionStateLambda implements ErrorCallback {
    // Selects which screen's lambda body runs.
    public final int mode;
    public final AlbumState state;

    public SubscriptionStateLambda(AlbumState state, int mode) {
        this.mode = mode;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // Only mode 0 picks SubscriptionScreenKt; any other value, such as 1 or -1, picks
        // SubscriptionScreenV2Kt.
        switch (this.mode) {
            case 0:
                return SubscriptionScreenKt.handleState(this.state);
            default:
                return SubscriptionScreenV2Kt.handleState(this.state);
        }
    }
}
