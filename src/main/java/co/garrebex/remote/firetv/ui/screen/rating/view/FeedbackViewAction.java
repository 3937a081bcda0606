/*
 * A stateless no-argument action that returns the result of logClickSure.
 */
package co.garrebex.remote.firetv.ui.screen.rating.view;

import callback.ErrorCallback;

public final class FeedbackViewAction implements ErrorCallback {
    @Override
    public final Object invoke() {
        return RatingViewKt$FeedbackView$2.logClickSure();
    }
}
