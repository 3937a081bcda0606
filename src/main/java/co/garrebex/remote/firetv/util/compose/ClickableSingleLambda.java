/*
 * Captures a holder, a state value and a click callback. When invoked, it passes all three to
 * ViewKt$clickableSingle$1.clickWithDebounce and returns that call's result.
 */
package co.garrebex.remote.firetv.util.compose;

import Ad.c_2;

import V.c0_2;

import vd.A_2;

public final class ClickableSingleLambda implements ac.a_2 {
    public final ac.a_2 descriptor;
    /**
     * Declared as A_2, but the constructor only ever stores a c_2 here, which is why the cast in
     * invoke succeeds.
     */
    public final A_2 modifier;
    public final c0_2 scope;

    public ClickableSingleLambda(c_2 coroutineScopeHolder, c0_2 state, ac.a_2 onClick) {
        this.descriptor = onClick;
        this.modifier = coroutineScopeHolder;
        this.scope = state;
    }

    @Override
    public final Object invoke() {
        c_2 holder = (c_2) this.modifier;
        return ViewKt$clickableSingle$1.clickWithDebounce(holder, this.scope, this.descriptor);
    }
}
