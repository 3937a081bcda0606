/*
 * Holds a Context and a URL string and, when invoked with no arguments, hands both to one of three
 * subscription-screen functions chosen by mode.
 */
package co.garrebex.remote.firetv.ui.screen.subscription.view;

import android.content.Context;

import callback.ErrorCallback;

public final class SubscriptionContextLambda implements ErrorCallback {
    // Selects which screen's lambda body runs.
    public final int mode;

    public final Context context;
    public final String url;

    public SubscriptionContextLambda(Context context, String url, int mode) {
        this.mode = mode;
        this.context = context;
        this.url = url;
    }

    @Override
    public final Object invoke() {

        // Mode 0 resolves the intro title and mode 1 opens the URL through SubscriptionScreenKt.
        // Every other value, such as 2 or -1, goes to SubscriptionScreenV2Kt.openUrl.
        switch (mode) {
            case 0:
                return SubscriptionScreenKt$SubscriptionScreen$3$1$2.resolveIntroTitle(this.context, this.url);
            case 1:
                return SubscriptionScreenKt.openUrl(this.context, this.url);
            default:
                return SubscriptionScreenV2Kt.openUrl(this.context, this.url);
        }
    }
}
