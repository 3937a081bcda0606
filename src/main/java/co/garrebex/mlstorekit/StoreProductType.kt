/*
 * Whether a product is a subscription or a one-time purchase.
 */
package co.garrebex.mlstorekit

enum class StoreProductType {
    SUBSCRIPTION,
    ONETIME
}
