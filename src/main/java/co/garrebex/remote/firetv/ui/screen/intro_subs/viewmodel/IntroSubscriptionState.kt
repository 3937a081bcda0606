/*
 * Holds the intro subscription screen's package lists, past purchase and benefit list. The
 * management and selection helpers exclude whichever intro package matches the first product of
 * the first past purchase.
 */
package co.garrebex.remote.firetv.ui.screen.intro_subs.viewmodel

import co.garrebex.mlstorekit.StoreProductType
import co.garrebex.mlstorekit.model.PassPurchase
import co.garrebex.remote.firetv.data.subscription.SubscriptionPackage

data class IntroSubscriptionState(
    val subPackages: List<SubscriptionPackage> = listOf(),
    val introSubPackages: List<SubscriptionPackage> = listOf(),
    var pastPurchase: PassPurchase? = null,
    val listBenefit: List<String> = mutableListOf(),
    val isNotFirstOpen: Boolean = false,
    val continueItem: SubscriptionPackage? = null,
) {
    fun findSubPackage(productId: String?): SubscriptionPackage? {
        // A null id returns null without searching. subPackages are checked before
        // introSubPackages, so a duplicated id resolves to the regular package.
        productId ?: return null
        return (subPackages + introSubPackages).firstOrNull { it.storagePackage.productId == productId }
    }

    fun getDefaultSelectedManagementSubPackage(): SubscriptionPackage? {
        val list = getManagementSubPackage()
        // Prefers the first package that is not ONETIME. If every remaining package is one-time,
        // it falls back to the first one, or null when none remain.
        return list.firstOrNull { it.storagePackage.productType != StoreProductType.ONETIME }
            ?: list.firstOrNull()
    }

    fun getManagementSubPackage(): List<SubscriptionPackage> {
        val current = pastPurchase?.purchases?.firstOrNull()?.products?.firstOrNull()
        return introSubPackages.filter { it.storagePackage.productId != current }
    }

    fun getSelectedPackage(): SubscriptionPackage? {
        val current = pastPurchase?.purchases?.firstOrNull()?.products?.firstOrNull()
        return introSubPackages
            .filter { it.storagePackage.productId != current }
            .firstOrNull { it.remotePackage?.isHighlighted == true && it.remotePackage?.isActive == true }
    }
}
