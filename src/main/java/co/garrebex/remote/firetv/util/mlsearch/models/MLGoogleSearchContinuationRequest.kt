/*
 * Carries a continuation request's URL and join parameters; type, JSON parameters and token are
 * optional and default to null.
 */
package co.garrebex.remote.firetv.util.mlsearch.models

import kotlinx.serialization.json.JsonElement
import java.util.HashMap

data class MLGoogleSearchContinuationRequest(
    val type: MLGoogleSearchType? = null,
    val requestURL: String,
    var joinParams: String,
    val jsonParams: HashMap<String, JsonElement>? = null,
    val token: String? = null
)
