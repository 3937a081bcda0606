/*
 * User actions for the intro subscription screen; Purchase carries the package and the Activity
 * needed to start the purchase.
 */
package co.garrebex.remote.firetv.ui.screen.intro_subs.viewmodel

import android.app.Activity
import co.garrebex.remote.firetv.data.subscription.SubscriptionPackage

sealed class IntroSubscriptionAction {
    object CloseTopPressed : IntroSubscriptionAction()
    class Purchase(
        val subscriptionPackage: SubscriptionPackage,
        val activity: Activity
    ) : IntroSubscriptionAction()

}
