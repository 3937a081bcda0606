/*
 * Captures a content holder, view model, callback and state. On invoke() it calls onBackToLibrary
 * when kind is 0, or onBackToCast for any other kind, passing the same four values to either.
 */
package co.garrebex.remote.firetv.ui.screen.cast.medialocal.video;

import R.V0_2;

import ac.a_2;

import Ad.c_2;

import vd.A_2;

public final class VideoLocalScreenLambda implements a_2 {
    // Selects which of the merged lambda bodies this instance runs.
    public final int kind;
    public final a_2 callback;
    public final A_2 scope;
    public final VideoLocalViewModel viewModel;
    public final V0_2 state;

    public VideoLocalScreenLambda(c_2 contentHolder, VideoLocalViewModel videoLocalViewModel, a_2 callback, V0_2 state, int kind) {
        this.kind = kind;
        // The constructor takes the holder under a narrower declared type than the scope field,
        // and invoke() casts it back to that type before passing it on.
        this.scope = contentHolder;
        this.viewModel = videoLocalViewModel;
        this.callback = callback;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                A_2 contentHolder = this.scope;
                return VideoLocalScreenKt.onBackToLibrary((c_2) contentHolder, this.viewModel, this.callback, this.state);
            default:
                A_2 contentHolder2 = this.scope;
                return VideoLocalScreenKt.onBackToCast((c_2) contentHolder2, this.viewModel, this.callback, this.state);
        }
    }
}
