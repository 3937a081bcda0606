/*
 * Holds four untyped values and runs one of three no-argument actions. Kinds 0 and 1 confirm or
 * dismiss the image screen's sheet with the same coroutine scope holder, view model, callback and
 * remembered state. Any other kind starts a purchase from the subscription screen, using the same
 * slots for the view model, package, activity and argument. Casts happen only in invoke, so a slot
 * of the wrong type fails when the action fires.
 */
package co.garrebex.remote.firetv.ui.screen.cast.medialocal.image;

import remember.ComposeRememberState;

import android.app.Activity;

import co.garrebex.remote.firetv.data.subscription.SubscriptionPackage;
import co.garrebex.remote.firetv.ui.screen.subscription.data.SubscriptionArg;
import co.garrebex.remote.firetv.ui.screen.subscription.view.SubscriptionScreenV2Kt;
import co.garrebex.remote.firetv.ui.screen.subscription.viewmodel.SubscriptionViewModel;

import coroutine.CoroutineScopeHolder;

import callback.ErrorCallback;

public final class ImageLocalNavLambda implements ErrorCallback {
    // Selects which of the merged lambda bodies runs.
    public final int kind;
    public final Object owner;
    public final Object subject;
    public final Object handler;
    public final Object argument;

    public ImageLocalNavLambda(Object obj, Object obj2, Object obj3, Object obj4, int i) {
        this.kind = i;
        this.owner = obj;
        this.subject = obj2;
        this.handler = obj3;
        this.argument = obj4;
    }

    @Override // callback.ErrorCallback
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ImageLocalScreenKt.onSheetConfirm((CoroutineScopeHolder) this.owner, (ImageLocalViewModel) this.subject, (ErrorCallback) this.handler, (ComposeRememberState) this.argument);
            case 1:
                return ImageLocalScreenKt.onSheetDismiss((CoroutineScopeHolder) this.owner, (ImageLocalViewModel) this.subject, (ErrorCallback) this.handler, (ComposeRememberState) this.argument);
            default:
                // Every kind above 1 ends up here, regardless of what the slots contain.
                return SubscriptionScreenV2Kt.onPurchaseClick((SubscriptionViewModel) this.owner, (SubscriptionPackage) this.subject, (Activity) this.handler, (SubscriptionArg) this.argument);
        }
    }
}
