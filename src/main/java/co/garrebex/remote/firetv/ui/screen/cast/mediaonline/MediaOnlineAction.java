/*
 * Holds up to three captured values and a variant number. When invoked with no arguments, it casts
 * the values to the types the chosen handler expects and forwards them. Variant 0 goes to the
 * track-value handler, and 1 and 2 go to the two intro-screen handlers. Any other number reaches
 * the subscription-package handler.
 */
package co.garrebex.remote.firetv.ui.screen.cast.mediaonline;

import A3.x_2;

import V.c0_2;
import V.g0_2;

import ac.a_2;
import ac.k;

import android.app.Activity;
import android.content.Context;

import co.garrebex.remote.firetv.data.subscription.SubscriptionPackage;
import co.garrebex.remote.firetv.ui.screen.intro.view.IntroScreenKt;
import co.garrebex.remote.firetv.ui.screen.intro_subs.view.IntroSubsScreenV2Kt;
import co.garrebex.remote.firetv.ui.screen.intro_subs.viewmodel.IntroSubsViewModel;

/* Shared no-argument callback; variant picks which screen handler receives the captured values. */
public final class MediaOnlineAction implements a_2 {
    /**
     * Fixed at construction, this decides both which handler runs and how first, second and third
     * are cast in invoke.
     */
    public final int variant;
    public final Object first;
    public final Object second;
    public final Object third;

    public MediaOnlineAction(Object first, Object second, Object third, int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return TrackVideoKt.onTrackValueChange((k) this.first, (Long) this.second, (g0_2) this.third);
            case 1:
                return IntroScreenKt.onIntroStateAction((c0_2) this.first, (x_2) this.second, (c0_2) this.third);
            case 2:
                return IntroScreenKt.onIntroContextAction((x_2) this.first, (Context) this.second, (c0_2) this.third);
            // Negative numbers and numbers above 2 land here. The three values must then be an
            // IntroSubsViewModel, a SubscriptionPackage and an Activity, or a cast throws
            // ClassCastException.
            default:
                return IntroSubsScreenV2Kt.onSubscriptionPackageAction((IntroSubsViewModel) this.first, (SubscriptionPackage) this.second, (Activity) this.third);
        }
    }
}
