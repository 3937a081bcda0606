/*
 * Serializable model holding two nullable flags, bottom_tab_cast and bottom_tab_channel.
 */
package co.garrebex.remote.firetv.data.remoteConfig

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class RemotePremiumBottomTab(
    val bottom_tab_cast: Boolean?,
    val bottom_tab_channel: Boolean?
)
