/*
 * Serializable record of a remembered device's address, certificate, name and last access time;
 * omitted fields default to empty strings and now.
 */
package co.garrebex.remote.firetv.widget

import kotlinx.serialization.Serializable

@Serializable
data class LatestDevice(
    val address: String = "",
    val certificate: String = "",
    val name: String = "",
    val lastAccess: Long = System.currentTimeMillis()
)
