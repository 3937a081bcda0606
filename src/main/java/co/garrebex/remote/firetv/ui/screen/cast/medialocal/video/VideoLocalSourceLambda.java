/*
 * Adapts a two-argument callback receiving a Boolean and a String into a call to one of two static
 * result handlers on VideoLocalViewModel, passing along a captured index and handler.
 */
package co.garrebex.remote.firetv.ui.screen.cast.medialocal.video;

import P9.b_2;

import ac.n_2;

public final class VideoLocalSourceLambda implements n_2 {

    // Selects which of the merged lambda bodies this instance runs.
    public final int kind;
    public final b_2 handler;
    public final int index;

    /**
     * The int arguments arrive as index first and kind last, so callers must pass them in that
     * order.
     */
    public VideoLocalSourceLambda(int i, b_2 handler, int i2) {
        this.kind = i2;
        this.index = i;
        this.handler = handler;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                return VideoLocalViewModel.handleSelectResult(this.index, this.handler, ((Boolean) obj).booleanValue(), (String) obj2);
            default:
                return VideoLocalViewModel.handleRepeatResult(this.index, this.handler, ((Boolean) obj).booleanValue(), (String) obj2);
        }
    }
}
