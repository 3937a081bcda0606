/*
 * Holds two optional identifiers that default to null. The Gson SerializedName annotations map
 * them to snake_case keys, while kotlinx serialization uses the property names.
 */
package co.garrebex.remote.firetv.data.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class MediationToken(
    @field:SerializedName("smaato_publisher_id")
    val smaatoPublisherId: String? = null,
    @field:SerializedName("verve_group_token")
    val verveGroupToken: String? = null
)
