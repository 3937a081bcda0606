/*
 * Subscription screen state holding regular and intro package lists, the past purchase, benefit
 * text and brand name. Two helpers drop the package whose product id matches the first product of
 * the first past purchase.
 */
package co.garrebex.remote.firetv.ui.screen.subscription.viewmodel

import co.garrebex.mlstorekit.model.PassPurchase
import co.garrebex.remote.firetv.data.remoteConfig.RemoteConfigService
import co.garrebex.remote.firetv.data.subscription.SubscriptionPackage

data class SubscriptionState(
    val subPackages: List<SubscriptionPackage> = emptyList(),
    val introSubPackages: List<SubscriptionPackage> = emptyList(),
    var pastPurchase: PassPurchase? = null,
    val listBenefit: MutableList<String> = mutableListOf(),
    val isNotFirstOpen: Boolean = false,
    val brandName: String? = null,
    val continueItem: SubscriptionPackage? = null,
) {
    /**
     * Searches regular packages before intro ones, and a null id returns null without searching.
     */
    fun findSubPackage(productId: String?): SubscriptionPackage? {
        return productId?.let {
            (subPackages + introSubPackages).firstOrNull {
                it.storagePackage.productId == productId
            }
        }
    }

    fun getSelectedPackage(): SubscriptionPackage? {
        val subscriptionPackages =
            subPackages.filter {
                it.storagePackage.productId !=
                    pastPurchase?.purchases?.firstOrNull()?.products?.firstOrNull()
            }

        // Returns the first remaining package whose remote entry is both highlighted and active,
        // and a null remotePackage never matches.
        return subscriptionPackages.firstOrNull {
            it.remotePackage?.isHighlighted == true && it.remotePackage?.isActive == true
        }
    }

    fun getFilterItemLimitUsage(): SubscriptionPackage? {
        // Config entries with a null isActive count as inactive, and the first regular package, in
        // subPackages order, that matches any kept entry wins.
        val listFilter =
            RemoteConfigService.getItemDialogLimit().filter { it.isActive == true }
        return subPackages
            .filter { sub ->
                listFilter.any { it.productId == sub.storagePackage.productId }
            }
            .firstOrNull()
    }

    /**
     * Applies the same exclusion as getSelectedPackage but returns every remaining package instead
     * of one.
     */
    fun getManagementSubPackage(): List<SubscriptionPackage> {
        return subPackages.filter {
            it.storagePackage.productId !=
                pastPurchase?.purchases?.firstOrNull()?.products?.firstOrNull()
        }
    }
}
