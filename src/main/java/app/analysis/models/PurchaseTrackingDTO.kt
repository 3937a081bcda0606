/*
 * Holds the fields of a purchase tracking event, each one optional, for serialization. It turns an
 * instance into a JSON object map through the shared MLAnalysis json instance.
 */
package app.analysis.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Defaults make every key optional when decoding. rawPrice is read and written under the key value
 * and is separate from price.
 */
@Serializable
@SerialName("com.garrebex.mlanalysis.models.PurchaseTrackingDTO")
data class PurchaseTrackingDTO(
    @SerialName("screen_name") val screen: String? = null,
    @SerialName("source_name") val source: String? = null,
    val price: Double? = null,
    @SerialName("value") val rawPrice: Double? = null,
    val currency: String? = null,
    val productId: String? = null,
    @SerialName("app_version") val appVersion: String? = null,
    val status: String? = null,
    val dayTrials: Int? = null,
    val extra: Map<String, JsonElement> = LinkedHashMap()
)

/** The DTO as event data: its JSON fields by their wire names; null fields are left out. */
fun PurchaseTrackingDTO.toJsonMap(): Map<String, JsonElement> =
    app.analysis.MLAnalysis.json.encodeToJsonElement(PurchaseTrackingDTO.serializer(), this) as kotlinx.serialization.json.JsonObject
