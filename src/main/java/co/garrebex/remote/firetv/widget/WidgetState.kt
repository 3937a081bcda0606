/*
 * A serializable widget state: the current device, a loading flag and a premium flag.
 */
package co.garrebex.remote.firetv.widget

import kotlinx.serialization.Serializable

@Serializable
data class WidgetState(
    @Serializable(LatestDeviceSerializer::class)
    val currentDevice: LatestDevice,
    val loading: Boolean,
    val isPremium: Boolean
)
