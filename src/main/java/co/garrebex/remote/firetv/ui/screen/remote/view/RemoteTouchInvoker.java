/*
 * Captures a key, two callbacks, two state values and a handler object, and acts as a MotionEvent
 * callback that forwards all of them to ButtonRokuKt.handleRokuLargeTouch.
 */
package co.garrebex.remote.firetv.ui.screen.remote.view;

import V.c0_2;

import android.view.MotionEvent;

import co.garrebex.remote.firetv.data.model.RemoteKey;

import Ad.c_2;

import kotlin.jvm.functions.Function1;

import vd.A_2;

public final class RemoteTouchInvoker implements Function1 {

    /**
     * Declared as A_2 but only ever set from the c_2 constructor parameter. The cast back to c_2
     * in invoke therefore always matches.
     */
    public final A_2 handler;
    public final RemoteKey key;
    public final Function1 onDown;
    public final Function1 onUp;
    public final c0_2 state;
    public final c0_2 viewState;

    public RemoteTouchInvoker(c_2 handler, Function1 onDown, RemoteKey key, c0_2 state, Function1 onUp, c0_2 viewState) {
        this.handler = handler;
        this.onDown = onDown;
        this.key = key;
        this.state = state;
        this.onUp = onUp;
        this.viewState = viewState;
    }

    @Override
    public final Object invoke(Object obj) {
        return ButtonRokuKt.handleRokuLargeTouch((c_2) this.handler, this.onDown, this.key, this.state, this.onUp, this.viewState, (MotionEvent) obj);
    }
}
