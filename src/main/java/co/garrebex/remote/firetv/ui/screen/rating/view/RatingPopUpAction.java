/*
 * Applies one of six rating-screen state changes to a stored AlbumState, with the index fixed at
 * construction choosing which change runs.
 */
package co.garrebex.remote.firetv.ui.screen.rating.view;

import runtime.AlbumState;

import callback.ErrorCallback;

public final class RatingPopUpAction implements ErrorCallback {
    public final int index;
    public final AlbumState state;

    public RatingPopUpAction(AlbumState state, int index) {
        this.index = index;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        return switch (this.index) {
            // Indexes 0 to 4 each map to one named helper; for example, 2 hides the rating.
            case 0 -> RatingViewKt$FeedbackView$2.setFeedbackHidden(this.state);
            case 1 -> RatingViewKt$RatingPopUp$2.setRatingVisible(this.state);
            case 2 -> RatingViewKt$RatingPopUp$2.setRatingHidden(this.state);
            case 3 -> RatingViewKt.setRatingShownTrue(this.state);
            case 4 -> RatingViewKt.setDialogShownTrue(this.state);
            // Indexes 5 and above, and also negative ones, all land here and mark the feedback as
            // shown.
            default -> RatingViewKt.setFeedbackShownTrue(this.state);
        };
    }
}
