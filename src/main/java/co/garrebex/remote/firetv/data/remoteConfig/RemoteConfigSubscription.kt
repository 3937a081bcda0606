/*
 * Holds one subscription entry decoded from remote-config JSON, with each property bound to the
 * key of the same name.
 */
package co.garrebex.remote.firetv.data.remoteConfig

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * With default Json settings, id, productId, name, subName and isActive must appear in the JSON,
 * even as null, while an absent discount, dayTrial or order becomes 0.
 */
@Keep
@Serializable
data class RemoteConfigSubscription(
    @SerialName("id")
    val id: String?,
    @SerialName("productId")
    val productId: String?,
    @SerialName("name")
    val name: String?,
    @SerialName("subName")
    val subName: String?,
    @SerialName("discount")
    val discount: Int = 0,
    @SerialName("dayTrial")
    val dayTrial: Int = 0,
    @SerialName("order")
    val order: Int = 0,
    @SerialName("isActive")
    val isActive: Boolean?,
    @SerialName("highlightedText")
    val highlightedText: String? = null,
    @SerialName("isHighlighted")
    val isHighlighted: Boolean? = null,
    @SerialName("unit")
    val unit: Int? = null,
    @SerialName("descriptionText")
    val descriptionText: String? = null,
    @SerialName("trialText")
    val trialText: String? = null
)
