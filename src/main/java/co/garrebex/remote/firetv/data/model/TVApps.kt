/*
 * Serializable record of a TV app: id, name, small icon URI and an install flag.
 */
package co.garrebex.remote.firetv.data.model

import kotlinx.serialization.Serializable

@Serializable
data class TVApps(
    val appId: String,
    val name: String,
    val iconArtSmallUri: String,
    val isInstalled: Boolean
)
