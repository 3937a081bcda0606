/*
 * Holds five values fixed at construction and on each invoke() forwards them to
 * IntroScreenKt.IntroScreen$lambda$5, returning its result. The field named scope holds the
 * IntroViewModel, and the field named viewModel holds the e_2 argument.
 */
package co.garrebex.remote.firetv.ui.screen.intro.view;

import Ad.c_2;

import I.G_2;
import I.e_2;

import V.Y0_2;
import V.c0_2;

import co.garrebex.remote.firetv.ui.screen.intro.viewmodel.IntroViewModel;

import vd.A_2;

import ac.a_2;

public final class IntroScreenFunction implements a_2 {
    public final c0_2 loadingState;
    public final A_2 modifier;
    public final IntroViewModel scope;
    public final G_2 viewModel;
    public final Y0_2 willPress;

    public IntroScreenFunction(e_2 viewModel, c0_2 loadingState, c_2 modifier, IntroViewModel scope, c0_2 willPress) {
        this.viewModel = viewModel;
        this.loadingState = loadingState;
        this.modifier = modifier;
        this.scope = scope;
        this.willPress = willPress;
    }

    @Override
    public final Object invoke() {
        G_2 modelState = this.viewModel;
        // Fields typed G_2, A_2 and Y0_2 are final and only ever set from e_2, c_2 and c0_2
        // constructor arguments. Casting them back to those types here therefore cannot fail while
        // the constructor keeps those types.
        return IntroScreenKt.IntroScreen$lambda$5((e_2) modelState, this.loadingState, (c_2) this.modifier, this.scope, (c0_2) this.willPress);
    }
}
