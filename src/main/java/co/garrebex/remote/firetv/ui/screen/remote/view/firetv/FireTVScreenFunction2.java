/*
 * Captures the screen's states, the two limit view models, the activity scope and two actions. It
 * forwards them, together with a RemoteKey and a coroutine Continuation, to
 * onRemoteGestureDispatch. Because a Continuation is the last parameter, the target can run as a
 * suspending step that receives each key.
 */
package co.garrebex.remote.firetv.ui.screen.remote.view.firetv;

import activity.ActivityScope;

import coroutines.Continuation;

import runtime.MutableState;
import runtime.State;

import functions.Function0;
import functions.Function2;

import co.garrebex.remote.firetv.data.limit.ad.LimitAdViewModel;
import co.garrebex.remote.firetv.data.limit.usage.LimitUsageViewModel;
import co.garrebex.remote.firetv.data.model.RemoteKey;

public final class FireTVScreenFunction2 implements Function2 {
    public final MutableState mutableState;
    public final LimitAdViewModel limitAdViewModel;
    public final ActivityScope activityScope;
    public final Function0 firstAction;
    public final LimitUsageViewModel limitUsageViewModel;
    public final Function0 secondAction;
    public final FireTVViewModel fireTVViewModel;
    public final State state;
    public final State otherState;

    /**
     * The three MutableState arguments arrive in the order mutableState, state, otherState, and
     * the last two are stored in fields typed State. Callers must keep this order, because each
     * state reaches onRemoteGestureDispatch in that same position.
     */
    public FireTVScreenFunction2(MutableState mutableState, LimitAdViewModel limitAdViewModel, MutableState mutableState2, ActivityScope activityScope, Function0 function0, LimitUsageViewModel limitUsageViewModel, Function0 function02, FireTVViewModel fireTVViewModel, MutableState mutableState3) {
        this.mutableState = mutableState;
        this.limitAdViewModel = limitAdViewModel;
        this.state = mutableState2;
        this.activityScope = activityScope;
        this.firstAction = function0;
        this.limitUsageViewModel = limitUsageViewModel;
        this.secondAction = function02;
        this.fireTVViewModel = fireTVViewModel;
        this.otherState = mutableState3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The key and continuation arrive untyped and are cast here. The caller gets back whatever
        // the dispatch returns, not a value built by this class.
        return FireTVScreenKt.onRemoteGestureDispatch(this.mutableState, this.limitAdViewModel, this.state, this.activityScope, this.firstAction, this.limitUsageViewModel, this.secondAction, this.fireTVViewModel, this.otherState, (RemoteKey) obj, (Continuation) obj2);
    }
}
