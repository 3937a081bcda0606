/*
 * Serializable record pairing a consent flag with an app version string.
 */
package co.garrebex.remote.firetv.data.ads

import kotlinx.serialization.Serializable

@Serializable
data class UserConsent(
    val isConsent: Boolean,
    val versionApp: String,
)
