/*
 * Wraps an onSure callback in a no-argument action. Index 0 runs runTabSure, and any other index
 * runs runTabCancel; both receive the same onSure callback.
 */
package co.garrebex.remote.firetv.ui.screen.rating.view;

import callback.ErrorCallback;

public final class DialogRatingBasicAction implements ErrorCallback {
    public final int index;
    public final ErrorCallback onSure;

    public DialogRatingBasicAction(ErrorCallback onSure, int index) {
        this.index = index;
        this.onSure = onSure;
    }

    @Override
    public final Object invoke() {
        return switch (this.index) {
            case 0 -> RatingViewKt$DialogRatingBasic$2.runTabSure(this.onSure);
            default -> RatingViewKt$DialogRatingBasic$2.runTabCancel(this.onSure);
        };
    }
}
