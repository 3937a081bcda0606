/*
 * Serializable model pairing a nullable subscription string with a required intro_subscription
 * object.
 */
package co.garrebex.remote.firetv.data.remoteConfig

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class RemoteContentSubscription(
    val subscription: String?,
    val intro_subscription: RemoteContentIntroSubs,
)
