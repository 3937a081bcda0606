/*
 * Captures the ad-limit view model, a state holder, the activity scope, an extra action and the
 * remote view model, and exposes them as a function of the pressed RemoteKey. Kind 0 forwards to
 * handleRemoteKeyPress with the State as given. Any other kind forwards to handleRemoteKey after
 * casting the State to MutableState.
 */
package co.garrebex.remote.firetv.ui.screen.remote.view.firetv;

import activity.ActivityScope;

import runtime.MutableState;
import runtime.State;

import functions.Function0;
import functions.Function1;

import co.garrebex.remote.firetv.data.limit.ad.LimitAdViewModel;
import co.garrebex.remote.firetv.data.model.RemoteKey;

public final class FireTVKeyFunction12 implements Function1 {
    // Selects which lambda body invoke() runs
    public final int kind;
    public final LimitAdViewModel limitAdViewModel;
    /**
     * This field is declared as State, but any nonzero kind needs a MutableState here, or the cast
     * in invoke() fails.
     */
    public final State state;
    public final ActivityScope activityScope;
    public final Function0 action;
    public final FireTVViewModel viewModel;

    public FireTVKeyFunction12(LimitAdViewModel limitAdViewModel, State state, ActivityScope activityScope, Function0 function0, FireTVViewModel fireTVViewModel, int i) {
        this.kind = i;
        this.limitAdViewModel = limitAdViewModel;
        this.state = state;
        this.activityScope = activityScope;
        this.action = function0;
        this.viewModel = fireTVViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return FireTVScreenKt$FireTVScreen$1$1$1.handleRemoteKeyPress(this.limitAdViewModel, this.state, this.activityScope, this.action, this.viewModel, (RemoteKey) obj);
            default:
                // Both branches pass the captured values in the same order, with the pressed key
                // last.
                return FireTVScreenKt.handleRemoteKey(this.limitAdViewModel, (MutableState) this.state, this.activityScope, this.action, this.viewModel, (RemoteKey) obj);
        }
    }
}
