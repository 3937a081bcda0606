/*
 * Serializable model with two required string lists, subscriptions and iaps; neither may be null.
 */
package co.garrebex.remote.firetv.data.remoteConfig

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class RemoteSubscriptionProducts(
    val subscriptions: List<String>,
    val iaps: List<String>
)
