package co.garrebex.remote.firetv.data.model

import json.JsonName
import kotlinx.serialization.Serializable

/**
 * Each field is null when its key is absent from the source.
 */
@Serializable
data class MediationToken(
    @field:JsonName("smaato_publisher_id")
    val smaatoPublisherId: String? = null,
    @field:JsonName("verve_group_token")
    val verveGroupToken: String? = null
)
