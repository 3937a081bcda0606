/*
 * Actions the subscription screen sends to its view model, where both purchase variants carry the
 * current Activity alongside the chosen package.
 */
package co.garrebex.remote.firetv.ui.screen.subscription.viewmodel

import android.app.Activity
import co.garrebex.remote.firetv.data.subscription.SubscriptionPackage

sealed class SubscriptionAction {
    /**
     * screenName and sourceName are nullable, so a purchase can be sent without naming where it
     * came from.
     */
    class Purchase(
        val subscriptionPackage: SubscriptionPackage,
        val activity: Activity,
        val screenName: String?,
        val sourceName: String?,
    ) : SubscriptionAction()

    object Restore : SubscriptionAction()

    class SetBrandName(val brandName: String?) : SubscriptionAction()

    class ChangePurchase(val subscriptionPackage: SubscriptionPackage, val activity: Activity) :
        SubscriptionAction()
}
