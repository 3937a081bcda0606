/*
 * Produces rating UI content from a stored state and position. Index 0 gives the rating pop-up
 * content, and any other index gives the feedback view content.
 */
package co.garrebex.remote.firetv.ui.screen.rating.view;

import runtime.AlbumState;
import runtime.RenderContext;

import callback.BinaryLambda;

public final class RatingStateHandler implements BinaryLambda {
    public final int index;
    public final AlbumState state;
    public final int position;

    public RatingStateHandler(AlbumState state, int position, int index) {
        this.index = index;
        this.state = state;
        this.position = position;
    }

    @Override
    public final Object invoke(Object context, Object flags) {
        return switch (this.index) {
            // Both branches cast the first argument to RenderContext and the second to Integer, so
            // a non-Integer flags value throws ClassCastException.
            case 0 -> RatingViewKt.ratingPopUpContent(this.state, this.position, (RenderContext) context, (Integer) flags);
            default -> RatingViewKt.feedbackViewContent(this.state, this.position, (RenderContext) context, (Integer) flags);
        };
    }
}
