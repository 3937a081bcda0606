/*
 * Lists two subscription versions, each paired with its string type value.
 */
package co.garrebex.remote.firetv.data.remoteConfig.model

enum class SubscriptionVersion(val type: String) {
    Version1("version_1"),
    Version2("version_2")
}
