/*
 * Bundles the values that AudioLocalScreenKt.onBackScreen needs and calls it with them on each
 * invoke, with no kind switch.
 */
package co.garrebex.remote.firetv.ui.screen.cast.medialocal.audio;

import R.V0_2;

import vd.A_2;

public final class AudioLocalScreenLambda implements ac.a_2 {
    public final A_2 scope;
    public final boolean enabled;
    public final AudioLocalViewModel viewModel;
    public final ac.a_2 content;
    public final V0_2 state;

    public AudioLocalScreenLambda(Ad.c_2 scope, boolean enabled, AudioLocalViewModel audioLocalViewModel, ac.a_2 content, V0_2 state) {
        this.scope = scope;
        this.enabled = enabled;
        this.viewModel = audioLocalViewModel;
        this.content = content;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // The field is declared as A_2, but the only constructor takes an Ad.c_2, so this cast
        // back always holds.
        return AudioLocalScreenKt.onBackScreen((Ad.c_2) this.scope, this.enabled, this.viewModel, this.content, this.state);
    }
}
