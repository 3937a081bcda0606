/*
 * Bundles callbacks, three state values and one extra object into a callback that takes a
 * MotionEvent and passes all of them to a touch handler. The two constructors fill the same fields
 * with different types. The first stores Function1 callbacks and a RemoteKey for the ButtonRokuKt
 * key and direction handlers. The second stores Function0 callbacks and an a0_2 value, and fixes
 * variant at 2 for ButtonRoundedKt.onTouch. invoke casts each field back to the type its branch
 * expects.
 */
package co.garrebex.remote.firetv.ui.screen.remote.view;

import V.a0_2;
import V.c0_2;

import android.view.MotionEvent;

import co.garrebex.remote.firetv.data.model.RemoteKey;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class RemoteMotionDispatcher implements Function1 {

    // Selects which lambda body invoke() runs.
    public final int variant;
    /**
     * These fields use the common supertype Function so that either constructor can store
     * Function1 or Function0 values in them.
     */
    public final Function actionA;
    public final Function actionB;
    public final Object extra;
    public final Function first;
    public final Function second;
    public final c0_2 stateA;
    public final c0_2 stateB;
    public final c0_2 stateC;

    public RemoteMotionDispatcher(Function1 first, RemoteKey key, Function1 second, c0_2 stateA, c0_2 stateB, c0_2 stateC, Function1 actionA, Function1 actionB, int variant) {
        this.variant = variant;
        this.first = first;
        this.extra = key;
        this.second = second;
        this.stateA = stateA;
        this.stateB = stateB;
        this.stateC = stateC;
        this.actionA = actionA;
        this.actionB = actionB;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                return ButtonRokuKt.handleKeyTouch((Function1) this.first, (RemoteKey) this.extra, (Function1) this.second, this.stateA, this.stateB, this.stateC, (Function1) this.actionA, (Function1) this.actionB, (MotionEvent) obj);
            case 1:
                return ButtonRokuKt.handleDirectionTouch((Function1) this.first, (RemoteKey) this.extra, (Function1) this.second, this.stateA, this.stateB, this.stateC, (Function1) this.actionA, (Function1) this.actionB, (MotionEvent) obj);
            // This branch casts the callbacks to Function0 and extra to a0_2, so an instance built
            // with the first constructor must use variant 0 or 1, or these casts throw
            // ClassCastException.
            default:
                return ButtonRoundedKt.onTouch((Function0) this.first, (Function0) this.second, this.stateA, this.stateB, this.stateC, (Function0) this.actionA, (Function0) this.actionB, (a0_2) this.extra, (MotionEvent) obj);
        }
    }

    public RemoteMotionDispatcher(Function0 first, Function0 second, c0_2 stateA, c0_2 stateB, c0_2 stateC, Function0 actionA, Function0 actionB, a0_2 config) {
        this.variant = 2;
        this.first = first;
        this.second = second;
        this.stateA = stateA;
        this.stateB = stateB;
        this.stateC = stateC;
        this.actionA = actionA;
        this.actionB = actionB;
        this.extra = config;
    }
}
