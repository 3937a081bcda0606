/*
 * Describes one entry with an id, a product id and an active flag, each nullable so Gson leaves
 * absent keys null.
 */
package co.garrebex.remote.firetv.data.remoteConfig

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class DialogLimitItem(
    @SerializedName("id")
    val id: String?,
    @SerializedName("productId")
    val productId: String?,
    @SerializedName("isActive")
    val isActive: Boolean?
)
