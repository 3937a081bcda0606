/*
 * Updates the view model pushes to the subscription screen: refreshed package lists, brand name
 * and benefit text.
 */
package co.garrebex.remote.firetv.ui.screen.subscription.viewmodel

import co.garrebex.remote.firetv.data.subscription.SubscriptionPackage

sealed class SubscriptionEvent {
    /**
     * Keeps intro and regular packages as separate lists, matching the two lists held in
     * SubscriptionState.
     */
    data class UpdateQ(
        val introSubPackages: List<SubscriptionPackage>,
        val subPackages: List<SubscriptionPackage>,
    ) : SubscriptionEvent()

    data class UpdateBrandName(val brandName: String?) : SubscriptionEvent()

    data class UpdateBenefit(val listBenefit: List<String>, val isNotFirstOpen: Boolean) :
        SubscriptionEvent()
}
