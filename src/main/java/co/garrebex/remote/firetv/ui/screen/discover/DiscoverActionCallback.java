/*
 * Single-argument callback that unboxes a Boolean result and forwards it, with a stored
 * DiscoverViewModel, DiscoverAction and f_2, to one of two onProcessActionResult handlers chosen
 * by caseIndex.
 */
package co.garrebex.remote.firetv.ui.screen.discover;

import ac.k;

import P9.f_2;

public final class DiscoverActionCallback implements k {
    public final int caseIndex;
    public final DiscoverAction action;
    public final f_2 processor;
    public final DiscoverViewModel viewModel;

    public DiscoverActionCallback(DiscoverViewModel discoverViewModel, DiscoverAction discoverAction, f_2 processor, int i) {
        this.caseIndex = i;
        this.viewModel = discoverViewModel;
        this.action = discoverAction;
        this.processor = processor;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.caseIndex) {
            case 0:
                // A null argument throws NullPointerException at booleanValue; any index other
                // than 0 goes to the DiscoverViewModel handler.
                return DiscoverViewModel$processAction$4.onProcessActionResult(this.viewModel, this.action, this.processor, ((Boolean) obj).booleanValue());
            default:
                return DiscoverViewModel.onProcessActionResult(this.viewModel, this.action, this.processor, ((Boolean) obj).booleanValue());
        }
    }
}
